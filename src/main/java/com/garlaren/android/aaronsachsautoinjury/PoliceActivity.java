/*
 * Collects personal and incident details from the police form and, on submit, passes them to an
 * email app the user picks. The text fields are held as final locals so the click listener can
 * read their contents at click time and join them into a labelled plain-text body. Nothing is
 * validated, so empty fields are sent as blank values after their labels.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class PoliceActivity extends Activity{
	/**
	 * Subject and recipient list are shared by every report sent from this screen, and EXTRA_EMAIL
	 * takes a String array, hence the one-element array.
	 */
	private static final String SUBJECT = "Sample Firm - Android Police Report Form";
	private static final String[] EMAILS = {"office@firm.example"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.police);
		
		final EditText personal_name = (EditText)findViewById(R.id.personal_name);
		final EditText personal_address = (EditText)findViewById(R.id.personal_address);
		final EditText personal_citystate = (EditText)findViewById(R.id.personal_citystate);
		final EditText personal_phone = (EditText)findViewById(R.id.personal_phone);
		final EditText personal_email = (EditText)findViewById(R.id.personal_email);
		
		final EditText date = (EditText)findViewById(R.id.date);
		final EditText street = (EditText)findViewById(R.id.street);
		final EditText citycounty = (EditText)findViewById(R.id.city);
		final EditText report = (EditText)findViewById(R.id.report);
		final EditText injury = (EditText)findViewById(R.id.injury);
		
		Button submit = (Button)findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The message/rfc822 type limits the chooser to apps that handle email, and
				// createChooser shows the picker on each submit instead of reusing a default app.
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
					.setType("message/rfc822")
					.putExtra(Intent.EXTRA_EMAIL, PoliceActivity.EMAILS)
					.putExtra(Intent.EXTRA_CC, new String[]{"backupcopy@developer.example"})
					.putExtra(Intent.EXTRA_SUBJECT, PoliceActivity.SUBJECT)
					.putExtra(Intent.EXTRA_TEXT, "Personal Information" 
							+ "\nName: " + personal_name.getText().toString()
							+ "\nAddress: " + personal_address.getText().toString()
							+ "\nCity/State: " + personal_citystate.getText().toString()
							+ "\nPhone: " + personal_phone.getText().toString()
							+ "\nEmail: " + personal_email.getText().toString()
							+ "\n" + "\n" + "Incident Information"
							+ "\nDate: " + date.getText().toString()
							+ "\nStreet: " + street.getText().toString()
							+ "\nCity/County: " + citycounty.getText().toString()
							+ "\nPolice Report: " + report.getText().toString()
							+ "\nWere you injured?: " + injury.getText().toString()
							),
					"Send your email in:"));
			}	
		});
	}
}
