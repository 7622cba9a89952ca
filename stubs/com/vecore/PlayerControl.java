// Stand-in for the VECore video engine (not served by any registry): the player's controls and the
// callbacks it makes on the main thread. Times are seconds.
package com.vecore;

public interface PlayerControl {
    void start();

    void pause();

    void seekTo(float position);

    float getCurrentPosition();

    float getDuration();

    boolean isPlaying();

    abstract class PlayerListener {
        public void onPlayerPrepared() {
        }

        public boolean onPlayerError(int what, int extra) {
            return false;
        }

        public void onPlayerCompletion() {
        }

        public void onGetCurrentPosition(float position) {
        }
    }
}
