/*
 * Shows saved voice records as rows with a name label and four buttons: normal and challenge, each
 * forward and reversed. onBindViewHolder attaches a listener to each button that calls playRecord
 * with one of the record's paths, and greys each button pair whose play path is empty. playRecord
 * will not start while the shared AudioPlayer is playing; otherwise the row label shows a playing
 * state until the player detaches. The adapter has no method to change records, so code that
 * changes the list must notify the adapter.
 */
package app.voice.file.ui.record;

import android.content.Context;
import android.media.TimedText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melnevio.partytool.R;

import app.voice.ToastUtils;
import app.data.entity.VoiceEntity;
import app.main.voice.record.AudioPlayer;
import app.main.voice.record.TextViewListener;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter {
    public List<VoiceEntity> records = new ArrayList<>();
    /**
     * Set from the first parent in onCreateViewHolder, using the application context so it does
     * not hold an activity. playRecord's callbacks read it for colors, and a row can only be
     * clicked after a holder exists, so it is set by then.
     */
    public Context context;

    /**
     * Looks up the row's views once per inflated layout, so each later bind reuses them.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View normalPlayButton, normalReverseButton, challengePlayButton, challengeReverseButton;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            normalPlayButton = itemView.findViewById(R.id.btn_normal_play);
            normalReverseButton = itemView.findViewById(R.id.btn_normal_reverse);
            challengePlayButton = itemView.findViewById(R.id.btn_challenge_play);
            challengeReverseButton = itemView.findViewById(R.id.btn_challenge_reverse);
            nameView = itemView.findViewById(R.id.tv_item_record_name);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext().getApplicationContext();
        }
        // Inflates with the parent's own context so the screen theme applies. attachToRoot is
        // false because RecyclerView adds the row itself.
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only RecordViewHolder.
        RecordViewHolder itemHolder = (RecordViewHolder) holder;
        VoiceEntity record = records.get(position);
        itemHolder.nameView.setText(record.saveName);

        final String name = record.saveName;
        final TextView nameView = itemHolder.nameView;
        // New listeners replace those from the row's previous record on every bind, so a recycled
        // row plays only the record it now shows.
        itemHolder.normalPlayButton.setOnClickListener(
                new NormalPlayClickListener(this, record, nameView, name));
        itemHolder.normalReverseButton.setOnClickListener(
                new NormalReverseClickListener(this, record, nameView, name));
        itemHolder.challengePlayButton.setOnClickListener(
                new ChallengePlayClickListener(this, record, nameView, name));
        itemHolder.challengeReverseButton.setOnClickListener(
                new ChallengeReverseClickListener(this, record, nameView, name));

        // The reverse buttons are greyed by the presence of the play path, not by their own path.
        // A recycled row gets its usual background back when the record it now shows has one.
        if (TextUtils.isEmpty(record.normalVoicePath)) {
            // isEmpty treats null and "" alike, so a record that never received a normal path is
            // greyed.
            itemHolder.normalPlayButton.setBackgroundResource(R.drawable.bg_circle_grey);
            itemHolder.normalReverseButton.setBackgroundResource(R.drawable.bg_circle_grey);
        } else {
            itemHolder.normalPlayButton.setBackgroundResource(R.drawable.ripple_voice_reverse);
            itemHolder.normalReverseButton.setBackgroundResource(R.drawable.ripple_voice_reverse);
        }

        // The challenge pair follows the same rule, keyed on answerVoicePath.
        if (TextUtils.isEmpty(record.answerVoicePath)) {
            itemHolder.challengePlayButton.setBackgroundResource(R.drawable.bg_circle_grey);
            itemHolder.challengeReverseButton.setBackgroundResource(R.drawable.bg_circle_grey);
        } else {
            itemHolder.challengePlayButton.setBackgroundResource(R.drawable.ripple_voice_reverse);
            itemHolder.challengeReverseButton.setBackgroundResource(R.drawable.ripple_voice_reverse);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Precondition: view must be a TextView, because it is cast for the player. The isPlaying
     * check comes first, so a second tap during playback only shows a toast and leaves the current
     * playback alone.
     */
    public final void playRecord(String playPath, View view, TextView nameView, String name) {
        if (AudioPlayer.getInstance().isPlaying()) {
            ToastUtils.show("正在播放，请稍后");
            return;
        }

        AudioPlayer.getInstance().play(playPath, (TextView) view, new TextViewListener() {
            @Override
            public void onTextAttached(TextView controller) {
                // While attached, the label shows the playing text and color. onTextDetached
                // restores the name captured at bind time and the normal color.
                nameView.setText("播放中");
                nameView.setTextColor(context.getResources().getColor(R.color.color_A6A0C6));
            }

            @Override
            public void onTextDetached(TextView controller) {
                nameView.setText(name);
                nameView.setTextColor(context.getResources().getColor(R.color.color_3C3885));
            }

            @Override
            public void onTimedText(TimedText text) {

            }
        });
    }
}
