/*
 * Releases each MediaPlayer once its playback completes, ending the player that playAudio created.
 */
package app.webview2;

import android.media.MediaPlayer;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {


    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
    }
}
