package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

/**
 * Injury journal screen. It holds a date, free-text notes and twelve toggles, one per body region
 * on the front and back figures.
 */
public class JournalActivity extends Activity
{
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
		
		// Front and back each have six regions in the same order: head, left arm, body, right arm,
		// left leg, right leg. The view ids match the field names.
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
				
			}
		});
	}
}
