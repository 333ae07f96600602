/*
 * Forwards a row tap to the adapter's item click listener, passing the file bound to that row.
 */
package app.voice.file.adapter;

import android.view.View;

import app.data.entity.VoiceFileEntity;

public class VoiceFileClickListener implements View.OnClickListener {

    public final VoiceFileAdapter adapter;
    public final VoiceFileEntity file;

    public VoiceFileClickListener(VoiceFileAdapter voiceFileAdapter, VoiceFileEntity file) {
        adapter = voiceFileAdapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still applies; if none is
        // set, the tap does nothing.
        VoiceFileAdapter.ItemClickListener listener = adapter.itemClickListener;
        if (listener != null) listener.openVoiceReverse(file);
    }
}
