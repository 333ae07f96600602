/*
 * Logs each error message string pushed to it under the voice reverse activity's tag; the activity
 * passed to the constructor is not kept.
 */
package app.voice.file;

import android.util.Log;

import androidx.lifecycle.Observer;

import cn.melnevio.voicereverse.VoiceReverseActivity;

public class VoiceErrorObserver implements Observer {
    public VoiceErrorObserver(VoiceReverseActivity voiceReverseActivity) {
    }

    @Override
    public void onChanged(Object o) {
        String errorMsg = (String) o;
        Log.d(VoiceReverseActivity.TAG, errorMsg);
    }
}
