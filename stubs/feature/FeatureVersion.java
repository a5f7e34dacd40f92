// Stand-in for the ad SDK's feature descriptor (the ad network is not available here).
package feature;

/**
 * A named feature at a version.
 */
public class FeatureVersion {
    public final String name;
    public final long version;

    public FeatureVersion(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
