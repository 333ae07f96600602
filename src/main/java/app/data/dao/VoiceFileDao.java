package app.data.dao;

import androidx.room.Dao;

/**
 * Queries for voice_file_entity are implemented in VoiceFileDao_Impl.
 */
@Dao
public interface VoiceFileDao {
}
