/*
 * Wraps a Context's PackageManager to look up application and package info by package name and
 * flags, and to tell whether the current binder caller is an instant app.
 */
package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

public class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {

        this.context = context;

    }

    /**
     * Throws NameNotFoundException when no installed package has that name.
     */
    public ApplicationInfo getApplicationInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(str, i);
    }

    /**
     * Binder.getCallingUid returns this process's own uid outside a binder call, so that case is
     * answered for this app itself.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
        }
        // Instant apps exist only from API 26, so on older versions a foreign caller falls through
        // to false.
        if (Build.VERSION.SDK_INT >= 26) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid returns null for a uid it cannot name, and that case counts as not an
            // instant app.
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public PackageInfo getPackageInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(str, i);
    }

}
