/*
 * Robolectric tests that launch the app's launcher activity and check its window flags, volume
 * stream, banner ad placement, the static ad calls (startAd, stopAd, nextAd) and dialog-driven
 * sharing. Each test gets a freshly set-up activity from start, and end stops ads afterwards.
 * AdstirView counts its start calls in adsShown and records stop, and AdstirTerminate keeps the
 * activity it was given, so the assertions read those fields.
 */
package com.elrotix.newpiano3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ad_stir.AdstirTerminate;
import com.ad_stir.AdstirView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class NewPiano3Test {

	private ActivityController<NewPiano3> controller;
	private NewPiano3 activity;
	private ViewGroup content;

	@Before
	public void start() {
		// The assertion fails early if the manifest declares no launcher entry for the package.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elrotix.newpiano3");
		assertNotNull(launch);
		// setup drives the activity through create, start, resume and visible, so the banner is
		// already added.
		controller = Robolectric.buildActivity(NewPiano3.class, launch).setup();
		activity = controller.get();
		content = activity.findViewById(android.R.id.content);
	}

	@After
	public void end() {
		// Stops the banner after each test so one test's ad state does not carry into the next.
		NewPiano3.stopAd();
	}

	private AdstirView banner() {
		// Expects the banner as first child of the last view added to the content root.
		return (AdstirView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	@Test
	public void startKeepsScreenOnAndShowsBanner() {
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		// Height is compared in pixels, which depend on the xhdpi qualifier.
		assertEquals(100, banner().getLayoutParams().height);
	}

	@Test
	public void startAdAddsOneBanner() {
		AdstirView banner = banner();
		assertSame(banner, activity.findViewById(6));
		assertTrue(banner.getParent() instanceof RelativeLayout);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, banner.getGravity());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
		// A second startAd must not add another layout, so content still has one child.
		NewPiano3.startAd();
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void stopAdForgetsBanner() {
		AdstirView banner = banner();
		NewPiano3.stopAd();
		assertTrue(banner.stopped);
		assertSame(activity, AdstirTerminate.terminated);
		// After stopAd, nextAd must not reach the old banner, so its start count stays 0.
		NewPiano3.nextAd();
		assertEquals(0, banner.adsShown);
		NewPiano3.startAd();
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void nextAdShowsNextAd() {
		NewPiano3.nextAd();
		assertEquals(1, banner().adsShown);
	}

	@Test
	public void showDialogSharesAppOnlyWhenAsked() {
		activity.showDialog("command", "other");
		activity.showDialog("title", "shareApp");
		// Neither a non-"command" title nor another message starts an activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.showDialog("command", "shareApp");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Piano3 \n[Android] https://play.google.com/store/apps/details?id=com.elrotix.newpiano3 \n"
				+ "[iOS] https://itunes.apple.com/app/piano3!-lite/id443872722?mt=8 \n", share.getStringExtra(Intent.EXTRA_TEXT));
		// With this check on, starting an activity that nothing resolves throws, so the next call
		// must handle having no share target.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.showDialog("command", "shareApp"); // nowhere to share
	}

	@Test
	public void destroyTerminatesAds() {
		controller.pause().stop().destroy();
		assertSame(activity, AdstirTerminate.terminated);
	}
}
