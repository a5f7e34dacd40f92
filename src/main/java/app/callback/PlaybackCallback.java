package app.callback;

/**
 * Told how a video export goes: preparing the frames, creating the video, and its file at the end.
 */
public interface PlaybackCallback {
    void onPreparingProgress(float percent);

    void onCreatingProgress(float percent);

    void onProgressFinish(String videoPath);
}
