package listeners;

import android.content.Intent;
import android.view.View;

/**
 * Starts an activity from the screen that shows the given view.
 */
public class ActivityStarter {

    public static void start(View anchor, Intent intent) {
        anchor.getContext().startActivity(intent);
    }
}
