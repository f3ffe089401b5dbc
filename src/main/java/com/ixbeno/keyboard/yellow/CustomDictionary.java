/*
 * Keeps a word-frequency dictionary for suggestions in two places at once: an SQLite table and an
 * in-memory trie built from it. The constructor opens the database and takes one of two paths. If
 * the table exists, it loads it into the trie. Otherwise it creates the table, fills it from
 * bundled assets, builds the trie and merges in the user dictionary. Callers then ask for prefix
 * completions ordered by frequency and report typed words through checkWord, which keeps the trie
 * and the table in step; close releases the database.
 */
package com.ixbeno.keyboard.yellow;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixbeno.keyboard.yellow.dictionary.DatabaseProviderClass;
import com.ixbeno.keyboard.yellow.dictionary.TreeProvider;
import com.ixbeno.keyboard.yellow.dictionary.UserDictionaryProvider;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CustomDictionary {
	/**
	 * Frequency given to a word the first time it is recorded, used alike for the trie and the
	 * table.
	 */
	private int newWordFrequency = 150;
	private Context context;
	DatabaseProviderClass database;
	SQLiteDatabase db;
	private Cursor databaseCursor;
	TreeProvider tree;
	UserDictionaryProvider userdictionary;
	public CustomDictionary(Context context) {
		this.context = context;
		database = new DatabaseProviderClass(context);
		db = this.database.getWritableDatabase();
		tree = new TreeProvider();
		userdictionary = new UserDictionaryProvider();
		if (database.TableExist(db)) {
			DatabaseToTrie();
		} else {
			createNewDatabase();
		}
	}
	private void DatabaseToTrie() {
		long t1 = System.currentTimeMillis();
		databaseCursor = database.getallWord(db);
		tree.DatabaseToTrie(databaseCursor);
		long t2 = System.currentTimeMillis();
		System.out.println(t2-t1);
	}
	private void createNewDatabase() {
		long t1 = System.currentTimeMillis();
		database.createTable(db);
		database.AssetsToDatabase(db,context);
		DatabaseToTrie();
		tree = userdictionary.UserdictToTreeAndDB(context,tree,database,db);
	}
	public Map<String, Integer> getPrefixWords(String word) {
		Map<String, Integer> unsortedMap = tree.getSamePrefixWords(word);
		// The typed word itself is dropped so that only other completions are suggested.
		unsortedMap.remove(word);
		return sortByValue(unsortedMap);
	}
	/**
	 * Orders entries by value, highest first, and copies them into a LinkedHashMap so iteration
	 * keeps that order; for example {cat=3, car=7} comes back as car then cat.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map sortByValue(Map unsortedMap) {

        List list = new LinkedList(unsortedMap.entrySet());

        // Highest value first
        Collections.sort(list, new Comparator() {
             public int compare(Object o1, Object o2) {
                  return ((Comparable) ((Map.Entry) (o2)).getValue())
                 .compareTo(((Map.Entry) (o1)).getValue());
             }
        });

        Map sortedMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext();) {
               Map.Entry entry = (Map.Entry) it.next();
               sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
   }
	public void checkWord(String word) {
		if (tree.isWord(word)) {
			updatefrequency(word);
		} else {
			addWord(word);
		}
	}
	private void addWord(String word) {
		tree.insert(word,newWordFrequency);
		userdictionary.addWord(context,word);
		database.insertWord(word,newWordFrequency,db);
	}
	private void updatefrequency(String word) {
		tree.updatefrequency(word);
		// The count is read back from the trie after it is updated, so the table stores the same
		// value the trie now holds.
		database.update(db,word,tree.trie.get(word));
	}
	public void close() {
		database.close();
		db.close();
	}
}
