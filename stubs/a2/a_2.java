package a2;

import androidx.room.util.TableInfo;

/**
 * Stands in for the obfuscated name of androidx.room.util.TableInfo.Column as the kept Room code
 * (db/MyDatabase_Impl) builds it, with its arguments in the order
 * (primaryKeyPosition, name, type, defaultValue, notNull, createdFrom).
 */
public final class a_2 {
    final TableInfo.Column column;

    public a_2(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
