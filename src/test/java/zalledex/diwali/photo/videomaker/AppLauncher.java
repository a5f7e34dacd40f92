/*
 * Builds the app's launcher activity under Robolectric and prints the visible text on its screen.
 * launch asks the package manager which activities in this package answer the main launcher
 * intent, then builds and sets up the first one. printTexts then walks that activity's window view
 * tree depth first and adds one indented line for each non-empty TextView. Nothing is asserted, so
 * the printed screen is the only output.
 */
package zalledex.diwali.photo.videomaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app in its host, Robolectric: builds the manifest's launcher activity and prints the
 * screen it shows (the README's start command runs this class alone).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first resolved launcher is used; if none is declared, get(0) throws and the run ends
        // before any activity is built.
        String name = launchers.get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        StringBuilder screen = new StringBuilder("Screen: ").append(name).append('\n');
        printTexts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    static void printTexts(View view, StringBuilder out) {
        // A view that is not visible also hides its whole subtree, so the walk stops here and
        // never prints text inside a hidden group.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
