/*
 * Plays audio files with a new MediaPlayer for each call, through a lazily created singleton. play
 * prepares synchronously on the calling thread. finish releases the player and reports the end,
 * whether playback completed or failed.
 */
package app.main.voice.record;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.TextView;

/**
 * Plays one file at a time and tells the listener when playing starts and ends.
 */
public class AudioPlayer {
    public static AudioPlayer instance;
    public MediaPlayer mediaPlayer;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * True from the moment play creates a player until finish runs for it, preparation included.
     */
    public boolean isPlaying() {
        return mediaPlayer != null;
    }

    /**
     * onTextAttached comes when playing starts; onTextDetached when it ends or fails. With no
     * error listener set, the player ends a failed playback through onCompletion.
     */
    public void play(String path, final TextView view, final TextViewListener listener) {
        final MediaPlayer player = new MediaPlayer();
        // Stored before preparing, so isPlaying is already true while prepare blocks.
        mediaPlayer = player;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish(player, view, listener);
            }
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            // Reached only after start succeeds; an exception anywhere above goes to the catch
            // instead.
            listener.onTextAttached(view);
        } catch (Exception e) {
            Log.e("AudioPlayer", "cannot play " + path, e);
            finish(player, view, listener);
        }
    }

    public void finish(MediaPlayer player, TextView view, TextViewListener listener) {
        player.release();
        // A later play may have replaced the field, and finishing an older player must then leave
        // the newer one in place.
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
        listener.onTextDetached(view);
    }
}
