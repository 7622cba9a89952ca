/*
 * Process-wide edit state held in one static instance, so the editor and every panel read and
 * write the same voice-over list, offsets, duration and saturation.
 */
package app.listeners;

import com.dordavia.fragment.AudioInfo;

import java.util.ArrayList;

/**
 * Edit state shared by the editor and its panels: the voice-over list and the video's timing, in
 * ms.
 */
public class EditorConfig {
    public static final EditorConfig instance = new EditorConfig();

    public ArrayList<AudioInfo> audioInfos = new ArrayList<>();
    /** No voice-over may start within headOffset of the start or tailOffset of the end. */
    public int headOffset = 0;
    public int tailOffset = 0;
    /**
     * Video length in ms; stays 0 until a caller sets it.
     */
    public int duration;
    /** Saturation the editor gives its video (SaturationFilterPanel). */
    public float saturation = 1f;

    public ArrayList<AudioInfo> getAudioInfos() {
        return audioInfos;
    }

    /** Replaces the list's contents, keeping the list object. */
    public void setAudioList(ArrayList<AudioInfo> list) {
        // list must be a different object from audioInfos, since clearing first would empty both.
        audioInfos.clear();
        audioInfos.addAll(list);
    }
}
