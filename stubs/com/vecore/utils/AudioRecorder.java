// Stand-in for the VECore video engine (not served by any registry): the voice recorder. There is
// no microphone here: it writes a WAV file of silence whose length follows the time recorded
// (8000 Hz, 8 bit, mono), so VirtualVideo.getMediaInfo reads that time back.
package com.vecore.utils;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioRecorder {
    private static final int SAMPLE_RATE = 8000;

    private final File file;
    private long startTime = -1;

    public AudioRecorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        writeWav(0);
        startTime = SystemClock.uptimeMillis();
    }

    public void stop() throws IOException {
        if (startTime < 0) {
            return;
        }
        long ms = SystemClock.uptimeMillis() - startTime;
        startTime = -1;
        writeWav((int) (ms * SAMPLE_RATE / 1000));
    }

    private void writeWav(int samples) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(0);
            f.writeBytes("RIFF");
            f.writeInt(Integer.reverseBytes(36 + samples));
            f.writeBytes("WAVEfmt ");
            f.writeInt(Integer.reverseBytes(16));
            f.writeShort(Short.reverseBytes((short) 1));
            f.writeShort(Short.reverseBytes((short) 1));
            f.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            f.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            f.writeShort(Short.reverseBytes((short) 1));
            f.writeShort(Short.reverseBytes((short) 8));
            f.writeBytes("data");
            f.writeInt(Integer.reverseBytes(samples));
            byte[] silence = new byte[samples];
            java.util.Arrays.fill(silence, (byte) 0x80);
            f.write(silence);
        }
    }
}
