/*
 * Checks the lawyer and about screens. Each callout button opens the callout screen with its own
 * text, and only the bio callout shows its image. Page buttons open the firm's site in a browser,
 * and the callout's call button dials the firm.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LawyerAboutTest
{
	/**
	 * Opens the callout from the given button. It then compares the callout's text with the string
	 * resource and its image's visibility with the expected value.
	 */
	private static void assertCallout(Activity from, int button, int text, int imageVisibility)
	{
		CalloutActivity callout = Screens.open(from, button, CalloutActivity.class);
		assertEquals(RuntimeEnvironment.getApplication().getString(text), Screens.text(callout, R.id.text));
		assertEquals(imageVisibility, callout.findViewById(R.id.image).getVisibility());
	}

	@Test
	public void lawyerButtonsOpenTheirCallouts()
	{
		Activity lawyer = Screens.open(Screens.start(HomeActivity.class), R.id.lawyer, LawyerActivity.class);
		assertCallout(lawyer, R.id.rights, R.string.rights, View.GONE);
		assertCallout(lawyer, R.id.recovery, R.string.recovery, View.GONE);
	}

	@Test
	public void aboutButtonsOpenCalloutsAndPages()
	{
		AboutActivity about = Screens.start(AboutActivity.class);
		assertCallout(about, R.id.aaronsachs, R.string.aaronsachs, View.GONE);
		assertCallout(about, R.id.experience, R.string.experience, View.GONE);
		// The accolades button shows the million string, so button ids and string ids need not
		// match.
		assertCallout(about, R.id.accolades, R.string.million, View.GONE);
		assertCallout(about, R.id.practices, R.string.practice, View.GONE);
		// Only the bio callout keeps its image visible.
		assertCallout(about, R.id.aaron, R.string.bio, View.VISIBLE);

		int[] buttons = {R.id.other, R.id.auto, R.id.truck, R.id.motorcycle, R.id.workers, R.id.ssd};
		String[] labels = {"Other Attorneys", "Auto Accidents", "Truck Accidents", "Motorcycle Accidents", "Workers Compensation", "Social Security Disability"};
		// Paths appended to the site root, one per button, in the same order as the labels.
		String[] pages = {"meet-our-team", "areas-of-practice/auto-accidents",
				"areas-of-practice/auto-accidents/types-of-accidents/semi-truck-accident",
				"areas-of-practice/auto-accidents/types-of-accidents/motorcycle-accidents",
				"areas-of-practice/workers-compensation", "areas-of-practice/social-security-disability"};
		assertEquals("Jordan Hale", ((Button) about.findViewById(R.id.aaron)).getText().toString());
		// Each button's label and the view intent it starts are checked in index order.
		for (int i = 0; i < buttons.length; i++)
		{
			assertEquals(labels[i], ((Button) about.findViewById(buttons[i])).getText().toString());
			Intent page = Screens.tap(about, buttons[i]);
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("http://www.injury-firm.example/" + pages[i], page.getDataString());
		}
	}

	@Test
	public void calloutCallsTheFirm()
	{
		// Started on its own, with no caller intent, the callout still calls a fixed number.
		Intent call = Screens.tap(Screens.start(CalloutActivity.class), R.id.call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-010-0100", call.getDataString());
	}
}
