package app.audio;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * An MP3 or WAV song read as a list of frames, each with a loudness for the waveform, in plain
 * Java. A range of frames can be written back as a song of the same kind: the MP3 frames are
 * copied as they are, the WAV samples get a new header.
 */
public class AudioConverter {
    public static final int WAV_SAMPLES_PER_FRAME = 1152;
    static final int[] MPEG1_BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    static final int[] MPEG2_BITRATES = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    static final int[][] SAMPLE_RATES = {{11025, 12000, 8000}, {0, 0, 0}, {22050, 24000, 16000}, {44100, 48000, 32000}};

    public final File file;
    public final boolean mp3;
    public int sampleRate;
    public int channels;
    public int samplesPerFrame;
    public int numFrames;
    public long[] frameOffsets = new long[256];
    public int[] frameLengths = new int[256];
    public int[] frameGains = new int[256];
    /** WAV only: the bytes of one sample of all channels. */
    public int blockAlign;

    AudioConverter(File file, boolean mp3) {
        this.file = file;
        this.mp3 = mp3;
    }

    /**
     * Reads the song, reporting the part done (0 to 1) to the listener, which stops the reading by
     * returning false. Returns null for a file that is neither .mp3 nor .wav.
     */
    public static AudioConverter open(String path, ConversionProgressListener listener) throws IOException {
        String name = path.toLowerCase();
        AudioConverter song;
        if (name.endsWith(".mp3")) {
            song = new AudioConverter(new File(path), true);
        } else if (name.endsWith(".wav")) {
            song = new AudioConverter(new File(path), false);
        } else {
            return null;
        }
        byte[] data = new byte[(int) song.file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(song.file))) {
            in.readFully(data);
        }
        if (song.mp3) {
            song.readMp3(data, listener);
        } else {
            song.readWav(data, listener);
        }
        if (song.numFrames == 0) {
            throw new IOException("No audio frames in " + path);
        }
        return song;
    }

    /**
     * Opens the song to check that it can be read; throws when it can't.
     */
    public static AudioConverter convert(String path, ConversionProgressListener listener) throws IOException {
        AudioConverter song = open(path, listener);
        if (song == null) {
            throw new IOException("Unsupported file " + path);
        }
        return song;
    }

    public void addFrame(long offset, int length, int gain) {
        if (numFrames == frameOffsets.length) {
            frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
            frameLengths = Arrays.copyOf(frameLengths, numFrames * 2);
            frameGains = Arrays.copyOf(frameGains, numFrames * 2);
        }
        frameOffsets[numFrames] = offset;
        frameLengths[numFrames] = length;
        frameGains[numFrames] = gain;
        numFrames++;
    }

    void readMp3(byte[] data, ConversionProgressListener listener) {
        int pos = 0;
        // An ID3v2 tag: "ID3", version, flags, then a size of 4 bytes of 7 bits each.
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            pos = 10 + ((data[6] & 0x7F) << 21 | (data[7] & 0x7F) << 14 | (data[8] & 0x7F) << 7 | (data[9] & 0x7F));
        }
        while (pos + 4 <= data.length) {
            int b1 = data[pos + 1] & 0xFF, b2 = data[pos + 2] & 0xFF, b3 = data[pos + 3] & 0xFF;
            int version = (b1 >> 3) & 3;
            int bitrateIndex = (b2 >> 4) & 0xF;
            int rateIndex = (b2 >> 2) & 3;
            // A Layer III frame header: 11 sync bits, a known version, rate and bitrate.
            if ((data[pos] & 0xFF) != 0xFF || (b1 & 0xE0) != 0xE0 || version == 1 || ((b1 >> 1) & 3) != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            boolean mono = ((b3 >> 6) & 3) == 3;
            sampleRate = SAMPLE_RATES[version][rateIndex];
            samplesPerFrame = mpeg1 ? 1152 : 576;
            channels = mono ? 1 : 2;
            int bitrate = (mpeg1 ? MPEG1_BITRATES : MPEG2_BITRATES)[bitrateIndex] * 1000;
            int length = samplesPerFrame / 8 * bitrate / sampleRate + ((b2 >> 1) & 1);
            if (pos + length > data.length) {
                break;
            }
            int sideInfo = pos + 4 + ((b1 & 1) == 0 ? 2 : 0);
            if (!isInfoFrame(data, sideInfo, length - (sideInfo - pos))) {
                // The first granule's global gain: louder frames have larger gains.
                int bits = mpeg1 ? (mono ? 39 : 41) : (mono ? 30 : 31);
                addFrame(pos, length, readBits(data, sideInfo, bits, 8));
            }
            pos += length;
            if (numFrames % 100 == 0 && !listener.onProgress((double) pos / data.length)) {
                return;
            }
        }
    }

    /** The encoder's "Xing" or "Info" frame, which holds no sound. */
    static boolean isInfoFrame(byte[] data, int from, int length) {
        String head = new String(data, from, Math.min(40, length), java.nio.charset.StandardCharsets.ISO_8859_1);
        return head.contains("Xing") || head.contains("Info");
    }

    static int readBits(byte[] data, int from, int bitOffset, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = bitOffset + i;
            value = (value << 1) | ((data[from + bit / 8] >> (7 - bit % 8)) & 1);
        }
        return value;
    }

    static int le(byte[] data, int at, int bytes) {
        int value = 0;
        for (int i = bytes - 1; i >= 0; i--) {
            value = (value << 8) | (data[at + i] & 0xFF);
        }
        return value;
    }

    void readWav(byte[] data, ConversionProgressListener listener) throws IOException {
        if (data.length < 12 || !new String(data, 0, 4, "US-ASCII").equals("RIFF") || !new String(data, 8, 4, "US-ASCII").equals("WAVE")) {
            throw new IOException("Not a WAV file");
        }
        int pos = 12;
        int bits = 0;
        while (pos + 8 <= data.length) {
            String id = new String(data, pos, 4, "US-ASCII");
            int size = le(data, pos + 4, 4);
            if (id.equals("fmt ")) {
                channels = le(data, pos + 10, 2);
                sampleRate = le(data, pos + 12, 4);
                blockAlign = le(data, pos + 20, 2);
                bits = le(data, pos + 22, 2);
            } else if (id.equals("data")) {
                if (bits != 16) {
                    throw new IOException("Only 16-bit PCM WAV is read");
                }
                samplesPerFrame = WAV_SAMPLES_PER_FRAME;
                int frameBytes = samplesPerFrame * blockAlign;
                int end = Math.min(data.length, pos + 8 + size);
                for (int at = pos + 8; at < end; at += frameBytes) {
                    int length = Math.min(frameBytes, end - at);
                    long sum = 0;
                    for (int s = at; s + 1 < at + length; s += blockAlign) {
                        sum += Math.abs((short) le(data, s, 2));
                    }
                    // The mean level of the first channel, on the MP3 gains' 0-255 scale.
                    addFrame(at, length, (int) (sum / Math.max(1, length / blockAlign) / 128));
                    if (numFrames % 100 == 0 && !listener.onProgress((double) at / data.length)) {
                        return;
                    }
                }
                return;
            }
            pos += 8 + size + (size & 1);
        }
    }

    /**
     * Writes numFrames frames from startFrame as a new song of this song's kind.
     */
    public void writeFile(File out, int startFrame, int numFrames) throws IOException {
        int first = Math.max(0, Math.min(startFrame, this.numFrames));
        int last = Math.max(first, Math.min(this.numFrames, startFrame + numFrames));
        int bytes = 0;
        for (int i = first; i < last; i++) {
            bytes += frameLengths[i];
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); FileOutputStream output = new FileOutputStream(out)) {
            if (!mp3) {
                output.write(wavHeader(bytes));
            }
            for (int i = first; i < last; i++) {
                byte[] frame = new byte[frameLengths[i]];
                in.seek(frameOffsets[i]);
                in.readFully(frame);
                output.write(frame);
            }
        }
    }

    public byte[] wavHeader(int dataBytes) {
        byte[] header = new byte[44];
        int[][] fields = {{4, 36 + dataBytes, 4}, {16, 16, 4}, {20, 1, 2}, {22, channels, 2}, {24, sampleRate, 4},
                {28, sampleRate * blockAlign, 4}, {32, blockAlign, 2}, {34, 16, 2}, {40, dataBytes, 4}};
        System.arraycopy("RIFF".getBytes(), 0, header, 0, 4);
        System.arraycopy("WAVEfmt ".getBytes(), 0, header, 8, 8);
        System.arraycopy("data".getBytes(), 0, header, 36, 4);
        for (int[] field : fields) {
            for (int i = 0; i < field[2]; i++) {
                header[field[0] + i] = (byte) (field[1] >> (8 * i));
            }
        }
        return header;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    /**
     * Told how much of a song has been read; returning false stops the reading.
     */
    public interface ConversionProgressListener {
        boolean onProgress(double fractionComplete);
    }
}
