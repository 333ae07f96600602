/*
 * Marks an empty class as the Room entity for table attend_entity.
 */
package app.data.entity;

import androidx.room.Entity;

@Entity(tableName = "attend_entity")
public class AttendEntity {
}
