package schema;

import androidx.room.util.TableInfo;

/**
 * Stands in, under a made-up name, for androidx.room.util.TableInfo.Column as the kept Room code
 * (room/SaveDataDB_Impl) builds it, with its arguments in the order
 * (primaryKeyPosition, name, type, defaultValue, notNull, createdFrom).
 */
public final class ColumnSchema {
    final TableInfo.Column column;

    public ColumnSchema(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
