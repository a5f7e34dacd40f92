/*
 * Immutable video options, built either from a Builder or copied from a VideoOptionsParcel. By
 * default custom controls are requested, while start-muted and click-to-expand are off.
 */
package app.video;

import remote.VideoOptionsParcel;

public final class VideoOptions {
    public final boolean clickToExpandRequested;
    public final boolean customControlsRequested;
    public final boolean startMuted;

    /**
     * Package-private, so code outside the package goes through Builder.build().
     */
    VideoOptions(Builder builder) {
        this.customControlsRequested = builder.customControlsRequested;
        this.startMuted = builder.startMuted;
        this.clickToExpandRequested = builder.clickToExpandRequested;
    }

    public VideoOptions(VideoOptionsParcel parcel) {
        this.customControlsRequested = parcel.customControlsRequested;
        this.startMuted = parcel.startMuted;
        this.clickToExpandRequested = parcel.clickToExpandRequested;
    }

    public static final class Builder {
        public boolean clickToExpandRequested = false;
        public boolean customControlsRequested = true;
        public boolean startMuted = false;

        /**
         * Each call returns a new VideoOptions holding the builder's current values, so later
         * builder changes do not affect it.
         */
        public final VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
