package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the tests do as a user and as the system: tap, type, start what was asked for, wait. */
final class Screens
{
	static <T extends Activity> T start(Class<T> screen)
	{
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Taps the view and returns the intent the activity then started, or null. */
	static Intent tap(Activity activity, int id)
	{
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps the view and starts the activity it asked for, as the system would. */
	static <T extends Activity> T open(Activity from, int id, Class<T> screen)
	{
		Intent intent = tap(from, id);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps the view and returns the mail handed to the chooser. */
	static Intent mail(Activity activity, int id)
	{
		Intent chooser = tap(activity, id);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send your email in:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		return mail;
	}

	static void type(Activity activity, int id, String text)
	{
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets background work and the main looper run until done holds, for ten seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
