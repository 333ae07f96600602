/*
 * Click handler for a record row's challenge reverse button. It hands the record's
 * answerReverseVoicePath to the adapter's shared playRecord, along with the clicked view and the
 * row's name label and name, so the label can show playback and then be restored.
 */
package app.voice.file.ui.record;

import android.view.View;
import android.widget.TextView;

import app.data.entity.VoiceEntity;

public class ChallengeReverseClickListener implements View.OnClickListener {
    public final TextView nameView;
    public final RecordAdapter adapter;
    public final VoiceEntity record;
    public final String name;

    @Override
    public void onClick(View v) {
        // The path is read at click time, so a reverse file set on the entity after binding is
        // used.
        adapter.playRecord(record.answerReverseVoicePath, v, nameView, name);
    }

    public ChallengeReverseClickListener(RecordAdapter adapter, VoiceEntity record, TextView nameView, String name) {
        this.adapter = adapter;
        this.record = record;
        this.nameView = nameView;
        this.name = name;
    }
}
