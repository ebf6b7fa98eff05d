package c2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Thin hand-off to androidx.room.EntityInsertionAdapter for the kept Room code, whose bind
 * methods take the statement under its obfuscated name {@link i_2}.
 */
public abstract class EntityInsertionAdapter<T> extends androidx.room.EntityInsertionAdapter<T> {
    protected EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(i_2 statement, T entity);

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        bind(i_2.of(statement), entity);
    }
}
