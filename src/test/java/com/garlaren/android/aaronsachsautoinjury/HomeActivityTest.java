/*
 * Checks that the home call button asks before calling 911, with the disclaimer shown in between.
 * Dialog buttons post their work, so the main looper is idled after each click.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest
{
	@Test
	public void call911AsksFirstAndDisclaimerShows()
	{
		HomeActivity home = Screens.start(HomeActivity.class);
		// Tapping call starts nothing by itself; it only shows the confirmation.
		assertNull(Screens.tap(home, R.id.call));
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to call 911?", shadowOf(ask).getMessage());
		// Cancel closes the prompt and starts no call.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		// The disclaimer in between clears the shared builder's buttons; the prompt sets them again.
		Screens.tap(home, R.id.disclaimer);
		AlertDialog disclaimer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(disclaimer.isShowing());
		assertEquals("Mobile Disclaimer", shadowOf(disclaimer).getTitle());
		disclaimer.dismiss();

		Screens.tap(home, R.id.call);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The positive button is labelled again after the disclaimer, which shows that the prompt
		// rebuilt its buttons.
		assertEquals("Call 911", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(home).getNextStartedActivity();
		// Confirming starts a direct call to 911.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:911", call.getDataString());
	}
}
