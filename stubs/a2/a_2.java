package a2;

import schema.ColumnSchema;

/**
 * Stands in for the obfuscated name of androidx.room.util.TableInfo.Column as the kept Room code
 * (db/MyDatabase_Impl) builds it: schema.ColumnSchema, with its arguments in the order
 * (primaryKeyPosition, name, type, defaultValue, notNull, createdFrom).
 */
public final class a_2 extends ColumnSchema {
    public a_2(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        super(primaryKeyPosition, name, type, defaultValue, notNull, createdFrom);
    }
}
