package a2;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the obfuscated name of androidx.room.util.TableInfo as the kept Room code
 * (db/MyDatabase_Impl) uses it: a(db, table) = TableInfo.read; equals and toString are
 * TableInfo's.
 */
public final class e_2 {
    private final TableInfo info;

    public e_2(String name, Map<String, a_2> columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> real = new HashMap<>();
        columns.forEach((key, column) -> real.put(key, column.column));
        info = new TableInfo(name, real, foreignKeys, indices);
    }

    private e_2(TableInfo info) {
        this.info = info;
    }

    public static e_2 a(SupportSQLiteDatabase db, String tableName) {
        return new e_2(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && info.equals(((e_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
