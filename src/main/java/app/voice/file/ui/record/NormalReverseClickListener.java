/*
 * Forwards a tap on the author reverse button to RecordAdapter.playRecord with the record's
 * reversed voice path. It differs from the play listener only in that path, so both buttons share
 * the adapter's playback handling and label restoring.
 */
package app.voice.file.ui.record;

import android.view.View;
import android.widget.TextView;

import app.data.entity.VoiceEntity;

/**
 * Plays the record's author reversed recording through the adapter; the label view and name are captured
 * at bind time so playback can restore them.
 */
public class NormalReverseClickListener implements View.OnClickListener {
    public final TextView nameView;
    public final RecordAdapter adapter;
    public final VoiceEntity record;
    public final String name;

    @Override
    public void onClick(View v) {
        adapter.playRecord(record.normalReverseVoicePath, v, nameView, name);
    }

    public NormalReverseClickListener(RecordAdapter adapter, VoiceEntity record, TextView nameView, String name) {
        this.adapter = adapter;
        this.record = record;
        this.nameView = nameView;
        this.name = name;
    }
}
