/*
 * Offers six shortcut buttons, each handing a fixed target to another app through an implicit
 * intent: a phone call, a prefilled text message, an email chooser, a map search for the office
 * address, the website, and a new-contact form. The buttons share no state. Each listener builds
 * its intent on click and wraps startActivity in a try/catch that only prints the stack trace, so
 * a missing handler app or a denied permission leaves the screen unchanged.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageButton;

public class ContactActivity extends Activity
{
	private ImageButton	aaron;
	private ImageButton	text;
	private ImageButton	email;
	private ImageButton	locate;
	private ImageButton	website;
	private ImageButton	info;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		
		aaron = (ImageButton) findViewById(R.id.aaron);
		
		aaron.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// send user an intent to call the phone number
					Intent call =
							new Intent(
									android.content.Intent.ACTION_CALL,
									Uri.parse("tel:555-010-0100"));
					startActivity(call);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		text = (ImageButton) findViewById(R.id.text);
		text.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
					// short number. The "sms_body" extra prefills the message text.
					startActivity(
							new Intent(
									Intent.ACTION_SENDTO,
									Uri.parse("smsto:555010"))
									.putExtra("sms_body", "CALL"));
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		email = (ImageButton) findViewById(R.id.email);
		email.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// Only the recipients and subject are set, so the user writes the body in the
					// chosen email app.
					startActivity(Intent.createChooser(
							new Intent(android.content.Intent.ACTION_SEND)
									.setType("message/rfc822").putExtra(
											android.content.Intent.EXTRA_EMAIL,
											new String[] {"intake@injury-firm.example", "office@injury-firm.example", "outbound@intake-service.example"})
									.putExtra(
											android.content.Intent.EXTRA_SUBJECT,
											"Jordan Hale Auto Injury - Mobile Messages"),
							"Send your email in:"));
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		locate = (ImageButton) findViewById(R.id.locate);
		locate.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// A geo:0,0 URI with a q parameter asks the map app to search the address text
					// instead of centring on coordinates. Spaces in the address are written as
					// plus signs.
					startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("geo:0,0?q=100+Main+St+Anytown,+ST+00000")));
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		website = (ImageButton) findViewById(R.id.website);
		website.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://www.injury-firm.example/")));
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		info = (ImageButton) findViewById(R.id.info);
		
		info.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// ACTION_INSERT with the contacts CONTENT_TYPE opens the contacts app's
					// new-contact editor, prefilled with a name and a phone number. The user still
					// has to save the contact.
					startActivity(
							new Intent(Intent.ACTION_INSERT)
									.setType(ContactsContract.Contacts.CONTENT_TYPE)
									.putExtra(ContactsContract.Intents.Insert.NAME,
											"Jordan Hale")
									.putExtra(
											ContactsContract.Intents.Insert.PHONE,
											"555-010-0100"));
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
	}
}
