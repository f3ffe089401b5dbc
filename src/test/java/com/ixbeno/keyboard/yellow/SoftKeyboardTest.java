/*
 * Types into a bound EditText through onKey, then reads back the editor text and the suggestion
 * strip.
 */
package com.ixbeno.keyboard.yellow;

import static org.junit.Assert.*;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
	private final SoftKeyboard keyboard = StartApp.startKeyboard();
	/**
	 * Built after the keyboard field, so each test starts with an editor already bound.
	 */
	private final EditText editor = editor();

	private EditText editor() {
		EditText editor = new EditText(RuntimeEnvironment.getApplication());
		StartApp.startInput(keyboard, editor);
		return editor;
	}

	private void type(String keys) {
		for (char key : keys.toCharArray())
			keyboard.onKey(key == '<' ? Keyboard.KEYCODE_DELETE : key, null);
	}

	@Test
	public void typingComposesWordAndSuggestsItsPrefix() {
		Keyboard keys = ((KeyboardView) keyboard.onCreateInputView()).getKeyboard();
		assertEquals('q', keys.getKeys().get(0).codes[0]);
		type("yo");
		assertEquals("yo", editor.getText().toString());
		assertEquals("[you your]", StartApp.suggestions(keyboard));
		// Binding a second editor restarts input, so the composing yo does not carry into it.
		EditText next = editor();
		type("t");
		assertEquals("t", next.getText().toString());
	}

	@Test
	public void spaceCommitsAndLearnsTheWord() {
		// The space commits yak and learns it; ya then suggests only yak.
		type("yak ya");
		assertEquals("yak ya", editor.getText().toString());
		assertEquals("[yak]", StartApp.suggestions(keyboard));
	}

	@Test
	public void tappingSuggestionCommitsAndLearnsIt() {
		type("yo");
		// Index 1 is your, after you.
		keyboard.candidates.getChildAt(1).performClick();
		assertEquals("your", editor.getText().toString());
		assertEquals(Integer.valueOf(175), keyboard.dictionary.tree.trie.get("your"));
	}

	@Test
	public void deleteShortensWordOrDeletesBeforeIt() {
		// Delete first drops c from the composing word; the next one, with nothing composing,
		// removes the space.
		type("ab c<");
		assertEquals("ab ", editor.getText().toString());
		type("<");
		assertEquals("ab", editor.getText().toString());
	}
}
