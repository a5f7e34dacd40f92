package app.layout;

import compat.Insets;
import compat.InsetsListener;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorInsetsListener implements InsetsListener {
    public final CoordinatorLayout layout;

    public CoordinatorInsetsListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public Insets onApplyWindowInsets(View v, Insets insets) {
        return this.layout.a(insets);
    }
}
