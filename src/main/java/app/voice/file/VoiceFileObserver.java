/*
 * Replaces the file list of the activity's adapter with each new list it receives, then redraws
 * every row.
 */
package app.voice.file;

import androidx.lifecycle.Observer;

import app.data.entity.VoiceFileEntity;
import cn.melnevio.voicereverse.VoiceFileActivity;

import java.util.List;

public class VoiceFileObserver implements Observer {

    public final VoiceFileActivity activity;

    public VoiceFileObserver(VoiceFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // This is an unchecked cast; a list of another element type fails only later, when rows
        // are bound.
        List<VoiceFileEntity> files = (List<VoiceFileEntity>) o;
        activity.adapter.files = files;
        activity.adapter.notifyDataSetChanged();
    }
}
