package app.callback;

/**
 * Told when the user has finished an edit gesture on a view.
 */
public interface EditCallback {
    void onEditFinished();
}
