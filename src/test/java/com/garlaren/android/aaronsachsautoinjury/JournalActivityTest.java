/*
 * Fills the injury journal reached from home and checks two body regions. It then checks every
 * part of the mail the journal sends.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JournalActivityTest
{
	@Test
	public void submitMailsDateCheckedRegionsAndNotes()
	{
		JournalActivity journal = Screens.open(Screens.start(HomeActivity.class), R.id.journal, JournalActivity.class);
		Screens.type(journal, R.id.date, "6/1/2026");
		Screens.type(journal, R.id.notes, "Neck stiff in the morning");
		Screens.tap(journal, R.id.front_head);
		Screens.tap(journal, R.id.back_left_leg);
		Intent mail = Screens.mail(journal, R.id.submit);
		// Recipients arrive as one comma-joined string in a single entry, unlike the three-entry
		// array of the consultation form.
		assertArrayEquals(new String[] {"intake@injury-firm.example, office@injury-firm.example, outbound@intake-service.example"},
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] {"backupcopy@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertEquals("Jordan Hale Auto Injury - Android Injury Journal", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is three lines: the date, the checked regions as words joined by a comma and
		// space, then the notes.
		assertEquals("Date: 6/1/2026\nInjuries: front head, back left leg\nNotes: Neck stiff in the morning",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
