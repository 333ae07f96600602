/*
 * Keeps the folder where recordings are saved and exposes the album and record tables as LiveData
 * fetched once at construction. setDirectory must run before saveRecord. saveRecord reads the
 * stored folder, fills in the path, a millisecond-based name, a timestamp and the visibility flag,
 * then inserts the entity on the disk executor.
 */
package app.voice.file.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.melnevio.common.db.DatabaseManager;

import app.voice.ToastUtils;
import app.main.common.executor.AppExecutors;
import app.data.dao.VoiceFileDao;
import app.data.dao.VoiceReverseDao;
import app.data.entity.VoiceEntity;
import app.data.entity.VoiceFileEntity;

import java.io.File;
import java.util.List;

/**
 * 录音ViewModel，记录录音文件存储的顶层文件夹信息
 */
public class RecordingViewModel extends AndroidViewModel {
    public MutableLiveData<String> directory = new MutableLiveData<>();
    public LiveData<List<VoiceFileEntity>> albums;
    public LiveData<List<VoiceEntity>> records;
    public VoiceFileDao albumDao;
    public VoiceReverseDao recordDao;

    public RecordingViewModel(@NonNull Application application) {
        super(application);
        albumDao = DatabaseManager.getInstance().getVoiceFileDao();
        recordDao = DatabaseManager.getInstance().getVoiceReverseDao();

        albums = albumDao.getAllVoiceFile();
        records = recordDao.getAllVoiceReverse();
    }

    public void setDirectory(String directory) {
        // The folder and any missing parents are created before the path is published, so a saved
        // path names an existing folder whenever mkdirs succeeds.
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // setValue requires the main thread, so setDirectory must be called from it.
        this.directory.setValue(directory);
    }

    public void saveRecord(VoiceEntity entity) {
        String directory = this.directory.getValue();
        // With no folder yet set, saving stops after a toast and the entity is left unchanged.
        if (directory == null) {
            ToastUtils.show("保存出错，请重试");
            return;
        }
        entity.savePath = directory;
        // The name and the timestamp come from two separate clock reads, so they can differ by a
        // millisecond. Two saves in the same millisecond get the same name.
        entity.saveName = String.valueOf(System.currentTimeMillis());
        entity.createTimestamp = System.currentTimeMillis();
        entity.isShow = true;

        // All fields are set on the entity before it is handed to the executor, so insertAll sees
        // them complete without blocking the calling thread.
        AppExecutors.diskIO.execute(new Runnable() {
            @Override
            public void run() {
                recordDao.insertAll(entity);

                ToastUtils.show("保存成功");
            }
        });
    }

    public MutableLiveData<String> getDirectory() {
        return directory;
    }

    public LiveData<List<VoiceEntity>> getRecords() {
        return records;
    }

    public LiveData<List<VoiceFileEntity>> getAlbums() {
        return albums;
    }

}
