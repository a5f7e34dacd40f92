package listener;

import android.view.View;

/**
 * Hears a tap on one item of a list.
 */
public interface ClickCallback<T> {
    void onItemClick(View view, T item);
}
