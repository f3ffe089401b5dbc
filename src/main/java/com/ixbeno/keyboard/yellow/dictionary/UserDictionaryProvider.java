/*
 * Copies every user dictionary word into both the tree and the table, and hands back the same
 * tree; addWord writes a new word to the user dictionary at a fixed frequency of 150.
 */
package com.ixbeno.keyboard.yellow.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.UserDictionary.Words;

/** Joins Android's user dictionary to the tree and the table. */
public class UserDictionaryProvider {
	private static final int NEW_WORD_FREQUENCY = 150;

	public TreeProvider UserdictToTreeAndDB(Context context, TreeProvider tree,
			DatabaseProviderClass database, SQLiteDatabase db) {
		Cursor cursor = context.getContentResolver().query(Words.CONTENT_URI,
				new String[] { Words.WORD, Words.FREQUENCY }, null, null, null);
		// With no cursor, the tree is returned unchanged.
		if (cursor == null)
			return tree;
		while (cursor.moveToNext()) {
			String word = cursor.getString(0);
			int frequency = cursor.getInt(1);
			tree.insert(word, frequency);
			// This replaces any existing row, so a user word overrides a seeded one with the same
			// spelling.
			database.insertWord(word, frequency, db);
		}
		cursor.close();
		return tree;
	}
	public void addWord(Context context, String word) {
		Words.addWord(context, word, NEW_WORD_FREQUENCY, null, null);
	}
}
