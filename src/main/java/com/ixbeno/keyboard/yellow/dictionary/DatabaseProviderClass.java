/*
 * Holds the words table in an SQLite file and gives raw access to it. onCreate leaves the file
 * empty, so a caller checks TableExist and, if it is false, runs createTable then AssetsToDatabase
 * before reading rows through getallWord, whose cursor the caller closes.
 */
package com.ixbeno.keyboard.yellow.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/** The table of words and frequencies; CustomDictionary creates and seeds it, not onCreate. */
public class DatabaseProviderClass extends SQLiteOpenHelper {
	private static final String TABLE = "words";

	public DatabaseProviderClass(Context context) {
		super(context, "dictionary.db", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	public boolean TableExist(SQLiteDatabase db) {
		return DatabaseUtils.longForQuery(db,
				"SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { TABLE }) > 0;
	}
	public void createTable(SQLiteDatabase db) {
		// The word key allows one row per word, which the replace in insertWord relies on.
		db.execSQL("CREATE TABLE " + TABLE + " (word TEXT PRIMARY KEY, frequency INTEGER)");
	}
	/** Seeds the table from the asset list: one word and its frequency a line. */
	public void AssetsToDatabase(SQLiteDatabase db, Context context) {
		try (Scanner seed = new Scanner(context.getAssets().open("words.txt"))) {
			// Reads whitespace-separated tokens in pairs, so a word with no number after it makes
			// nextInt throw.
			while (seed.hasNext())
				insertWord(seed.next(), seed.nextInt(), db);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
	public Cursor getallWord(SQLiteDatabase db) {
		return db.rawQuery("SELECT word, frequency FROM " + TABLE, null);
	}
	/** A word that is already there keeps one row, with the new frequency. */
	public void insertWord(String word, int frequency, SQLiteDatabase db) {
		// Replace deletes the old row and inserts a new one: you at 230, then you at 1, leaves you
		// at 1.
		db.insertWithOnConflict(TABLE, null, values(word, frequency), SQLiteDatabase.CONFLICT_REPLACE);
	}
	public void update(SQLiteDatabase db, String word, int frequency) {
		// Changes nothing when the word has no row; unlike insertWord, it never adds one.
		db.update(TABLE, values(word, frequency), "word = ?", new String[] { word });
	}
	private static ContentValues values(String word, int frequency) {
		ContentValues values = new ContentValues();
		values.put("word", word);
		values.put("frequency", frequency);
		return values;
	}
}
