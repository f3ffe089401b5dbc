/*
 * Mirrors the words table in a sorted map: DatabaseToTrie loads it in one pass, insert and
 * updatefrequency change single words, and prefix lookups read one key range.
 */
package com.ixbeno.keyboard.yellow.dictionary;

import android.database.Cursor;

import java.util.Map;
import java.util.TreeMap;

/** The in-memory tree of words and their frequencies, sorted so that a prefix is one range. */
public class TreeProvider {
	public final TreeMap<String, Integer> trie = new TreeMap<>();

	/** Loads every row of a cursor over (word, frequency), then closes it. */
	public void DatabaseToTrie(Cursor cursor) {
		while (cursor.moveToNext())
			trie.put(cursor.getString(0), cursor.getInt(1));
		cursor.close();
	}
	public void insert(String word, int frequency) {
		trie.put(word, frequency);
	}
	public boolean isWord(String word) {
		return trie.containsKey(word);
	}
	public void updatefrequency(String word) {
		// An unknown word starts at 1; a known one gains 1, as your goes from 174 to 175.
		trie.merge(word, 1, Integer::sum);
	}
	/** A new map of every word that starts with the prefix; changing it leaves the tree as it is. */
	public Map<String, Integer> getSamePrefixWords(String prefix) {
		// The end bound is exclusive, so prefix yo covers you and your but not yp.
		return new TreeMap<>(trie.subMap(prefix, prefix + Character.MAX_VALUE));
	}
}
