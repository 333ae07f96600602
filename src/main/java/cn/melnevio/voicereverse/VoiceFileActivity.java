/*
 * Lists the stored voice folders and lets the user add one. An adapter fed by RecordingViewModel's
 * albums fills the list, a tap on a row goes to VoiceItemOpenListener, and the add button opens
 * the create dialog.
 */
package cn.melnevio.voicereverse;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.task.VoiceFileCreateDialog;
import app.voice.file.VoiceFileObserver;
import app.voice.file.VoiceItemOpenListener;
import app.voice.file.adapter.VoiceFileAdapter;
import app.voice.file.viewmodel.RecordingViewModel;
import cn.melnevio.partytool.R;

/**
 * The voice folders: a list of those stored, and a button that creates one.
 */
public class VoiceFileActivity extends BaseActivity {
    public VoiceFileAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_file);
        setupToolbar(getString(R.string.voice_list_file_list));

        adapter = new VoiceFileAdapter();
        adapter.itemClickListener = new VoiceItemOpenListener(this);
        RecyclerView list = findViewById(R.id.rv_voice_file);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Obtained through VoiceReverseActivity.viewModels but scoped to this activity, so it is a
        // separate instance from the one the folder screen uses.
        RecordingViewModel viewModel = VoiceReverseActivity.viewModels(this).get(RecordingViewModel.class);
        // Observed with this activity as owner, so updates stop once it is destroyed.
        viewModel.getAlbums().observe(this, new VoiceFileObserver(this));

        findViewById(R.id.tv_voice_file_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hosted by this activity's support fragment manager.
                VoiceFileCreateDialog.showDialog(getSupportFragmentManager());
            }
        });
    }
}
