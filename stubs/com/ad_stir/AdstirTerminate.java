// Stand-in for AdStir's clean-up call: nothing to release; it keeps the activity it was called for.
package com.ad_stir;

import android.app.Activity;

public class AdstirTerminate {

	public static Activity terminated = null;

	public static void init(Activity activity) {
		terminated = activity;
	}
}
