/*
 * Settings screen for the keyboard that shows the preferences from the ime_preferences XML
 * resource; getIntent adds EXTRA_NO_HEADERS so the list shows directly without a headers pane.
 */
package com.ixbeno.keyboard.yellow;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class ImePreferences extends PreferenceActivity {
    @Override
    public Intent getIntent() {
        final Intent modIntent = new Intent(super.getIntent());
        modIntent.putExtra(EXTRA_NO_HEADERS, true);
		return modIntent;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.ime_preferences);
		setTitle(R.string.settings_name);

	}

}
