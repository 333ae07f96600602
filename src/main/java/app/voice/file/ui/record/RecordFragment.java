/*
 * Shows the current folder's saved challenges in a vertical list. After the view is inflated, a
 * new adapter is attached and fed from the activity-scoped RecordingViewModel's records. Each
 * change to that data replaces the adapter's list wholesale and redraws every row.
 */
package app.voice.file.ui.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.entity.VoiceEntity;
import app.voice.file.viewmodel.RecordingViewModel;
import cn.melnevio.partytool.R;
import cn.melnevio.voicereverse.VoiceReverseActivity;

import java.util.List;

/**
 * The saved challenges, each with its four play buttons.
 */
public class RecordFragment extends Fragment {
    public RecordAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made each time the view is created, so a rebuilt view never reuses the
        // old adapter's rows.
        adapter = new RecordAdapter();
        RecyclerView list = view.findViewById(R.id.rv_voice_record);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // This is scoped to the activity, so it is the same RecordingViewModel that
        // VoiceReverseActivity pointed at a folder. Observing with the view lifecycle owner stops
        // delivery once the view is destroyed, so observers do not pile up across view rebuilds.
        VoiceReverseActivity.viewModels(getActivity()).get(RecordingViewModel.class).getRecords()
                .observe(getViewLifecycleOwner(), new Observer<List<VoiceEntity>>() {
                    @Override
                    public void onChanged(List<VoiceEntity> records) {
                        // The list is assigned, not copied. notifyDataSetChanged is needed because
                        // nothing here tells the adapter which rows changed.
                        adapter.records = records;
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
