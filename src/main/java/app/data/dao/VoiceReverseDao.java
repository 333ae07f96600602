/*
 * Room access to voice reverse rows: observe all of them, or insert several in one call.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import app.data.entity.VoiceEntity;

import java.util.List;

@Dao
public interface VoiceReverseDao {
    LiveData<List<VoiceEntity>> getAllVoiceReverse();

    void insertAll(VoiceEntity... entities);
}
