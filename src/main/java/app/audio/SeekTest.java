package app.audio;

import android.content.SharedPreferences;

/**
 * Whether the player seeks within a song accurately enough to play a part of the file on its own.
 * Nothing measures it here, so it answers the stored result, no by default; the editor then plays
 * the whole file from the chosen start.
 */
public class SeekTest {
    public static final String RESULT_KEY = "seek_test_result";

    public static boolean canSeekAccurately(SharedPreferences prefs) {
        return prefs.getBoolean(RESULT_KEY, false);
    }
}
