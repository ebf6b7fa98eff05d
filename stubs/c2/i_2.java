package c2;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands in for the obfuscated name of androidx.sqlite.db.SupportSQLiteStatement as the kept
 * Room code (room/dao/Dao_Impl) calls it: z = bindLong, X = bindNull, j = bindString,
 * m = executeUpdateDelete. {@link #of} hands every call to the real statement.
 */
public interface i_2 extends SupportSQLiteStatement {
    default void z(int index, long value) {
        bindLong(index, value);
    }

    default void X(int index) {
        bindNull(index);
    }

    default void j(int index, String value) {
        bindString(index, value);
    }

    default int m() {
        return executeUpdateDelete();
    }

    static i_2 of(SupportSQLiteStatement statement) {
        return statement instanceof i_2 ? (i_2) statement : new Of(statement);
    }

    /** The real statement seen under this name. */
    final class Of implements i_2 {
        final SupportSQLiteStatement real;

        Of(SupportSQLiteStatement real) {
            this.real = real;
        }

        @Override public void execute() { real.execute(); }
        @Override public int executeUpdateDelete() { return real.executeUpdateDelete(); }
        @Override public long executeInsert() { return real.executeInsert(); }
        @Override public long simpleQueryForLong() { return real.simpleQueryForLong(); }
        @Override public String simpleQueryForString() { return real.simpleQueryForString(); }
        @Override public void bindNull(int index) { real.bindNull(index); }
        @Override public void bindLong(int index, long value) { real.bindLong(index, value); }
        @Override public void bindDouble(int index, double value) { real.bindDouble(index, value); }
        @Override public void bindString(int index, String value) { real.bindString(index, value); }
        @Override public void bindBlob(int index, byte[] value) { real.bindBlob(index, value); }
        @Override public void clearBindings() { real.clearBindings(); }
        @Override public void close() throws java.io.IOException { real.close(); }
    }
}
