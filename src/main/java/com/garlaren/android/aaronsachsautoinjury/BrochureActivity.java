/*
 * Collects a requester's contact details and a choice of brochure, DVD or both, and hands them to
 * an email app as a plain-text message. Three radio buttons each copy their own label into the
 * shared type field when clicked. The submit button reads the five text fields at click time and
 * builds an ACTION_SEND intent addressed to EMAILS, with BACKUPCOPY on CC.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

public class BrochureActivity extends Activity
{
	/**
	 * Holds the label of the last clicked radio button. It stays "Brochure" if the user never taps
	 * one, whatever the layout shows as checked.
	 */
	private String				type			= "Brochure";
	private static final String	SUBJECT			= "Jordan Hale Auto Injury - Android Brochure Form";
	private static final String	EMAILS[]		= {"intake@injury-firm.example"};
	private static final String	BACKUPCOPY[]	= {"backupcopy@developer.example"};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brochure);
		
		// Declared final so the anonymous listener below can read them. Their text is read only
		// when send is clicked, not here.
		final EditText personal_name =
				(EditText) findViewById(R.id.personal_name);
		final EditText personal_address =
				(EditText) findViewById(R.id.personal_address);
		final EditText personal_citystate =
				(EditText) findViewById(R.id.personal_citystate);
		final EditText personal_phone =
				(EditText) findViewById(R.id.personal_phone);
		final EditText personal_email =
				(EditText) findViewById(R.id.personal_email);
		
		final RadioButton radio_dvd = (RadioButton) findViewById(R.id.radio_dvd);
		radio_dvd.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// Uses the button's visible label, so renaming the button in the layout changes
				// the text sent in the email.
				type = radio_dvd.getText().toString();
			}
		});
		
		final RadioButton radio_brochure = (RadioButton) findViewById(R.id.radio_brochure);
		radio_brochure.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				type = radio_brochure.getText().toString();
			}
		});
		
		final RadioButton radio_both = (RadioButton) findViewById(R.id.radio_both);
		radio_both.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				type = radio_both.getText().toString();
			}
		});
		
		Button send = (Button) findViewById(R.id.submit);
		send.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// The message/rfc822 type steers the chooser toward email apps. createChooser
				// shows the "Send your email in:" picker each time instead of using a default app.
				// Empty fields still produce their line; for example, "Phone: " is followed by
				// nothing.
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
						.setType("message/rfc822")
						.putExtra(Intent.EXTRA_EMAIL, EMAILS)
						.putExtra(Intent.EXTRA_CC, BACKUPCOPY)
						.putExtra(Intent.EXTRA_SUBJECT, SUBJECT)
						.putExtra(Intent.EXTRA_TEXT,
								"Personal Information" + "\n" +
										"Name: " +
										personal_name.getText().toString() +
										"\n" + "Address: " +
										personal_address.getText().toString() +
										"\n" + "City/State: " +
										personal_citystate.getText().toString() +
										"\n" + "Phone: " +
										personal_phone.getText().toString() + "\n" +
										"Email: " +
										personal_email.getText().toString() + "\n\n" +
										"Type of Brochure: "
										+ type),
						"Send your email in:"));
			}
		});
	}
}
