/*
 * Shows one of seven text callouts, chosen by an int "content" extra from the starting intent,
 * plus a button that places a phone call. AboutActivity sends codes 2 to 6, and codes 0 and 1 are
 * handled here as well.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CalloutActivity extends Activity
{
	private Bundle		extras;		// content from parent activity
	private ImageView	image;		// image if viewing bio page
	private TextView	text;		// text of the selected callout
	private Button		call;		// button to call phone number
	
	/**
	 * These must stay equal to the codes that senders put in "content"; AboutActivity repeats 2 to
	 * 6 with the same names.
	 */
	private static final int	RIGHTS		= 0;
	private static final int	RECOVERY	= 1;
	private static final int	AARONSACHS	= 2;
	private static final int	EXPERIENCE	= 3;
	private static final int	MILLION		= 4;
	private static final int	PRACTICE	= 5;
	private static final int	BIO			= 6;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callout);
		
		extras = getIntent().getExtras();
		
		image = (ImageView) findViewById(R.id.image);
		text = (TextView) findViewById(R.id.text);
		call = (Button) findViewById(R.id.call);
		
		// ACTION_CALL places the call without opening the dialer first. If the call permission is
		// not granted, the SecurityException lands in the catch and is only printed.
		call.setOnClickListener(new View.OnClickListener()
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
		
		// A start with no extras leaves the layout's default text and image untouched.
		if (extras != null)
		{
			// Bundle.getInt returns 0 when the key is absent, so extras without "content" show the
			// RIGHTS text. A value outside 0 to 6 matches no case and changes nothing.
			switch (extras.getInt("content"))
			{
			case RIGHTS:
				text.setText(R.string.rights);
				break;
			
			case RECOVERY:
				text.setText(R.string.recovery);
				break;
			
			case AARONSACHS:
				text.setText(R.string.aaronsachs);
				break;
			
			case EXPERIENCE:
				text.setText(R.string.experience);
				break;
			
			case MILLION:
				text.setText(R.string.million);
				break;
			
			case PRACTICE:
				text.setText(R.string.practice);
				break;
			
			case BIO:
				text.setText(R.string.bio);
				// BIO is the only case that touches the image view.
				image.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
}
