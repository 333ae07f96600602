/*
 * Opens the reverse screen for a tapped voice file and passes the file's save path as an intent
 * extra.
 */
package app.voice.file;

import android.content.Context;
import android.content.Intent;

import app.data.entity.VoiceFileEntity;
import app.voice.file.adapter.VoiceFileAdapter;
import cn.melnevio.voicereverse.VoiceFileActivity;
import cn.melnevio.voicereverse.VoiceReverseActivity;

public class VoiceItemOpenListener implements VoiceFileAdapter.ItemClickListener {

    public final VoiceFileActivity activity;

    public VoiceItemOpenListener(VoiceFileActivity voiceFileActivity) {
        activity = voiceFileActivity;
    }

    @Override
    public void openVoiceReverse(VoiceFileEntity file) {
        Intent intent = new Intent(activity, VoiceReverseActivity.class);
        intent.putExtra(VoiceReverseActivity.EXTRA_FILE_PATH, file.savePath);
        // Starting an activity from the application context rather than from an activity requires
        // the new-task flag added below.
        Context applicationContext = activity.getApplicationContext();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
