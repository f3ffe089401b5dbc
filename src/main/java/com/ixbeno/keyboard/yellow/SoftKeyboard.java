/*
 * Handles each key in onKey: letters grow a composing word kept in a buffer and shown as the
 * editor's composing text, delete shrinks it, and a separator commits it. commitWord is the one
 * commit path, shared by separators and tapped suggestions; it both learns the word and empties
 * the buffer. After every key the suggestion strip is rebuilt from the buffer.
 */
package com.ixbeno.keyboard.yellow;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Typed letters compose a word; the strip suggests words of its prefix; ended words are learned. */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
	CustomDictionary dictionary;
	/**
	 * Always equals the editor's composing text, and is emptied on each new input and each commit.
	 */
	private final StringBuilder word = new StringBuilder();
	LinearLayout candidates;
	private String wordSeparators;

	@Override
	public void onCreate() {
		super.onCreate();
		dictionary = new CustomDictionary(this);
		wordSeparators = getString(R.string.word_separators);
	}

	@Override
	public void onDestroy() {
		dictionary.close();
		super.onDestroy();
	}

	@Override
	public View onCreateInputView() {
		KeyboardView keyboardView = (KeyboardView) getLayoutInflater().inflate(R.layout.input, null);
		keyboardView.setKeyboard(new Keyboard(this, R.xml.qwerty));
		keyboardView.setOnKeyboardActionListener(this);
		return keyboardView;
	}

	@Override
	public View onCreateCandidatesView() {
		candidates = new LinearLayout(this);
		return candidates;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
		// A new editor must not inherit a half-typed word: typing t after switching editors gives
		// t, not the old word plus t.
		word.setLength(0);
	}

	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (word.length() > 0) {
				word.setLength(word.length() - 1);
				ic.setComposingText(word, 1);
			} else {
				// With nothing composing, delete removes one committed character before the
				// cursor: typing ab, space, c, delete, delete leaves ab.
				ic.deleteSurroundingText(1, 0);
			}
		} else if (wordSeparators.indexOf(primaryCode) >= 0) {
			// Two separators in a row commit an empty word, which commitWord does not learn.
			commitWord(word.toString());
			sendKeyChar((char) primaryCode);
		} else {
			word.append((char) primaryCode);
			ic.setComposingText(word, 1);
		}
		updateCandidates();
	}

	private void commitWord(String text) {
		getCurrentInputConnection().commitText(text, 1);
		if (text.length() > 0)
			dictionary.checkWord(text);
		word.setLength(0);
	}

	private void updateCandidates() {
		setCandidatesViewShown(true);
		candidates.removeAllViews();
		if (word.length() == 0)
			return;
		// One clickable view per prefix word, in the map's key order; a tap commits that word, and
		// the buffer is then empty, so the strip is cleared.
		for (final String suggestion : dictionary.getPrefixWords(word.toString()).keySet()) {
			TextView view = new TextView(this);
			view.setText(suggestion);
			view.setPadding(20, 10, 20, 10);
			view.setOnClickListener(v -> {
				commitWord(suggestion);
				updateCandidates();
			});
			candidates.addView(view);
		}
	}

	public void onPress(int primaryCode) {
	}

	public void onRelease(int primaryCode) {
	}

	public void onText(CharSequence text) {
	}

	public void swipeLeft() {
	}

	public void swipeRight() {
	}

	public void swipeDown() {
	}

	public void swipeUp() {
	}
}
