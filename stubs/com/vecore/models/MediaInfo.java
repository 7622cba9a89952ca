// Stand-in for the VECore video engine (not served by any registry): reads type, size and duration
// of a media file. It decodes nothing: images by their bounds, WAV and MP4 by their headers, other
// files through MediaMetadataRetriever.
package com.vecore.models;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class MediaInfo {
    /** Images play this long unless the caller sets a range. */
    public static final float IMAGE_DURATION = 3f;

    public MediaType type = MediaType.MEDIA_VIDEO_TYPE;
    public int width;
    public int height;
    /** Seconds; -1 when the file cannot be read. */
    public float duration = -1;

    public static MediaInfo read(String path) {
        MediaInfo info = new MediaInfo();
        if (path == null || !new File(path).isFile()) {
            return info;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (ext.matches("jpe?g|png|webp|gif|bmp|heic")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            info.type = MediaType.MEDIA_IMAGE_TYPE;
            info.width = options.outWidth;
            info.height = options.outHeight;
            info.duration = IMAGE_DURATION;
            return info;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            if (readWav(file, info) || readMp4(file, 0, file.length(), info)) {
                return info;
            }
        } catch (IOException e) {
            return info;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) {
                info.duration = Long.parseLong(ms) / 1000f;
                String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                info.width = w == null ? 0 : Integer.parseInt(w);
                info.height = h == null ? 0 : Integer.parseInt(h);
            }
        } catch (RuntimeException e) {
            // unreadable: duration stays -1
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static int le32(RandomAccessFile f) throws IOException {
        return Integer.reverseBytes(f.readInt());
    }

    /** RIFF/WAVE: duration = data bytes / byte rate. */
    private static boolean readWav(RandomAccessFile f, MediaInfo info) throws IOException {
        if (f.length() < 44) {
            return false;
        }
        f.seek(0);
        byte[] head = new byte[12];
        f.readFully(head);
        if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
            return false;
        }
        int byteRate = 0;
        long pos = 12;
        while (pos + 8 <= f.length()) {
            f.seek(pos);
            byte[] id = new byte[4];
            f.readFully(id);
            long size = le32(f) & 0xffffffffL;
            String name = new String(id, "US-ASCII");
            if (name.equals("fmt ")) {
                f.seek(pos + 16);
                byteRate = le32(f);
            } else if (name.equals("data")) {
                long bytes = Math.min(size, f.length() - pos - 8);
                info.duration = byteRate > 0 ? (float) bytes / byteRate : 0;
                return true;
            }
            pos += 8 + size;
        }
        return false;
    }

    /** ISO MP4: duration from moov/mvhd, frame size from the first trak/tkhd with one. */
    private static boolean readMp4(RandomAccessFile f, long start, long end, MediaInfo info) throws IOException {
        long pos = start;
        boolean found = false;
        while (pos + 8 <= end) {
            f.seek(pos);
            long size = f.readInt() & 0xffffffffL;
            byte[] id = new byte[4];
            f.readFully(id);
            String type = new String(id, "US-ASCII");
            int header = 8;
            if (size == 1) {
                size = f.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header || !type.matches("[a-z0-9 ]{4}")) {
                return found;
            }
            if (type.equals("moov") || type.equals("trak")) {
                found |= readMp4(f, pos + header, pos + size, info);
            } else if (type.equals("mvhd")) {
                int version = f.readUnsignedByte();
                f.skipBytes(3);
                long timescale;
                long duration;
                if (version == 1) {
                    f.skipBytes(16);
                    timescale = f.readInt() & 0xffffffffL;
                    duration = f.readLong();
                } else {
                    f.skipBytes(8);
                    timescale = f.readInt() & 0xffffffffL;
                    duration = f.readInt() & 0xffffffffL;
                }
                if (timescale > 0) {
                    info.duration = (float) duration / timescale;
                    found = true;
                }
            } else if (type.equals("tkhd") && info.width == 0) {
                // width and height are the last 8 bytes, 16.16 fixed point
                f.seek(pos + size - 8);
                info.width = f.readInt() >>> 16;
                info.height = f.readInt() >>> 16;
            }
            pos += size;
        }
        return found;
    }
}
