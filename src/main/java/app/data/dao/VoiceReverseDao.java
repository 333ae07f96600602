package app.data.dao;

import androidx.room.Dao;

/**
 * Queries for voice_reverse_entity are implemented in VoiceReverseDao_Impl.
 */
@Dao
public interface VoiceReverseDao {
}
