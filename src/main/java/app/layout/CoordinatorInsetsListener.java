/*
 * Forwards window insets that reach any view on to the stored layout through
 * ViewCompat.onApplyWindowInsets, and returns whatever the layout reports, ignoring the view it is
 * set on.
 */
package app.layout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorInsetsListener implements OnApplyWindowInsetsListener {
    public final CoordinatorLayout layout;

    public CoordinatorInsetsListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return ViewCompat.onApplyWindowInsets(this.layout, insets);
    }
}
