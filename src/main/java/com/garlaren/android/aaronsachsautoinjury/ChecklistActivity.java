/*
 * Binds the checklist layout's ten check boxes and four buttons in onCreate and gives each button
 * a click listener. Two of the call buttons start a phone call at once to a fixed number. The
 * middle one opens the dialer with no number. Clear walks the stored box array.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * Steps to take at an accident scene, one check box each. The last three steps have a call button
 * beside them, and clear unchecks every box.
 */
public class ChecklistActivity extends Activity
{
	/**
	 * Filled once in onCreate in id order 0 to 9. Clear only reaches boxes held here, so a box
	 * added to the layout must be added to this array too.
	 */
	private CheckBox[] checkboxes;
	private Button call0;
	private Button call1;
	private Button call2;
	private Button clear;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checklist);

		checkboxes = new CheckBox[] {(CheckBox) findViewById(R.id.checkbox0), (CheckBox) findViewById(R.id.checkbox1),
				(CheckBox) findViewById(R.id.checkbox2), (CheckBox) findViewById(R.id.checkbox3),
				(CheckBox) findViewById(R.id.checkbox4), (CheckBox) findViewById(R.id.checkbox5),
				(CheckBox) findViewById(R.id.checkbox6), (CheckBox) findViewById(R.id.checkbox7),
				(CheckBox) findViewById(R.id.checkbox8), (CheckBox) findViewById(R.id.checkbox9)};

		// The police
		call0 = (Button) findViewById(R.id.call0);
		call0.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// ACTION_CALL places the call with no confirming screen. If the platform
					// refuses, for example for lack of the call permission or of an app to handle
					// it, the exception is printed and the screen stays as it was.
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:911")));
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});

		// The user's own insurance company: no number is known, so the dialer opens empty.
		call1 = (Button) findViewById(R.id.call1);
		call1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// ACTION_DIAL needs no call permission, since the user still presses call in
					// the dialer.
					startActivity(new Intent(Intent.ACTION_DIAL));
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});

		// Jordan Hale
		call2 = (Button) findViewById(R.id.call2);
		call2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:555-010-0100")));
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});

		clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				for (CheckBox checkbox : checkboxes)
				{
					checkbox.setChecked(false);
				}
			}
		});
	}
}
