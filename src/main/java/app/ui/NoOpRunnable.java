/*
 * Runnable whose run does nothing; it does not keep the callback argument.
 */
package app.ui;

public class NoOpRunnable implements Runnable {
    public NoOpRunnable(ImageSelectionCallback imageSelectionCallback) {
    }

    @Override
    public void run() {
    }
}
