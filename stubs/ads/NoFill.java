// Part of the ad stand-in (the ad network is not available here): no request is ever filled.
package ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports "no fill" to a listener on the main thread, as the network would answer a request that
 * it cannot fill.
 */
final class NoFill implements Runnable {
    final AdEventListener listener;

    private NoFill(AdEventListener listener) {
        this.listener = listener;
    }

    static void report(AdEventListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new NoFill(listener));
        }
    }

    @Override
    public void run() {
        listener.onAdFailedToLoad(LoadRequest.ERROR_NO_FILL);
    }
}
