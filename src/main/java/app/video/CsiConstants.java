/*
 * Holds a single feature version, additional_video_csi at version 1, and an array that lists it;
 * the static block fills the array after that field.
 */
package app.video;

import feature.FeatureVersion;

public final class CsiConstants {
    public static final FeatureVersion additionalVideoCsi = new FeatureVersion("additional_video_csi", 1L);
    public static final FeatureVersion[] csiArray;

    static {
        csiArray = new FeatureVersion[]{additionalVideoCsi};
    }
}
