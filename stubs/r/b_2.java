package r;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Stands in for the obfuscated name of androidx.room.util.CursorUtil as the kept Room code
 * (room/dao/Dao_Impl) calls it: i(cursor, name) = getColumnIndexOrThrow.
 */
public final class b_2 {
    private b_2() {
    }

    public static int i(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
