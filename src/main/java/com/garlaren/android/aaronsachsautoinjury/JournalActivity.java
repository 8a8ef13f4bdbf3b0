/*
 * Injury journal screen: the user enters a date and notes and toggles body regions on front and
 * back figures. Submit turns these into a plain-text email and hands it to whichever mail app the
 * user picks. The twelve toggles are read only at submit time, so the message reflects their state
 * at that moment.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

public class JournalActivity extends Activity
{
	/**
	 * Fixed subject line put on every journal email.
	 */
	private static final String SUBJECT = "Jordan Hale Auto Injury - Android Injury Journal";
	/**
	 * Passed as the recipient list; the array has one element, a single string holding several
	 * comma-separated addresses.
	 */
	private static final String EMAILS[] =
						{"intake@injury-firm.example, office@injury-firm.example, outbound@intake-service.example"};
	private EditText date;
	private EditText notes;
	private ToggleButton front_head;
	private ToggleButton front_left_arm;
	private ToggleButton front_body;
	private ToggleButton front_right_arm;
	private ToggleButton front_left_leg;
	private ToggleButton front_right_leg;
	private ToggleButton back_head;
	private ToggleButton back_left_arm;
	private ToggleButton back_body;
	private ToggleButton back_right_arm;
	private ToggleButton back_left_leg;
	private ToggleButton back_right_leg;
	private Button submit;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journal);
		
		date = (EditText) findViewById(R.id.date);
		notes = (EditText) findViewById(R.id.notes);
		
		front_head = (ToggleButton) findViewById(R.id.front_head);
		front_left_arm = (ToggleButton) findViewById(R.id.front_left_arm);
		front_body = (ToggleButton) findViewById(R.id.front_body);
		front_right_arm = (ToggleButton) findViewById(R.id.front_right_arm);
		front_left_leg = (ToggleButton) findViewById(R.id.front_left_leg);
		front_right_leg = (ToggleButton) findViewById(R.id.front_right_leg);
		
		back_head = (ToggleButton) findViewById(R.id.back_head);
		back_left_arm = (ToggleButton) findViewById(R.id.back_left_arm);
		back_body = (ToggleButton) findViewById(R.id.back_body);
		back_right_arm = (ToggleButton) findViewById(R.id.back_right_arm);
		back_left_leg = (ToggleButton) findViewById(R.id.back_left_leg);
		back_right_leg = (ToggleButton) findViewById(R.id.back_right_leg);
		
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Names each region whose toggle is on, in the order the regions are declared.
				ToggleButton[] regions = {front_head, front_left_arm, front_body, front_right_arm, front_left_leg, front_right_leg,
						back_head, back_left_arm, back_body, back_right_arm, back_left_leg, back_right_leg};
				// names[i] labels regions[i]; both lists hold twelve entries and must keep the
				// same order.
				String[] names = {"front head", "front left arm", "front body", "front right arm", "front left leg", "front right leg",
						"back head", "back left arm", "back body", "back right arm", "back left leg", "back right leg"};
				// The separator goes before every name except the first. With front head and back
				// body checked this gives "front head, back body"; with nothing checked it stays
				// empty and the body shows a bare "Injuries: " line.
				StringBuilder injuries = new StringBuilder();
				for (int i = 0; i < regions.length; i++)
				{
					if (regions[i].isChecked())
						injuries.append(injuries.length() == 0 ? "" : ", ").append(names[i]);
				}
				// The message/rfc822 type asks the chooser for apps that handle email, and a copy
				// goes to the CC address. The body has three lines, Date, Injuries and Notes, with
				// the date and notes taken as typed and not checked.
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
						.setType("message/rfc822")
						.putExtra(Intent.EXTRA_EMAIL, EMAILS)
						.putExtra(Intent.EXTRA_CC, new String[] {"backupcopy@developer.example"})
						.putExtra(Intent.EXTRA_SUBJECT, SUBJECT)
						.putExtra(Intent.EXTRA_TEXT,
								"Date: " + date.getText().toString()
								+ "\nInjuries: " + injuries
								+ "\nNotes: " + notes.getText().toString()),
						"Send your email in:"));
			}
		});
	}
}
