/*
 * Room access to voice file rows, returned as an observable list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import app.data.entity.VoiceFileEntity;

import java.util.List;

@Dao
public interface VoiceFileDao {
    LiveData<List<VoiceFileEntity>> getAllVoiceFile();
}
