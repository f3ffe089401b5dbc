/*
 * Setup screen that guides the user through enabling this keyboard in system settings and picking
 * it as the current input method. On create it loads the layout, starts the search SDK and
 * requests an interstitial ad that is shown as soon as it arrives. Each time the screen resumes or
 * regains focus, it checks the enabled and default input methods and greys out the step buttons
 * already done. Button handlers wired from the layout open settings or the picker behind an
 * explanatory dialog, open preferences, or rate or share the app.
 */
package com.ixbeno.keyboard.yellow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.searchboxsdk.android.StartAppSearch;

import java.util.List;

public class SelectKeyboard extends Activity implements AdListener {
	SharedPreferences prefs = null;
	private InterstitialAd interstitial;
	InputMethodManager imm = null;
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onResume() {
		super.onResume();
		checkEnabled();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_keyboard);
		this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Private preferences file used only to remember whether openPreference has already forced
		// the soft keyboard open.
		prefs = getSharedPreferences("FirstT", Context.MODE_PRIVATE);

		StartAppSearch.init(this, getString(R.string.start_app_dev_id),
				getString(R.string.start_app_app_id));
		interstitial = new InterstitialAd(this, getString(R.string.ab_mob_unit_id));
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		// This activity is its own listener, so onReceiveAd can show the interstitial once loading
		// finishes.
		interstitial.setAdListener(this);

	}

	/**
	 * Disables button2 when the system default input method belongs to this package, and button1
	 * when this package is in the enabled list; buttons are only ever disabled here, never
	 * re-enabled.
	 */
	private void checkEnabled() {
		List<InputMethodInfo> ims = imm.getEnabledInputMethodList();
		for (int i = 0; i < ims.size(); i++) {

			final String id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD);

			if (id.startsWith(this.getPackageName()))
				disableOption2();

			InputMethodInfo imi = ims.get(i);
			if (imi.getPackageName().equals(this.getPackageName()))
				disableOption1();

		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void disableOption2() {
		Button imePick = findViewById(R.id.button2);
		imePick.setEnabled(false);
		imePick.setFocusable(false);

	}

	private void disableOption1() {
		Button keyboardEnable = findViewById(R.id.button1);
		keyboardEnable.setEnabled(false);
		keyboardEnable.setFocusable(false);

	}

	public void openKeyboardEnabler(View v) {

		String message = "On Next Screen \n\n>> Check Keyboard"
				+ " Option \n\n>> Ignore the warning as we are not going to store any credentials"
				+ "\n\n>> Press Back to complete the process";
		createAlertAndMove(message, 1);

	}

	public void openDefaultKeyboardSelector(View v) {
		showIMpicker();

	}

	private void showIMpicker() {
		InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}

	/**
	 * Rechecks on focus changes too, so the buttons update when a dialog such as the picker closes
	 * over this screen.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		checkEnabled();

	}

	public void openPreference(View v) {
		Intent intent = new Intent(this, ImePreferences.class);
		startActivity(intent);

		// On the first call only, the flag is set to 1 and the soft keyboard is forced open; later
		// calls just start the preferences screen.
		if (prefs.getInt("showKeyboardFirstTime", 0) == 0) {

			SharedPreferences.Editor edit = prefs.edit();

			edit.putInt("showKeyboardFirstTime", 1);
			edit.commit();

			imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		}

	}

	public void disableKeyboard(View v) {

		String message = "On Next Screen \n\n>> Select a keyboard from the options given below";
		createAlertAndMove(message, 0);

	}
	public void onClickRate(View view) {
		final String appPackageName = getPackageName();
        // Opens the store listing for this package through the market scheme.
        String url = "market://details?id="+appPackageName;
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(url));
	    startActivity(i);
	}
	/**
	 * With flag 1, pressing Ok sends the user to the system input method settings; any other value
	 * opens the input method picker. The dialog cannot be dismissed without pressing Ok.
	 */
	private void createAlertAndMove(String message, int flag) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.ime_name));

		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setIcon(R.drawable.ic_launcher);

		builder.setNeutralButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						if (flag == 1)

							startActivity(new Intent(
									Settings.ACTION_INPUT_METHOD_SETTINGS));
						else

							showIMpicker();

						dialog.cancel();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_select_keyboard, menu);

		return true;
	}

	public void onClickShare(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(Intent.EXTRA_SUBJECT, "Awesome "
				+ getString(R.string.ime_name));
		intent.putExtra(Intent.EXTRA_TITLE, "Awesome "
				+ getString(R.string.ime_name));
		intent.putExtra(Intent.EXTRA_TEXT, getCaptionShareApp());
		startActivity(Intent.createChooser(intent, "Choose"));

	}

	/**
	 * The %s in the template is filled with this package name to form the store link.
	 */
	private String getCaptionShareApp() {
		String template = "";
		template += "Hey there,\n\nI found this awesome "+getString(R.string.ime_name)+" app on the Play Store.";
		template += "\nIt's so cute and adorable";
		template += "\nDownload it for free on: \nhttps://play.google.com/store/apps/details?id=%s";
		return String.format(template,getPackageName());
	}


	/**
	 * Scans every installed application for an exact package name match and stops at the first
	 * hit.
	 */
	public boolean isPackageExists(String targetPackage) {
		boolean found = false;
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)) {
				found = true;
				break;
			}
		}

		return found;
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
	    Log.d("OK","Received ad");
	    // Only the interstitial requested in onCreate is shown; any other ad passed to this
	    // listener is just logged.
	    if (ad == interstitial) {
	      interstitial.show();
	    }
		
	}

}
