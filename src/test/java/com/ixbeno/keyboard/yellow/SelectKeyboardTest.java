/*
 * Drives SelectKeyboard through Robolectric, clicking its buttons and reading the intents, dialogs
 * and input method state they leave behind. clickDialogOk presses a dialog's neutral button, then
 * runs the main looper so that work posted by the click finishes before the asserts. The ad and
 * search stubs only log, so their log tags show whether the activity called them.
 */
package com.ixbeno.keyboard.yellow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceCategory;
import android.provider.Settings;
import android.view.inputmethod.*;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectKeyboardTest {
	/**
	 * A new activity per test, since JUnit makes a new instance of the class for each test method.
	 */
	private final SelectKeyboard activity = Robolectric.setupActivity(SelectKeyboard.class);

	/** The input method picker has no Robolectric shadow: this one counts its calls. */
	@Implements(InputMethodManager.class)
	public static class PickerShadow extends ShadowInputMethodManager {
		/**
		 * Static, so the test can read it without the shadow instance; only the test that installs
		 * the shadow can raise it.
		 */
		static int pickerShown;

		@Implementation
		protected void showInputMethodPicker() {
			pickerShown++;
		}
	}

	/**
	 * Null when the click starts no activity.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private void clickDialogOk() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithWordedButtonsStartsSearchAndShowsTheAd() {
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button_share, R.id.button_g })
			assertTrue(((Button) activity.findViewById(id)).getText().length() > 0);
		assertFalse(ShadowLog.getLogsForTag("StartAppSearch").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	/**
	 * Sets the default input method before the focus change, so the new value is in place when the
	 * activity gains focus.
	 */
	private void focusWithDefaultKeyboard(String id) {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
		activity.onWindowFocusChanged(true);
	}

	@Test
	public void buttonsFollowEnabledAndDefaultKeyboard() throws Exception {
		// Finds this app's own input method service by querying for services that handle the input
		// method interface; get(0) fails unless the manifest declares one.
		Intent bind = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(activity.getPackageName());
		InputMethodInfo ours = new InputMethodInfo(activity, activity.getPackageManager()
				.queryIntentServices(bind, PackageManager.GET_META_DATA).get(0));
		shadowOf(activity.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(ours));
		// Ours is enabled but not the default: button1 is off and button2 is on.
		focusWithDefaultKeyboard("other.ime/.Ime");
		assertFalse(activity.findViewById(R.id.button1).isEnabled());
		assertTrue(activity.findViewById(R.id.button2).isEnabled());

		// Once ours is the default, button2 turns off as well.
		focusWithDefaultKeyboard(ours.getId());
		assertFalse(activity.findViewById(R.id.button2).isEnabled());
	}

	@Test
	public void enableDialogOpensInputMethodSettings() {
		click(R.id.button1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.ime_name), shadowOf(dialog).getTitle());
		clickDialogOk();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	@Config(shadows = PickerShadow.class)
	public void chooseAndDisableOpenThePicker() {
		// button2 opens the picker directly; button4 first shows a dialog, and only its OK opens
		// the picker.
		click(R.id.button2);
		assertEquals(1, PickerShadow.pickerShown);
		click(R.id.button4);
		clickDialogOk();
		assertEquals(2, PickerShadow.pickerShown);
	}

	@Test
	public void settingsOpensPreferencesAndForcesKeyboardFirstTimeOnly() {
		ShadowInputMethodManager imm = shadowOf(activity.getSystemService(InputMethodManager.class));
		// button3 starts ImePreferences and brings up the soft keyboard; after the second click
		// the keyboard must still be shown.
		assertEquals(ImePreferences.class.getName(), click(R.id.button3).getComponent().getClassName());
		assertTrue(imm.isSoftInputVisible());
		click(R.id.button3);
		assertTrue(imm.isSoftInputVisible());
	}

	@Test
	public void rateOpensStorePage() {
		assertEquals("market://details?id=com.ixbeno.keyboard.yellow", click(R.id.button_g).getDataString());
	}

	@Test
	public void shareOffersTextNamingAppAndStorePage() {
		// The share button starts a chooser, and the plain-text message sits in its EXTRA_INTENT.
		Intent message = click(R.id.button_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", message.getType());
		String text = message.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Yellow Keyboard"));
		assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.ixbeno.keyboard.yellow"));
	}

	@Test
	public void packageExistsOnlyForExactName() {
		// Only the full package name counts; a prefix of it is not reported as installed.
		assertTrue(activity.isPackageExists("com.ixbeno.keyboard.yellow"));
		assertFalse(activity.isPackageExists("com.ixbeno.keyboard"));
	}

	@Test
	public void optionsMenuHasSettings() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.menu_settings));
	}

	@Test
	public void preferencesOpenStraightIntoLanguageEntry() {
		ImePreferences preferences = Robolectric.setupActivity(ImePreferences.class);
		assertEquals(preferences.getString(R.string.settings_name), preferences.getTitle());
		PreferenceCategory general = (PreferenceCategory) preferences.getPreferenceScreen().getPreference(0);
		// The first preference of the first category opens the system's input method subtype
		// settings.
		assertEquals("android.settings.INPUT_METHOD_SUBTYPE_SETTINGS", general.getPreference(0).getIntent().getAction());
	}
}
