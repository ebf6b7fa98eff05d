package a2;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Map;
import java.util.Set;

import schema.TableSchema;

/**
 * Stands in for the obfuscated name of androidx.room.util.TableInfo as the kept Room code
 * (db/MyDatabase_Impl) uses it: schema.TableSchema, with a(db, table) = TableInfo.read.
 */
public final class e_2 extends TableSchema {
    public e_2(String name, Map<String, a_2> columns, Set foreignKeys, Set indices) {
        super(name, columns, foreignKeys, indices);
    }

    private e_2(TableInfo info) {
        super(info);
    }

    public static e_2 a(SupportSQLiteDatabase db, String tableName) {
        return new e_2(TableInfo.read(db, tableName));
    }
}
