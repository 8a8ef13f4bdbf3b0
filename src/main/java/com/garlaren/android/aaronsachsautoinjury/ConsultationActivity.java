/*
 * Gathers a visitor's contact details and a free-form question. When submit is clicked, it passes
 * them to an email app the user picks, as an ACTION_SEND message to the three EMAILS addresses
 * with one fixed CC address. Field text is read at click time, so edits made up to that moment are
 * included.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ConsultationActivity extends Activity
{
	private static final String	SUBJECT	= "Jordan Hale Auto Injury - Android Free Consultation Form";
	/**
	 * All three addresses go into the To field of the message, not CC.
	 */
	private static final String	EMAILS[]	=
						{"intake@injury-firm.example", "office@injury-firm.example", "outbound@intake-service.example"};
						
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultation);
		
		// Declared final so the click listener can capture them.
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
		final EditText question = (EditText) findViewById(R.id.question);
		
		Button send = (Button) findViewById(R.id.submit);
		send.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// The body has a header line, one "Label: value" line per field, a blank line,
				// then "Question: " and the question text. Nothing is validated, so blank fields
				// are sent as empty values.
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
						.setType("message/rfc822")
						.putExtra(Intent.EXTRA_EMAIL, EMAILS)
						.putExtra(Intent.EXTRA_CC, new String[] {"backupcopy@developer.example"})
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
										"Question: " +
										question.getText().toString()),
						"Send your email in:"));
			}
		});
	}
}
