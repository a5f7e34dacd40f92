// Stand-in for the ad SDK's NativeAdOptions (the ad network is not available here).
package ads;

import app.video.VideoOptions;

/**
 * Options for native ads: the video options of their media.
 */
public final class NativeAdOptions {
    public final VideoOptions videoOptions;

    NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
    }

    public static final class Builder {
        public VideoOptions videoOptions;

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
