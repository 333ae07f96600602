/*
 * Holds two observable values for observers sharing this model: whether playback is on and which
 * record is selected. Both start unset, so observers receive nothing until the first setter call.
 * Setters use setValue and must run on the main thread. The getters return the mutable LiveData
 * itself.
 */
package app.voice.file.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.entity.VoiceEntity;

/**
 * 录音回放ViewModel
 */
public class PlaybackViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> playing = new MutableLiveData<>();
    public MutableLiveData<VoiceEntity> selectedRecord = new MutableLiveData<>();

    public PlaybackViewModel(@NonNull Application application) {
        super(application);
    }

    public void setSelectedRecord(VoiceEntity record) {
        selectedRecord.setValue(record);
    }

    public void setPlaying(boolean playing) {
        this.playing.setValue(playing);
    }

    public MutableLiveData<VoiceEntity> getSelectedRecord() {
        return selectedRecord;
    }

    public MutableLiveData<Boolean> getPlaying() {
        return playing;
    }
}
