// Stand-in for the search/ad SDK, which can't be had here: init only logs.
package com.searchboxsdk.android;

import android.app.Activity;
import android.util.Log;

public class StartAppSearch {
    public static void init(Activity activity, String devId, String appId) {
        Log.i("StartAppSearch", "init " + devId + " " + appId);
    }
}
