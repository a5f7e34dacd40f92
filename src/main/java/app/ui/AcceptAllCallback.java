/*
 * Progress listener for audio conversion that answers every progress report with true, whatever
 * fraction it receives.
 */
package app.ui;

import app.audio.AudioConverter;

public class AcceptAllCallback implements AudioConverter.ConversionProgressListener {
    public AcceptAllCallback(AudioSaveThread audioSaveThread) {
    }

    @Override
    public boolean onProgress(double fraction) {
        return true;
    }
}
