// Stand-in for the ad SDK's AdRequest (the ad network is not available here).
package ads;

import android.os.Bundle;

/**
 * One ad request; its parameters are what is handed to the loaders.
 */
public final class LoadRequest {
    public static final int ERROR_NO_FILL = 3;

    public final Bundle params;

    LoadRequest(Builder builder) {
        this.params = builder.params;
    }

    public static final class Builder {
        public final Bundle params = new Bundle();

        public LoadRequest build() {
            return new LoadRequest(this);
        }
    }
}
