/*
 * Prints the launcher's title and each button's label and state. It then starts the keyboard,
 * binds it to a fresh editor and types the characters of the word property one by one, printing
 * the editor text and the suggestions after each, and ends with a space. The startKeyboard,
 * startInput and suggestions helpers are shared with SoftKeyboardTest.
 */
package com.ixbeno.keyboard.yellow;

import android.os.Binder;
import android.os.IBinder;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start, in the app's host Robolectric: opens SelectKeyboard as Android does, then binds the
 * keyboard to an editor and types -Dword. Run by: mvn -q test -Dtest=StartApp -Dword=th
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		SelectKeyboard launcher = Robolectric.setupActivity(SelectKeyboard.class);
		System.out.println("Screen: " + launcher.getTitle());
		// The buttons are read from button1's parent, so every child of that layout must be a
		// Button or the cast fails.
		LinearLayout buttons = (LinearLayout) launcher.findViewById(R.id.button1).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button button = (Button) buttons.getChildAt(i);
			System.out.println("  [" + button.getText() + "] " + (button.isEnabled() ? "enabled" : "disabled"));
		}
		SoftKeyboard keyboard = startKeyboard();
		EditText editor = new EditText(launcher);
		startInput(keyboard, editor);
		for (char key : System.getProperty("word", "th").toCharArray()) {
			keyboard.onKey(key, null);
			System.out.println("Typed " + key + ": editor \"" + editor.getText() + "\", suggestions " + suggestions(keyboard));
		}
		keyboard.onKey(' ', null);
		System.out.println("Typed space: editor \"" + editor.getText() + "\"");
	}

	static String suggestions(SoftKeyboard keyboard) {
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < keyboard.candidates.getChildCount(); i++)
			words.append(i == 0 ? "" : " ").append(((TextView) keyboard.candidates.getChildAt(i)).getText());
		return "[" + words + "]";
	}

	/** Starts the keyboard as Android does once it is enabled; the window token is the system's part. */
	static SoftKeyboard startKeyboard() {
		SoftKeyboard keyboard = Robolectric.setupService(SoftKeyboard.class);
		// setToken is not public SDK API, so it is reached by reflection.
		ReflectionHelpers.callInstanceMethod(keyboard.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
		keyboard.onCreateInputView();
		return keyboard;
	}

	/** Hands the keyboard an editor, as Android does when the editor gets focus. */
	static void startInput(SoftKeyboard keyboard, EditText editor) {
		EditorInfo info = new EditorInfo();
		// Hands over the editor's own InputConnection, so composing and committed text land in
		// that EditText.
		keyboard.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info);
	}
}
