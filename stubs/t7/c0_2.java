package t7;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stands in for an obfuscated merged helper class; here only the member the kept Room code
 * (room/dao/Dao_Impl) calls: T(db, query, maybeCopy) = androidx.room.util.DBUtil.query.
 */
public final class c0_2 {
    private c0_2() {
    }

    public static Cursor T(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }
}
