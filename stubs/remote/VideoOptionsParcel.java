// Stand-in for the ad SDK's video options parcel (the ad network is not available here).
package remote;

public class VideoOptionsParcel {
    public boolean customControlsRequested;
    public boolean startMuted;
    public boolean clickToExpandRequested;
}
