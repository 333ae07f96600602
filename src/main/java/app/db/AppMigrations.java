/*
 * Holds Room schema migrations: the step from version 1 to 2 changes nothing, while the step from
 * 2 to 3 adds a TEXT column callscreenid to the ContactEntity table. Existing rows have NULL in
 * that new column.
 */
package app.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AppMigrations {
    static {
        new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
            }
        };

        new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("ALTER TABLE 'ContactEntity' ADD COLUMN 'callscreenid' TEXT");
            }
        };
    }

    public static Migration[] getMigrations() {
        return new Migration[]{

        };
    }
}
