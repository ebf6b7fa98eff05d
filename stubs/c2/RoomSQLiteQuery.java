package c2;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Thin hand-off to androidx.room.RoomSQLiteQuery under the member names the kept Room code
 * (room/dao/Dao_Impl) calls: e(count, sql) = acquire(sql, count), X = bindNull,
 * j = bindString, z = bindLong.
 */
public final class RoomSQLiteQuery implements SupportSQLiteQuery {
    private final androidx.room.RoomSQLiteQuery real;

    private RoomSQLiteQuery(androidx.room.RoomSQLiteQuery real) {
        this.real = real;
    }

    public static RoomSQLiteQuery e(int argumentCount, String sql) {
        return new RoomSQLiteQuery(androidx.room.RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void X(int index) {
        real.bindNull(index);
    }

    public void j(int index, String value) {
        real.bindString(index, value);
    }

    public void z(int index, long value) {
        real.bindLong(index, value);
    }

    public void release() {
        real.release();
    }

    @Override
    public String getSql() {
        return real.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        real.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return real.getArgCount();
    }
}
