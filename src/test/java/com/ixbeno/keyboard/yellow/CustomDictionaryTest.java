/*
 * Builds CustomDictionary on Robolectric's SQLite with a fake one-row user dictionary, then checks
 * prefix lookups, learning and a second start.
 */
package com.ixbeno.keyboard.yellow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.UserDictionary.Words;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDictionaryTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowContentResolver resolver = shadowOf(context.getContentResolver());

	/**
	 * One word with its frequency, under the columns that the user dictionary query asks for.
	 */
	private void serveUserDictionary(String word, int frequency) {
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(List.of(Words.WORD, Words.FREQUENCY));
		cursor.setResults(new Object[][] { { word, frequency } });
		resolver.setCursor(Words.CONTENT_URI, cursor);
	}

	@Test
	public void firstRunSeedsFromAssetsAndUserDictionaryAndRanksOtherWords() {
		serveUserDictionary("yellow", 200);
		CustomDictionary dictionary = new CustomDictionary(context);
		// Keys come highest frequency first, and the user dictionary's yellow at 200 falls between
		// the seeded words.
		assertEquals("{you=230, yellow=200, your=174}", dictionary.getPrefixWords("y").toString());
		// The prefix itself is left out: you matches both you and your, yet only your is returned,
		// while prefix yo still includes you.
		assertEquals("{your=174}", dictionary.getPrefixWords("you").toString());
		assertTrue(dictionary.getPrefixWords("yo").containsKey("you"));
	}

	@Test
	public void checkWordEntersNewAt150InUserDictionaryAndBumpsKnownByOne() {
		CustomDictionary dictionary = new CustomDictionary(context);
		dictionary.checkWord("yellow");
		dictionary.checkWord("your");
		// yellow was unknown and enters at 150; your was known and goes from 174 to 175.
		assertEquals("{you=230, your=175, yellow=150}", dictionary.getPrefixWords("y").toString());
		// Only the new word is written to the user dictionary.
		assertEquals(1, resolver.getInsertStatements().size());
		assertEquals("yellow", resolver.getInsertStatements().get(0).getContentValues().getAsString(Words.WORD));
	}

	@Test
	public void laterRunLoadsLearnedWordsWithoutSeedingAgain() {
		serveUserDictionary("yak", 100);
		CustomDictionary first = new CustomDictionary(context);
		first.checkWord("yellow");
		first.checkWord("yellow");
		first.close();
		assertFalse(first.db.isOpen());
		// yam is served now but is absent below, while yak from the first start and yellow,
		// learned twice to 151, remain.
		serveUserDictionary("yam", 90);
		assertEquals("{you=230, your=174, yellow=151, yak=100}", new CustomDictionary(context).getPrefixWords("y").toString());
	}
}
