package database;

import android.content.Context;

import com.example.voicetranslator.db.DBHelper;

/**
 * The tongue-twister and sound-preset database (translator.db): the older version's DBHelper, with
 * its table names public under the names the screens use.
 */
public class SoundDatabaseHelper extends DBHelper {
    public final String tableShort = SHORT_TT_TABLE_DATA;
    public final String tableMedium = MEDIUM_TT_TABLE_DATA;
    public final String tableLong = LONG_TT_TABLE_DATA;
    public final String tableTop = TOP_TT_TABLE_DATA;
    public final String tableFavourite = FAV_TT_TABLE_DATA;
    public final String tableName = SOUNDS_TABLE;

    public SoundDatabaseHelper(Context context) {
        super(context);
    }
}
