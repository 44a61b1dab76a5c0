/*
 * Starts playback as soon as asynchronous preparation of a MediaPlayer finishes.
 */
package app.webview2;

import android.media.MediaPlayer;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer player) {
        player.start();
    }
}
