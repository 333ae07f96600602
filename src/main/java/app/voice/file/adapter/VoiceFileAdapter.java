/*
 * Binds a list of voice file entities to rows that show the name, the creation time and the
 * duration value, and forwards row taps to an optional item click listener. The list and the
 * listener are public fields set from outside; a null list shows no rows.
 */
package app.voice.file.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melnevio.partytool.R;

import app.data.entity.VoiceFileEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoiceFileAdapter extends RecyclerView.Adapter {

    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void openVoiceReverse(VoiceFileEntity entity);
    }

    /**
     * Observers assign this field directly, so whoever changes it must notify the adapter
     * afterwards.
     */
    public List<VoiceFileEntity> files;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoiceFileViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_voice_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoiceFileViewHolder voiceFileViewHolder = (VoiceFileViewHolder) holder;
        // Guards against a null list or a position beyond the current size; in that case the
        // recycled row keeps its old content and old click listener.
        if (files != null && files.size() > position) {
            VoiceFileEntity file = files.get(position);
            voiceFileViewHolder.nameText.setText(file.fileName);
            // createTime is read as milliseconds since the epoch and printed in the device's
            // default time zone.
            voiceFileViewHolder.timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.createTime)));
            voiceFileViewHolder.countText.setText(String.valueOf(file.duration));
            // A new listener is created on each bind and captures this row's file, so a recycled
            // holder opens the file it currently shows.
            voiceFileViewHolder.itemView.setOnClickListener(new VoiceFileClickListener(this, file));
        }
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public class VoiceFileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView timeText;
        public TextView countText;

        public VoiceFileViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_voice_file_name);
            countText = itemView.findViewById(R.id.tv_voice_file_contain_num);
            timeText = itemView.findViewById(R.id.tv_voice_file_create_time);
        }
    }
}
