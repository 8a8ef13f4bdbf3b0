/*
 * Drives the checklist as a user reaches it, from the home screen. It checks that boxes toggle,
 * that clear empties them all and that each call button starts the expected intent.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChecklistActivityTest
{
	@Test
	public void boxesCheckAndClearAndCallButtonsCall()
	{
		ChecklistActivity checklist = Screens.open(Screens.start(HomeActivity.class), R.id.checklist, ChecklistActivity.class);
		int[] boxes = {R.id.checkbox0, R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4,
				R.id.checkbox5, R.id.checkbox6, R.id.checkbox7, R.id.checkbox8, R.id.checkbox9};
		// All ten start unchecked, so the later all-unchecked check proves that clear worked and
		// not just that the screen is fresh.
		for (int box : boxes)
			assertFalse(((CheckBox) checklist.findViewById(box)).isChecked());
		Screens.tap(checklist, R.id.checkbox2);
		Screens.tap(checklist, R.id.checkbox9);
		assertTrue(((CheckBox) checklist.findViewById(R.id.checkbox2)).isChecked());
		assertTrue(((CheckBox) checklist.findViewById(R.id.checkbox9)).isChecked());
		Screens.tap(checklist, R.id.clear);
		for (int box : boxes)
			assertFalse(((CheckBox) checklist.findViewById(box)).isChecked());

		Intent police = Screens.tap(checklist, R.id.call0);
		assertEquals(Intent.ACTION_CALL, police.getAction());
		assertEquals("tel:911", police.getDataString());
		// The dial intent carries no number, so its data is null.
		Intent insurance = Screens.tap(checklist, R.id.call1);
		assertEquals(Intent.ACTION_DIAL, insurance.getAction());
		assertNull(insurance.getData());
		// Each tap pops the next started intent, so the three calls are checked in tap order.
		Intent firm = Screens.tap(checklist, R.id.call2);
		assertEquals(Intent.ACTION_CALL, firm.getAction());
		assertEquals("tel:555-010-0100", firm.getDataString());
	}
}
