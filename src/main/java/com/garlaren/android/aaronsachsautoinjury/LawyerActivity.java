/*
 * Menu screen of four buttons: two open the same callout screen with a different content code in
 * the intent, one opens the consultation screen and one opens the brochure screen. If an activity
 * fails to start, the exception is only printed.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class LawyerActivity extends Activity
{
	private ImageButton rights;
	private ImageButton recovery;
	private ImageButton consultation;
	private ImageButton dvd;
	
	/**
	 * Codes sent under the "content" extra: the callout screen receives 0 from the rights button
	 * and 1 from the recovery button.
	 */
	private static final int RIGHTS = 0;
	private static final int RECOVERY = 1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lawyer);

		rights = (ImageButton) findViewById(R.id.rights);
		rights.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					// The int code travels in the intent, so the single callout screen can serve
					// both buttons.
					startActivity(new Intent(LawyerActivity.this, CalloutActivity.class).putExtra("content", RIGHTS));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		recovery = (ImageButton) findViewById(R.id.recovery);
		recovery.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(LawyerActivity.this, CalloutActivity.class).putExtra("content", RECOVERY));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		consultation = (ImageButton) findViewById(R.id.consultation);
		consultation.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					startActivity(new Intent(LawyerActivity.this, ConsultationActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		dvd = (ImageButton) findViewById(R.id.dvd);
		dvd.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					// Opens the same brochure screen as the home screen's brochure button.
					startActivity(new Intent(LawyerActivity.this, BrochureActivity.class));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
	}
}
