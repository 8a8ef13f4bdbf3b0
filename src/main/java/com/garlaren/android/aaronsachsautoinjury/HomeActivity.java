/*
 * Home screen: a grid of image buttons, each of which either opens another screen of the app or
 * shows a dialog. Most buttons start an activity inside a try/catch that only prints the
 * exception, so a screen that fails to start leaves the user here with no message. Two dialog
 * builders are kept in fields and reused: builder serves the emergency-call confirmation and the
 * disclaimer, and builder2 serves the newsletter registration form. On submit, that form posts the
 * entered name, phone and email to a web endpoint on a background task and reports the outcome in
 * a toast.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garlaren.android.restclient.RequestMethod;
import com.garlaren.android.restclient.RestClient;

public class HomeActivity extends Activity
{
	private ImageButton start;
	private ImageButton call;
	private ImageButton case1;
	private ImageButton journal;
	private ImageButton faq;
	private ImageButton glossary;
	private ImageButton disclaimer;
	private ImageButton checklist;
	private ImageButton lawyer;
	private ImageButton brochure;
	private ImageButton police;
	private ImageButton newsletter;
	/**
	 * Shared by the call and disclaimer dialogs. A builder keeps whatever was set on it, so each
	 * of those click handlers sets the title, message, cancelable flag and all three buttons
	 * again; otherwise one dialog would show the other's settings.
	 */
	private AlertDialog.Builder builder;
	/**
	 * Used only by the registration dialog; its view and buttons are set again on every click.
	 */
	private AlertDialog.Builder builder2;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		// Both builders are created once here, tied to this activity, and reused on every click
		// rather than rebuilt.
		builder = new AlertDialog.Builder(this);
		builder2 = new AlertDialog.Builder(this);

		start = (ImageButton) findViewById(R.id.start);
		start.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Any exception from startActivity, such as one for an activity missing from the
				// manifest, is only printed and the user stays on this screen.
				try
				{
					startActivity(new Intent(HomeActivity.this, FormActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		call = (ImageButton) findViewById(R.id.call);
		call.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Not cancelable, so the back key does not close it; only Call 911 or No does. The
				// neutral button is set to null so nothing left on the shared builder shows up.
				builder.setTitle("Call 911")
					   .setMessage("Are you sure you want to call 911?")
					   .setCancelable(false)
					   .setPositiveButton("Call 911", new DialogInterface.OnClickListener()
					   {
						   public void onClick(DialogInterface dialog, int id)
						   {
							   try
							   {
								   // ACTION_CALL dials at once, with no dialer screen in between,
								   // which is why the confirmation dialog comes first. If the call
								   // cannot start, for example without the call permission, the
								   // exception is printed and nothing is shown.
								   startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:911")));
							   }
							   catch(Exception e)
							   {
								   e.printStackTrace();
							   }
						   }
					   }).setNeutralButton(null, null)
					   .setNegativeButton("No", new DialogInterface.OnClickListener()
					   {
						   public void onClick(DialogInterface dialog, int id)
						   {
							   // Closes the dialog without dialing.
							   dialog.cancel();
						   }
					   }).show();
			}
		});

		case1 = (ImageButton) findViewById(R.id.case1);
		case1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(HomeActivity.this, ConsultationActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		journal = (ImageButton) findViewById(R.id.journal);
		journal.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(HomeActivity.this, JournalActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		

		faq = (ImageButton) findViewById(R.id.faq);
		faq.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(HomeActivity.this, FAQActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		glossary = (ImageButton) findViewById(R.id.glossary);
		glossary.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(HomeActivity.this, GlossaryActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		disclaimer = (ImageButton) findViewById(R.id.disclaimer);
		disclaimer.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Read-only text dialog. It is cancelable, so back closes it, and all three
				// buttons are set to null to drop the Call 911 and No buttons the call dialog may
				// have left on the shared builder.
				builder.setTitle("Mobile Disclaimer")
					   .setMessage("The law firm of Example Legal Group, P.C. has provided the materials on this app for informational purposes only, and does not constitute legal advice. The use of this app does not create an attorney-client relationship. Additionally, e-mail or other communication with our attorneys through this app should not be considered confidential or privileged.\n\nAs each case and set of facts is unique, this app is not intended to be a substitute for specific legal advice from a qualified legal professional. Also, although this app discusses injuries and medical issues, it is not intending to offer medical advice. Any questions as to treatment of your injuries must be directed to a licensed physician.\n\nAny testimonials referenced on this app are representative only and should not be viewed as an assurance of a particular result. Each case must stand on its own facts and circumstances. No representation is made that the quality of the legal service to be performed is greater than the quality of legal services performed by other lawyers.\n\nNot every client obtains a monetary recovery, and the recovery in each case depends on the particular facts and circumstances. Recovery cannot be guaranteed.\n\nOur firm does not wish to enter into a representation with anyone based on viewing these materials in California, Florida or any other state where this app fails to comply with the laws and professional responsibility rules of that state.\n\nThe use of a trademark or copyrighted product name is merely to list the types of product liability claims that his and other law firms are currently working on. This is not an app for the manufacturers' of these products.\n\nThe choice of a lawyer is an important decision and should not be based solely upon advertisements.This is Attorney Advertising. This app is designed for general information only. The information presented at this app should not be construed to be formal legal advice nor the formation of a lawyer/client relationship.\n\nNeither the Supreme Court of Missouri nor The Missouri Bar reviews or approves certifying organizations or specialist designations. The choice of a lawyer is an important decision and should not be based solely upon advertisements.\n\nPast results afford no guarantee of future results. Every case is different and must be judged on its own merits.\n\nCo-counsel may be used or referral made depending upon the nature of injury and the jurisdiction.\n\nThis application was developed by Placeholder Studio, a division of Example Holdings, Inc. Please email support@studio.example with any questions or application support issues.")
					   .setCancelable(true)
					   .setPositiveButton(null, null)
					   .setNeutralButton(null, null)
					   .setNegativeButton(null, null).show();
			}
		});
		
		checklist = (ImageButton) findViewById(R.id.checklist);
		checklist.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(HomeActivity.this, ChecklistActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		lawyer = (ImageButton) findViewById(R.id.lawyer);
		lawyer.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(HomeActivity.this, LawyerActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		brochure = (ImageButton) findViewById(R.id.brochure);
		brochure.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(HomeActivity.this, BrochureActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		police = (ImageButton) findViewById(R.id.police);
		police.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(HomeActivity.this, PoliceActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		newsletter = (ImageButton) findViewById(R.id.newsletter);
		newsletter.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// A fresh form view is inflated on every click, so each dialog starts with empty
				// fields and the handlers below capture that click's own text views.
				LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.register, (ViewGroup) findViewById(R.id.layout_root));
				final TextView name  = (TextView) layout.findViewById(R.id.name);
				final TextView phone = (TextView) layout.findViewById(R.id.phone);
				final TextView email = (TextView) layout.findViewById(R.id.email);

				// Not cancelable, so the back key does not close the form; the title is cleared to
				// null on the reused builder.
				builder2.setTitle(null)
						.setCancelable(false)
						.setPositiveButton("Submit", new DialogInterface.OnClickListener()
						{
							public void onClick(final DialogInterface dialog, int id)
							{
								// All three fields must be non-empty. Whitespace counts as filled
								// in, so a single space passes. If any field is empty, the code
								// only shows a toast and sends nothing.
								if(!name.getText().toString().equals("") && !phone.getText().toString().equals("") && !email.getText().toString().equals(""))
								{
									// The network call runs in doInBackground, off the main
									// thread. onPostExecute then runs back on the main thread,
									// where closing the dialog and showing a toast are allowed.
									new AsyncTask<Void, Void, Boolean>()
									{
										@Override
										protected Boolean doInBackground(Void... params)
										{
											// A new client is created for each submit, so no
											// parameters carry over from an earlier attempt.
											RestClient client = new RestClient("https://api.studio.example/registerform.php");
											try
											{
												// Sends four form fields: android fixed at "1", then
												// the three entered values exactly as typed.
												client.addParam("android", "1");
												client.addParam("name", name.getText().toString());
												client.addParam("phone", phone.getText().toString());
												client.addParam("email", email.getText().toString());
												client.execute(RequestMethod.POST);
												// Only HTTP 200 counts as sent; any other status,
												// such as 201 or 500, yields false and the failure
												// toast.
												return client.getResponseCode() == 200;
											}
											catch(Exception e)
											{
												// Any failure is printed, and onPostExecute tells
												// the user that nothing was sent.
												e.printStackTrace();
											}
											// Reached only when an exception was thrown above.
											return false;
										}
										
										@Override
										protected void onPostExecute(Boolean sent)
										{
											// The dialog is closed only after the request has
											// finished, whatever the outcome.
											dialog.cancel();
											Toast.makeText(getApplicationContext(), sent ? "Registration Sent." : "Registration could not be sent.", Toast.LENGTH_SHORT).show();
										}
									}.execute();
								}
								else
									Toast.makeText(getApplicationContext(), "Please enter your registration information.", Toast.LENGTH_SHORT).show();
							}
						}).setNeutralButton(null, null)
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								dialog.cancel();
							}
						});
				// The builder still holds the previous click's view, so the view is replaced here
				// each time before show builds a new dialog.
				builder2.setView(layout);
				builder2.show();
			}
		});
	}
}
