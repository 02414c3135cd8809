// Stand-in for AdStir's banner view: the ad service is not rebuilt and no network is reached.
package com.ad_stir;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdstirView extends RelativeLayout {

	public int adsShown;
	public boolean stopped;

	public AdstirView(Context context, String mediaId, int spotNo) {
		super(context);
	}

	public void start() {
		adsShown++;
	}

	public void stop() {
		stopped = true;
	}
}
