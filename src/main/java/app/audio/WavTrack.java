/*
 * Builds an MP4 sound track from a WAV file in two passes. It first reads the file with
 * AudioConverter, whose frames of 1152 samples become the track's samples, then reads the whole
 * file again and slices each frame's bytes out of it. The sample entry takes the song's channels
 * and rate, and the timescale is the sample rate, so each duration counts sample frames.
 */
package app.audio;

import org.mp4parser.boxes.sampleentry.AudioSampleEntry;
import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.TrackMetaData;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.AcceptAllCallback;

/**
 * A 16-bit PCM WAV song as an MP4 sound track: its samples stay as the WAV stores them
 * (little-endian, "sowt"), one track sample for each frame that AudioConverter reads.
 */
public class WavTrack extends AbstractTrack {
    public final AudioSampleEntry entry = new AudioSampleEntry("sowt");
    public final TrackMetaData metaData = new TrackMetaData();
    public final List<Sample> samples = new ArrayList<>();
    public final long[] durations;

    public WavTrack(String path) throws IOException {
        super(path);
        AudioConverter song = AudioConverter.convert(path, new AcceptAllCallback(null));
        entry.setDataReferenceIndex(1);
        entry.setChannelCount(song.channels);
        entry.setSampleSize(16);
        entry.setSampleRate(song.sampleRate);
        metaData.setTimescale(song.sampleRate);
        durations = new long[song.numFrames];
        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath()));
        for (int i = 0; i < song.numFrames; i++) {
            // The limit is set before the position, since a position past the current limit would
            // throw; the slice then covers just this frame's bytes.
            data.limit((int) song.frameOffsets[i] + song.frameLengths[i]);
            data.position((int) song.frameOffsets[i]);
            samples.add(new SampleImpl(data.slice(), entry));
            // Bytes over blockAlign: a full stereo 16-bit frame is 1152 × 4 = 4608 bytes, so 4608
            // / 4 = 1152 ticks; the last frame may be shorter.
            durations[i] = song.frameLengths[i] / song.blockAlign;
        }
    }

    @Override
    public List<SampleEntry> getSampleEntries() {
        return Collections.<SampleEntry>singletonList(entry);
    }

    @Override
    public long[] getSampleDurations() {
        return durations;
    }

    @Override
    public TrackMetaData getTrackMetaData() {
        return metaData;
    }

    @Override
    public String getHandler() {
        return "soun";
    }

    @Override
    public List<Sample> getSamples() {
        return samples;
    }

    @Override
    public void close() {
    }
}
