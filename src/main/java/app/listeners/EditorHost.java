/*
 * Contract between the editor activity and the panels it hosts: playback control and state, the
 * built VirtualVideo, a switch for the host's own controls, a rebuild trigger, player listener
 * registration and the close signal. Panels get player events only between addPlayerListener and
 * removePlayerListener, and a saved close is what makes the host fold the shared stores back into
 * its video.
 */
package app.listeners;

import com.vecore.VirtualVideo;

/**
 * What the editor activity (VideoMaker_Activity) offers the panels it hosts. Times are ms.
 * Panels are fragments the host adds to a panel container: app.ui.edit.AudioEditFragment
 * (voice-over), CollageFragment (collage), SaturationFilterPanel (filter) and StickerPanel; each
 * ends with onPanelClosed.
 */
public interface EditorHost {

    /**
     * Player events the host passes on to panels: its player's prepared, completion and position
     * callbacks.
     */
    interface PlayerListener {
        void onPlayerReady();

        void onPlaybackStopped();

        /**
         * position and duration are in ms, as for getPosition and getDuration.
         */
        void onPlaybackProgress(int position, int duration);
    }

    /**
     * Length of the built video in ms.
     */
    int getDuration();

    int getPosition();

    boolean isPlaying();

    void play();

    void pause();

    /**
     * position is in ms from the start of the video.
     */
    void seek(int position);

    /** The video the host plays, built from its scenes. */
    VirtualVideo getVideo();

    /** Enables the host's own play controls; false while a panel drives the player. */
    void setPlayerEnabled(boolean enabled);

    /** Rebuilds the video from the editor's scenes; withAudio adds EditorConfig's voice-over. */
    void reload(boolean withAudio);

    void addPlayerListener(PlayerListener listener);

    void removePlayerListener(PlayerListener listener);

    /**
     * A panel's sure (saved true) or cancel (false) was pressed: the host removes the panel and,
     * when saved, rebuilds its video from its scenes plus what the panels keep: EditorConfig's
     * audioInfos (addMusic of each a()) and saturation (setSaturation), CollageStore's layers
     * (addCollage of each b) and StickerStore's stickers (image layers over their time range).
     */
    void onPanelClosed(boolean saved);
}
