/*
 * Builds the about screen. It styles and labels the text buttons inside two layout groups, then
 * wires every button to an intent. The four image buttons and the first attorney button start
 * CalloutActivity with an int "content" code, which CalloutActivity's switch turns into a string
 * resource, so the codes here must match the constants there. The other five buttons open web
 * pages in whatever app handles ACTION_VIEW for an http URI. Every click handler catches any
 * exception from startActivity, such as no app matching the intent, and only prints the stack
 * trace, so a failed click leaves the user on this screen.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class AboutActivity extends Activity
{
	private ImageButton		aaronsachs;
	private ImageButton		experience;
	private ImageButton		accolades;
	private ImageButton		practices;
	
	private Button			aaron;
	private Button			others;
	
	private Button			auto;
	private Button			truck;
	private Button			motorcycle;
	private Button			wc;
	private Button			ssd;
	
	private LinearLayout	attorney;
	private LinearLayout	practice;
	private Button			button;
	
	/**
	 * Labels are assigned by child position, so entry i names the i-th child of the attorney
	 * layout. Reordering the XML children means reordering this array.
	 */
	private String[]		attorneys_array	= {"Jordan Hale", "Other Attorneys"};
	/**
	 * Indexed the same way against the practice layout's children, so entry 0 labels its first
	 * button, and so on.
	 */
	private String[]		practices_array	= {"Auto Accidents", "Truck Accidents",
			"Motorcycle Accidents", "Workers Compensation",
			"Social Security Disability"			};
	
	/**
	 * Codes sent as the "content" extra. Each must equal the like-named constant in
	 * CalloutActivity; for example, EXPERIENCE = 3 selects R.string.experience there.
	 */
	private static final int	AARONSACHS		= 2;
	private static final int	EXPERIENCE		= 3;
	private static final int	MILLION			= 4;
	private static final int	PRACTICE		= 5;
	private static final int	BIO				= 6;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setContentView must run before the findViewById calls below, which would otherwise find
		// no views.
		setContentView(R.layout.about);
		
		/* get the LinearLayouts holding the buttons */
		attorney = (LinearLayout) findViewById(R.id.attorney);
		practice = (LinearLayout) findViewById(R.id.practice);
		
		// Every child is cast to Button and indexed into attorneys_array. The layout must
		// therefore hold only Buttons and no more children than the array has entries (two); a
		// third child would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < attorney.getChildCount(); i++)
		{
			button = (Button) attorney.getChildAt(i);
			// A left padding of 23 and a top padding of 13, in pixels, together with left gravity,
			// put the label near the top-left of the button. The black shadow has radius 2 and an
			// offset of 2,2.
			button.setPadding(23, 13, 0, 0);
			button.setGravity(Gravity.LEFT);
			button.setShadowLayer(2, 2, 2, Color.BLACK);
			button.setText(attorneys_array[i]);
		}
		
		// Same styling for the practice group, which must have at most five Button children to
		// match practices_array.
		for (int i = 0; i < practice.getChildCount(); i++)
		{
			button = (Button) practice.getChildAt(i);
			button.setPadding(23, 13, 0, 0);
			button.setGravity(Gravity.LEFT);
			button.setShadowLayer(2, 2, 2, Color.BLACK);
			button.setText(practices_array[i]);
		}
		
		aaronsachs = (ImageButton) findViewById(R.id.aaronsachs);
		aaronsachs.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// Only the int code is passed to CalloutActivity, where it picks the text, so
					// this button shows R.string.aaronsachs.
					Intent aaronBio = new Intent(
							AboutActivity.this, CalloutActivity.class)
							.putExtra("content", AARONSACHS);
					
					startActivity(aaronBio);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		experience = (ImageButton) findViewById(R.id.experience);
		experience.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent experienceBio = new Intent(
							AboutActivity.this, CalloutActivity.class)
							.putExtra("content", EXPERIENCE);
					
					startActivity(experienceBio);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		accolades = (ImageButton) findViewById(R.id.accolades);
		accolades.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent million = new Intent(
							AboutActivity.this, CalloutActivity.class)
							.putExtra("content", MILLION);
					
					startActivity(million);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		practices = (ImageButton) findViewById(R.id.practices);
		practices.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent practices = new Intent(
							AboutActivity.this, CalloutActivity.class)
							.putExtra("content", PRACTICE);
					
					startActivity(practices);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		// Unlike the image buttons, this one sends BIO (6). That is the only code for which
		// CalloutActivity also makes its image visible.
		aaron = (Button) findViewById(R.id.aaron);
		aaron.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent aaronBio = new Intent(
							AboutActivity.this, CalloutActivity.class)
							.putExtra("content", BIO);
					
					startActivity(aaronBio);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		others = (Button) findViewById(R.id.other);
		others.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					// The URI is handed to whichever app handles ACTION_VIEW for http, usually a
					// browser, rather than shown inside this app.
					Intent team = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.injury-firm.example/meet-our-team"));
					
					startActivity(team);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		// Listeners are bound by view id, but labels were set by child position. The button order
		// in the practice layout must therefore agree with practices_array, or a label would open
		// a different practice page.
		auto = (Button) findViewById(R.id.auto);
		auto.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent auto = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.injury-firm.example/areas-of-practice/auto-accidents"));
					
					startActivity(auto);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		truck = (Button) findViewById(R.id.truck);
		truck.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent truck = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.injury-firm.example/areas-of-practice/auto-accidents/" +
									"types-of-accidents/semi-truck-accident"));
					
					startActivity(truck);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		motorcycle = (Button) findViewById(R.id.motorcycle);
		motorcycle.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent motorcycle = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.injury-firm.example/areas-of-practice/auto-accidents/" +
									"types-of-accidents/motorcycle-accidents"));
					
					startActivity(motorcycle);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		wc = (Button) findViewById(R.id.workers);
		wc.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent worker = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.injury-firm.example/" +
									"areas-of-practice/workers-compensation"));
					
					startActivity(worker);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
		
		ssd = (Button) findViewById(R.id.ssd);
		ssd.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				try
				{
					Intent social = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.injury-firm.example/" +
									"areas-of-practice/social-security-disability"));
					
					startActivity(social);
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
				}
			}
		});
	}
}
