/*
 * Stores text entries and recorded sound settings in a local SQLite database of six tables: four
 * category tables and a favourites table that share a title, text and fav layout, plus a sounds
 * table. SQLiteOpenHelper creates the tables through onCreate on first open and rebuilds them
 * through onUpgrade when DATABASE_VERSION rises. Each write method opens a writable handle, runs
 * one insert, update or delete, and closes it. Each read method returns an open Cursor over a
 * whole table. addFavorite picks its target table from the category held in AppConstants, so that
 * value must be set before it is called.
 */
package com.example.voicetranslator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.models.Sound_Model;
import com.example.voicetranslator.models.TT_Model;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "translator.db";
	/**
	 * Raising this number makes the helper call onUpgrade on the next open, which drops every
	 * table along with its rows.
	 */
	private static int DATABASE_VERSION = 3;
	protected String SHORT_TT_TABLE_DATA = "short_tt_table";
	protected String MEDIUM_TT_TABLE_DATA = "medium_tt_table";
	protected String LONG_TT_TABLE_DATA = "long_tt_table";
	protected String TOP_TT_TABLE_DATA = "top_tt_table";
	protected String FAV_TT_TABLE_DATA = "fav_tt_table";
	protected String SOUNDS_TABLE = "sounds_table";

	private String SHORT_TT_TITLE = "short_tt_title";
	private String SHORT_TT_TEXT = "short_tt_text";
	private String SHORT_TT_FAV = "short_tt_fav";

	private String MEDIUM_TT_TITLE = "medium_tt_title";
	private String MEDIUM_TT_TEXT = "medium_tt_text";
	private String MEDIUM_TT_FAV = "medium_tt_fav";

	private String LONG_TT_TITLE = "long_tt_title";
	private String LONG_TT_TEXT = "long_tt_text";
	private String LONG_TT_FAV = "long_tt_fav";

	private String TOP_TT_TITLE = "top_tt_title";
	private String TOP_TT_TEXT = "top_tt_text";
	private String TOP_TT_FAV = "top_tt_fav";

	private String FAV_TT_TITLE = "fav_tt_title";
	private String FAV_TT_TEXT = "fav_tt_text";
	private String FAV_TT_FAV = "fav_tt_fav";

	private String SOUND_NAME = "sound_name";
	private String SOUND_DATE_TIME = "sound_date_time";
	private String SOUND_PITCH = "sound_pitch";
	private String SOUND_SPEED = "sound_speed";
	private String SOUND_SELECTED = "sound_selected";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No table declares a primary key or unique column, so the same title can be inserted any
		// number of times; the fav column holds the model's flag as an integer.
		String CREATE_SHORT_TABLE = "CREATE TABLE " + SHORT_TT_TABLE_DATA + "(" + SHORT_TT_TITLE + " TEXT," + SHORT_TT_TEXT + " TEXT," + SHORT_TT_FAV + " INTEGER)";
		String CREATE_MEDIUM_TABLE = "CREATE TABLE " + MEDIUM_TT_TABLE_DATA + "(" + MEDIUM_TT_TITLE + " TEXT," + MEDIUM_TT_TEXT + " TEXT," + MEDIUM_TT_FAV + " INTEGER)";
		String CREATE_LONG_TABLE = "CREATE TABLE " + LONG_TT_TABLE_DATA + "(" + LONG_TT_TITLE + " TEXT," + LONG_TT_TEXT + " TEXT," + LONG_TT_FAV + " INTEGER)";
		String CREATE_TOP_TABLE = "CREATE TABLE " + TOP_TT_TABLE_DATA + "(" + TOP_TT_TITLE + " TEXT," + TOP_TT_TEXT + " TEXT," + TOP_TT_FAV + " INTEGER)";
		String CREATE_FAV_TABLE = "CREATE TABLE " + FAV_TT_TABLE_DATA + "(" + FAV_TT_TITLE + " TEXT," + FAV_TT_TEXT + " TEXT," + FAV_TT_FAV + " INTEGER)";
		// Pitch and speed are stored as TEXT, and sound_date_time is the column that deleteSound
		// and selectSound match rows on.
		String CREATE_SOUNDS_TABLE = "CREATE TABLE " + SOUNDS_TABLE + "(" + SOUND_NAME + " TEXT," + SOUND_DATE_TIME + " TEXT," + SOUND_PITCH + " TEXT," + SOUND_SPEED + " TEXT," + SOUND_SELECTED + " INTEGER)";



		db.execSQL(CREATE_SHORT_TABLE);
		db.execSQL(CREATE_MEDIUM_TABLE);
		db.execSQL(CREATE_LONG_TABLE);
		db.execSQL(CREATE_TOP_TABLE);
		db.execSQL(CREATE_FAV_TABLE);
		db.execSQL(CREATE_SOUNDS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drops run before onCreate because its CREATE TABLE statements have no IF NOT EXISTS
		// and would fail on tables that are still present.
		db.execSQL("DROP TABLE IF EXISTS " + SHORT_TT_TABLE_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + MEDIUM_TT_TABLE_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + LONG_TT_TABLE_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + TOP_TT_TABLE_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + FAV_TT_TABLE_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + SOUNDS_TABLE);
		onCreate(db);

	}


	/**
	 * Appends one row to the favourites table without checking for duplicates; a failed insert is
	 * not reported to the caller.
	 */
	public void adFavData(TT_Model model) {
		ContentValues values = new ContentValues();
		values.put(FAV_TT_TITLE, model.getTitle());

		values.put(FAV_TT_TEXT, model.getText());

		values.put(FAV_TT_FAV, model.getIsFav());

		// A fresh handle is opened here and closed right after the insert, so each call manages
		// its own connection.
		SQLiteDatabase db = this.getWritableDatabase();

		// Inserting Row
		db.insert(FAV_TT_TABLE_DATA, null, values);
		db.close(); // Closing database connection
		Log.e("DB","ADDED");
	}
	/**
	 * Follows the same steps as adFavData against the short table; the medium, long and top
	 * variants below differ only in table and column names.
	 */
	public void adShortData(TT_Model model) {
		ContentValues values = new ContentValues();
		values.put(SHORT_TT_TITLE, model.getTitle());

		values.put(SHORT_TT_TEXT, model.getText());

		values.put(SHORT_TT_FAV, model.getIsFav());

		SQLiteDatabase db = this.getWritableDatabase();

		// Inserting Row
		db.insert(SHORT_TT_TABLE_DATA, null, values);
		db.close(); // Closing database connection
		Log.e("DB","ADDED");
	}
	public void adMediumData(TT_Model model) {
		ContentValues values = new ContentValues();
		values.put(MEDIUM_TT_TITLE, model.getTitle());

		values.put(MEDIUM_TT_TEXT, model.getText());

		values.put(MEDIUM_TT_FAV, model.getIsFav());

		SQLiteDatabase db = this.getWritableDatabase();

		// Inserting Row
		db.insert(MEDIUM_TT_TABLE_DATA, null, values);
		db.close(); // Closing database connection
		Log.e("DB","ADDED");
	}
	public void adLongData(TT_Model model) {
		ContentValues values = new ContentValues();
		values.put(LONG_TT_TITLE, model.getTitle());

		values.put(LONG_TT_TEXT, model.getText());

		values.put(LONG_TT_FAV, model.getIsFav());

		SQLiteDatabase db = this.getWritableDatabase();

		// Inserting Row
		db.insert(LONG_TT_TABLE_DATA, null, values);
		db.close(); // Closing database connection
		Log.e("DB","ADDED");
	}
	public void adTopData(TT_Model model) {
		ContentValues values = new ContentValues();
		values.put(TOP_TT_TITLE, model.getTitle());

		values.put(TOP_TT_TEXT, model.getText());

		values.put(TOP_TT_FAV, model.getIsFav());

		SQLiteDatabase db = this.getWritableDatabase();

		// Inserting Row
		db.insert(TOP_TT_TABLE_DATA, null, values);
		db.close(); // Closing database connection
		Log.e("DB","ADDED");
	}

	/**
	 * Returns the row ID from insert, which is -1 when SQLite rejects the row.
	 */
	public long adSound(Sound_Model model) {
		ContentValues values = new ContentValues();
		values.put(SOUND_NAME, model.getSoundName());

		values.put(SOUND_DATE_TIME, model.getDateTime());

		values.put(SOUND_PITCH, model.getSoundPitch());

		values.put(SOUND_SPEED, model.getSoundSpeed());


		values.put(SOUND_SELECTED, model.isSelected());

		SQLiteDatabase db = this.getWritableDatabase();

		// Inserting Row
		long id = db.insert(SOUNDS_TABLE, null, values);
		db.close(); // Closing database connection
		Log.e("DB","ADDED");
		return id;
	}

	/**
	 * The returned Cursor stays open and the caller must close it; the database is left open here
	 * so the cursor can still be read.
	 */
	public Cursor getAllFavData() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + FAV_TT_TABLE_DATA, null);
		return cursor;
	}

	/**
	 * Deletes every favourite whose title matches exactly, so all duplicates go at once; returns
	 * the number of rows removed, or 0 when none matched.
	 */
	public int deleteFav(String title) {
		SQLiteDatabase db = this.getWritableDatabase();
		int id = db.delete(FAV_TT_TABLE_DATA,      FAV_TT_TITLE + "=?",
				new String[]{title});
		db.close();
		return id;
	}

	/**
	 * Like getAllFavData, this returns an unfiltered, unordered cursor that the caller must close.
	 */
	public Cursor getAllShortData() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + SHORT_TT_TABLE_DATA, null);
		return cursor;
	}

	public Cursor getAllMediumData() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + MEDIUM_TT_TABLE_DATA, null);
		return cursor;
	}

	public Cursor getAllLongData() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + LONG_TT_TABLE_DATA, null);
		return cursor;
	}

	public Cursor getAllTopData() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TOP_TT_TABLE_DATA, null);
		return cursor;
	}

	public Cursor getAllSounds() {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + SOUNDS_TABLE, null);
		return cursor;
	}

	/**
	 * Matches on the stored date-time text, removes all sounds that share that exact value, and
	 * returns how many were deleted.
	 */
	public int deleteSound(String date) {
		SQLiteDatabase db = this.getWritableDatabase();
		int id = db.delete(SOUNDS_TABLE,      SOUND_DATE_TIME + "=?",
				new String[]{date});
		db.close();
		return id;
	}

	/**
	 * Writes sel into the selected flag of each sound with that date-time and returns the number
	 * of rows changed, or 0 if none matched.
	 */
	public int selectSound(String date, int sel) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(SOUND_SELECTED, sel);
		int res = db.update(SOUNDS_TABLE, values, SOUND_DATE_TIME + " = ?", new String[]{date});

		db.close();

		return res;
	}

	/**
	 * Category values 1 to 4 select the short, medium, long or top table, and fav is written to
	 * every row whose title matches. For example, category 3 with title "Hello" and fav 1 updates
	 * long_tt_table and returns the count of rows titled Hello.
	 */
	public int addFavorite(String title,int fav) {
		if (AppConstants.Companion.getCategory() == 1) {

			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(SHORT_TT_FAV, fav);
			int res = db.update(SHORT_TT_TABLE_DATA, values, SHORT_TT_TITLE + " = ?", new String[]{title});

			db.close();

			return res;
		}

		else if (AppConstants.Companion.getCategory() == 2) {
			SQLiteDatabase db=this.getWritableDatabase();

			ContentValues cv=new ContentValues();
			cv.put(MEDIUM_TT_FAV,fav);
			int res=db.update(MEDIUM_TT_TABLE_DATA, cv, MEDIUM_TT_TITLE+ "=?", new String[]{title});
			db.close();
			return res;
		}
		else if (AppConstants.Companion.getCategory() == 3) {
			SQLiteDatabase db=this.getWritableDatabase();
			ContentValues cv=new ContentValues();
			cv.put(LONG_TT_FAV,fav);
			int res=db.update(LONG_TT_TABLE_DATA, cv, LONG_TT_TITLE+ "=?", new String[]{title});
			db.close();
			return res;
		}
		else if (AppConstants.Companion.getCategory()== 4) {
			SQLiteDatabase db=this.getWritableDatabase();
			ContentValues cv=new ContentValues();
			cv.put(TOP_TT_FAV,fav);
			int res= db.update(TOP_TT_TABLE_DATA, cv, TOP_TT_TITLE+ "=?", new String[]{title});
			db.close();
			return res;
		}
		// Any other category value touches no table and reports zero rows updated.
		return 0;
	}
	}
