package c2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Thin hand-off to androidx.room.SharedSQLiteStatement for the kept Room code, which takes the
 * acquired statement under its obfuscated name {@link i_2}.
 */
public abstract class SharedSQLiteStatement extends androidx.room.SharedSQLiteStatement {
    protected SharedSQLiteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public i_2 acquire() {
        return i_2.of(super.acquire());
    }

    @Override
    public void release(SupportSQLiteStatement statement) {
        super.release(statement instanceof i_2.Of ? ((i_2.Of) statement).real : statement);
    }
}
