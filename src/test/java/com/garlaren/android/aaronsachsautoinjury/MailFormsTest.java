/*
 * Fills the consultation, brochure and police report forms through each button that opens them. It
 * checks every mail's subject, recipients, copy and body. Each body starts with the same personal
 * block, then a blank line, then the form's own section.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailFormsTest
{
	/**
	 * The personal block as each form prints it, one label per line, matching what fillPersonal
	 * types.
	 */
	private static final String PERSONAL = "Personal Information\nName: Pat Doe\nAddress: 1 Elm St\nCity/State: Anytown, ST\nPhone: 555-0101\nEmail: pat@mail.example";

	private static void fillPersonal(Activity form)
	{
		Screens.type(form, R.id.personal_name, "Pat Doe");
		Screens.type(form, R.id.personal_address, "1 Elm St");
		Screens.type(form, R.id.personal_citystate, "Anytown, ST");
		Screens.type(form, R.id.personal_phone, "555-0101");
		Screens.type(form, R.id.personal_email, "pat@mail.example");
	}

	@Test
	public void consultationFromHomeAndLawyer()
	{
		Activity home = Screens.start(HomeActivity.class);
		Activity lawyer = Screens.open(home, R.id.lawyer, LawyerActivity.class);
		// The same form class is opened from home and from the lawyer screen, and both must
		// produce identical mail.
		for (Activity form : new Activity[] {Screens.open(home, R.id.case1, ConsultationActivity.class),
				Screens.open(lawyer, R.id.consultation, ConsultationActivity.class)})
		{
			fillPersonal(form);
			Screens.type(form, R.id.question, "Who pays my bills?");
			Intent mail = Screens.mail(form, R.id.submit);
			assertEquals("Jordan Hale Auto Injury - Android Free Consultation Form", mail.getStringExtra(Intent.EXTRA_SUBJECT));
			// Three recipients as separate entries; the brochure form has one, and the police form
			// a different one.
			assertArrayEquals(new String[] {"intake@injury-firm.example", "office@injury-firm.example", "outbound@intake-service.example"},
					mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertArrayEquals(new String[] {"backupcopy@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
			assertEquals(PERSONAL + "\n\nQuestion: Who pays my bills?", mail.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void brochureFromHomeAndLawyerWithTheChosenType()
	{
		Activity home = Screens.start(HomeActivity.class);
		Activity fromHome = Screens.open(home, R.id.brochure, BrochureActivity.class);
		fillPersonal(fromHome);
		// The radio choice picks the brochure type printed after the personal block.
		Screens.tap(fromHome, R.id.radio_dvd);
		Intent mail = Screens.mail(fromHome, R.id.submit);
		assertEquals("Jordan Hale Auto Injury - Android Brochure Form", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] {"intake@injury-firm.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] {"backupcopy@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
		assertEquals(PERSONAL + "\n\nType of Brochure: DVD", mail.getStringExtra(Intent.EXTRA_TEXT));

		// The lawyer screen's DVD button also opens the brochure form, and no personal fields are
		// typed there.
		Activity fromLawyer = Screens.open(Screens.open(home, R.id.lawyer, LawyerActivity.class), R.id.dvd, BrochureActivity.class);
		Screens.tap(fromLawyer, R.id.radio_both);
		// Splitting on the blank line isolates the type section; empty personal fields still print
		// their labels before it.
		assertEquals("Type of Brochure: Both", Screens.mail(fromLawyer, R.id.submit).getStringExtra(Intent.EXTRA_TEXT).split("\n\n")[1]);
	}

	@Test
	public void policeReport()
	{
		Activity form = Screens.open(Screens.start(HomeActivity.class), R.id.police, PoliceActivity.class);
		fillPersonal(form);
		Screens.type(form, R.id.date, "5/30/2026");
		Screens.type(form, R.id.street, "Main St");
		Screens.type(form, R.id.city, "Anytown");
		Screens.type(form, R.id.report, "R-77");
		Screens.type(form, R.id.injury, "Yes");
		Intent mail = Screens.mail(form, R.id.submit);
		// The police form has a different subject prefix and its own single recipient.
		assertEquals("Sample Firm - Android Police Report Form", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] {"office@firm.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] {"backupcopy@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
		// The incident section follows the personal block, in the order its fields appear here.
		assertEquals(PERSONAL + "\n\nIncident Information\nDate: 5/30/2026\nStreet: Main St\nCity/County: Anytown\nPolice Report: R-77\nWere you injured?: Yes",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
