/*
 * Checks that the main tab host has five tabs, each with its label, an icon and an intent for its
 * screen. It also checks that each screen starts from that intent.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void fiveTabsEachOpenTheirScreen()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowTabHost host = shadowOf((TabHost) main.findViewById(android.R.id.tabhost));
		String[] tags = {"Home", "Videos", "Social", "About", "Contact"};
		Class<?>[] screens = {HomeActivity.class, VideoActivity.class, SocialActivity.class, AboutActivity.class, ContactActivity.class};
		// One view per screen, found only if that screen set its own layout.
		int[] views = {R.id.start, R.id.video1, R.id.facebook, R.id.aaronsachs, R.id.aaron};
		for (int i = 0; i < tags.length; i++)
		{
			// Tabs are looked up by tag, and the tag is the same as the label.
			TabHost.TabSpec spec = host.getSpecByTag(tags[i]);
			assertEquals(tags[i], shadowOf(spec).getIndicatorLabel());
			assertNotNull(shadowOf(spec).getIndicatorIcon());
			// Tab content is an intent naming the activity class, and the screen is then built
			// with that same intent.
			Intent intent = shadowOf(spec).getContentAsIntent();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			assertNotNull(screen.findViewById(views[i]));
		}
	}
}
