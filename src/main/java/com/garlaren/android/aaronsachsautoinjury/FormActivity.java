/*
 * Collects an accident report from a screen of text fields, up to four camera photos, one sound
 * recording and a location, and hands it to an email app through a send chooser. The photo and
 * recording buttons start other activities, and onActivityResult counts what comes back and keeps
 * the recording's path. The submit handler uses those fields to pick which files to zip into one
 * archive in a cache directory on external storage. The message body is built from every field
 * plus the shared loc string, which the GPS toggle's three location listeners overwrite. Until the
 * toggle is first turned on, lm stays null, so removeUpdates checks it before unregistering
 * anything.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FormActivity extends Activity {

	// Constants
	private static final String PACKAGE = "aaronsachsautoinjury";
	/**
	 * Passed as EXTRA_EMAIL in both submit branches, with or without an attachment.
	 */
	private static final String[] EMAILS = { "intake@lawfirm.example", "office@lawfirm.example", "outbound@intakeservice.example" };
	private static final String SUBJECT = "Sample Firm - Android Mobile Form";
	/**
	 * Computed once, when the class loads, and ends in a slash so file names can be appended
	 * directly, as in SAVE + PACKAGE + ".zip".
	 */
	private static final String SAVE = Environment.getExternalStorageDirectory().toString() + "/tmp/com.garlaren.android." + PACKAGE + "/";
	/**
	 * Request codes told apart by the switch in onActivityResult, so the two must differ.
	 */
	private static final int ACTIVITY_PHOTOS = 0;
	private static final int ACTIVITY_RECORD_SOUND = 1;
	/**
	 * Size of the copy buffer used while zipping; each read moves at most 2048 bytes.
	 */
	private static final int BUFFER = 2048;
	/**
	 * Passed as the minimum time in milliseconds between updates for ll.
	 */
	private static final int freq = 300000;
	/**
	 * Passed as the minimum distance in metres between updates for ll.
	 */
	private static final int dist = 1000;
	
	// Recording/Photo Management
	private int photo_count = 0;
	/**
	 * Reaches 1 only when onActivityResult accepts a recording path.
	 */
	private int recording_count = 0;
	/**
	 * Set by the first successful capture; submit then zips files 0 to photo_count - 1.
	 */
	private Boolean hasPhotos = false;
	/**
	 * Set together with recording_location and cleared once submit deletes the recording file.
	 */
	private Boolean hasRecordings = false;
	private String recording_location = "";

	// GPS
	private String loc = "GPS off";
	/**
	 * Assigned each time the toggle is turned on and null before the first time.
	 */
	private LocationManager lm;
	
	// Stops all updates once a sufficiently accurate fix arrives.
	private LocationListener bounce = new LocationListener() {

		public void onLocationChanged (Location location) {
			loc = location.getLatitude() + ", " + location.getLongitude();
			// Accuracy is in metres. A fix of 8 m ends both bounce and coarse and leaves ll
			// running, while a fix of 25 m only updates loc.
			if(location.getAccuracy()<10) {
				lm.removeUpdates(bounce);
				lm.removeUpdates(coarse);
			}	
		}
		
		public void onStatusChanged(String provider, int status, Bundle extras){}
		
		public void onProviderEnabled(String provider){}
		
		public void onProviderDisabled(String provider){}
		
	};
	
	// Long-running listener: every fix it gets overwrites loc.
	private LocationListener ll = new LocationListener() {

		public void onLocationChanged (Location location) {
			loc = location.getLatitude() + ", " + location.getLongitude();
		}

		public void onStatusChanged(String provider, int status, Bundle extras){}

		public void onProviderEnabled(String provider){}

		public void onProviderDisabled(String provider){}
	};

	// Takes a single network-based fix.
	private LocationListener coarse = new LocationListener() {
		
		public void onLocationChanged (Location location) {
			loc = location.getLatitude() + ", " + location.getLongitude();
			// Unregisters itself after its first fix, so it writes loc at most once each time the
			// toggle is turned on.
			lm.removeUpdates(coarse);
		}
		
		public void onStatusChanged(String provider, int status, Bundle extras){}
		
		public void onProviderEnabled(String provider){}
		
		public void onProviderDisabled(String provider){}
		
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form);

		// Create Cache
		File dir = new File(SAVE);

		// mkdirs also returns false when the directory already exists, so the second message is
		// logged on every launch after the first, not only on failure.
		if (dir.mkdirs()) {
			Log.d("TAG", "Directory created " + SAVE);
		}
		else {
			Log.d("TAG", "Directory cannot be created " + SAVE);
		}

		// Initialize any variables.
		EditText personal_name = (EditText) findViewById(R.id.personal_name);
		EditText personal_address = (EditText) findViewById(R.id.personal_address);
		EditText personal_citystate = (EditText) findViewById(R.id.personal_citystate);
		EditText personal_phone = (EditText) findViewById(R.id.personal_phone);
		EditText personal_email = (EditText) findViewById(R.id.personal_email);
		EditText accident_date = (EditText) findViewById(R.id.accident_date);
		EditText accident_time = (EditText) findViewById(R.id.accident_time);
		EditText accident_weather = (EditText) findViewById(R.id.accident_weather);
		final EditText accident_locationdescription = (EditText) findViewById(R.id.accident_locationdescription);
		EditText accident_accidentdescription = (EditText) findViewById(R.id.accident_accidentdescription);
		EditText vehicle_year = (EditText) findViewById(R.id.vehicle_year);
		EditText vehicle_make = (EditText) findViewById(R.id.vehicle_make);
		EditText vehicle_model = (EditText) findViewById(R.id.vehicle_model);
		EditText vehicle_licenseplate = (EditText) findViewById(R.id.vehicle_licenseplate);
		EditText vehicle_vin = (EditText) findViewById(R.id.vehicle_vin);
		EditText vehicle_color = (EditText) findViewById(R.id.vehicle_color);
		EditText insurance_company = (EditText) findViewById(R.id.insurance_company);
		EditText insurance_phone = (EditText) findViewById(R.id.insurance_phone);
		EditText insurance_policy = (EditText) findViewById(R.id.insurance_policy);
		EditText insurance_claim = (EditText) findViewById(R.id.insurance_claim);
		EditText police_case = (EditText) findViewById(R.id.police_case);
		EditText police_officer = (EditText) findViewById(R.id.police_officer);
		EditText police_badge = (EditText) findViewById(R.id.police_badge);
		EditText police_phone = (EditText) findViewById(R.id.police_phone);
		EditText other_name = (EditText) findViewById(R.id.other_name);
		EditText other_address = (EditText) findViewById(R.id.other_address);
		EditText other_phone = (EditText) findViewById(R.id.other_phone);
		EditText other_email = (EditText) findViewById(R.id.other_email);
		EditText other_license = (EditText) findViewById(R.id.other_license);
		EditText other_comments = (EditText) findViewById(R.id.other_comments);
		EditText other_insurancecompany = (EditText) findViewById(R.id.other_insurancecompany);
		EditText other_insurancephone = (EditText) findViewById(R.id.other_insurancephone);
		EditText other_insurancepolicy = (EditText) findViewById(R.id.other_insurancepolicy);
		EditText other_insuranceclaim = (EditText) findViewById(R.id.other_insuranceclaim);
		EditText witness_name1 = (EditText) findViewById(R.id.witness_name1);
		EditText witness_phone1 = (EditText) findViewById(R.id.witness_phone1);
		EditText witness_comments1 = (EditText) findViewById(R.id.witness_comments1);
		EditText notes = (EditText) findViewById(R.id.notes);

		// Photos
		Button photos = (Button) findViewById(R.id.photos);
		photos.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The camera writes the full image to the file given as EXTRA_OUTPUT. For the
				// third photo photo_count is 2, so the file is PACKAGE + "_tmp_2.jpg".
				if (photo_count < 4) {
					File file = new File(SAVE, PACKAGE + "_tmp_" + photo_count + ".jpg");
					try {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
						// The result comes back in onActivityResult under ACTIVITY_PHOTOS, which
						// raises the count.
						startActivityForResult(intent, ACTIVITY_PHOTOS);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					Toast.makeText(FormActivity.this, "Limited to 4 photos.", Toast.LENGTH_SHORT).show();
				}
			}

		});
		
		// Recordings
		Button recordings = (Button) findViewById(R.id.recordings);
		recordings.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// A cancelled recording, or one whose path is rejected, leaves the count at 0, so
				// the user may try again.
				if (recording_count < 1) {
					try {
						Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
						// The recorder returns a content URI in the result data, which
						// onActivityResult resolves to a file path.
						startActivityForResult(intent, ACTIVITY_RECORD_SOUND);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					Toast.makeText(FormActivity.this, "Limited to 1 recording.", Toast.LENGTH_SHORT).show();
				}
			}

		});

		// Submit
		Button submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
				// Zip Files.
				ArrayList<String> in = new ArrayList<String>();
				
				// Photo paths are rebuilt from the count rather than stored. For example,
				// photo_count 3 gives _tmp_0, _tmp_1 and _tmp_2.
				if (hasPhotos) {
					for (int i = 0; i < photo_count; i++) {
						in.add(SAVE + PACKAGE + "_tmp_" + i + ".jpg");
					}
				}
				
				if (hasRecordings) {
					in.add(recording_location);
				}
				
				// With nothing to attach, the else branch sends the same text without
				// EXTRA_STREAM.
				if (in.size() > 0) {
					
					try {
						BufferedInputStream origin = null;
						// Each submit overwrites the same archive path.
						FileOutputStream dest = new FileOutputStream(SAVE + PACKAGE + ".zip");
						ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
						byte data[] = new byte[BUFFER];
						
						for (int i = 0; i < in.size(); i++) {
							FileInputStream fi = new FileInputStream(in.get(i));
							origin = new BufferedInputStream(fi, BUFFER);
							// Only the part after the last slash is kept as the entry name. If two
							// inputs share a base name, putNextEntry throws, and the catch below
							// skips the send.
							ZipEntry entry = new ZipEntry(in.get(i).substring(in.get(i).lastIndexOf("/") + 1));
							out.putNextEntry(entry);
							int count;
							// read returns -1 at end of file, and a short read writes only its
							// count of bytes.
							while ((count = origin.read(data, 0, BUFFER)) != -1) {
								out.write(data, 0, count);
							}
							origin.close();
						}
						
						// Closing writes the zip's central directory, so it must happen before the
						// archive is attached.
						out.close();
						
						// The message/rfc822 type limits the chooser to email-capable apps, and
						// the archive is attached as a file URI through EXTRA_STREAM.
						startActivity(
								Intent.createChooser(
										new Intent(Intent.ACTION_SEND)
										.setType("message/rfc822")
										.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SAVE + PACKAGE + ".zip")))
										.putExtra(Intent.EXTRA_EMAIL, EMAILS)
										.putExtra(Intent.EXTRA_CC, new String[] { "backup@developer.example" } )
										.putExtra(Intent.EXTRA_SUBJECT, SUBJECT)
										.putExtra(Intent.EXTRA_TEXT,
													"Personal Information"
													+ "\nName: " + personal_name.getText().toString()
													+ "\nAddress: " + personal_address.getText().toString()
													+ "\nCity/State: " + personal_citystate.getText().toString()
													+ "\nPhone: " + personal_phone.getText().toString()
													+ "\nEmail: " + personal_email.getText().toString()
													+ "\n\nAccident Information"
													+ "\nDate: " + accident_date.getText().toString()
													+ "\nTime: " + accident_time.getText().toString()
													+ "\nWeather: " + accident_weather.getText().toString()
													+ "\nLocation: " + loc
													+ "\nLocation Description: " + accident_locationdescription.getText().toString()
													+ "\nAccident Description: " + accident_accidentdescription.getText().toString()
													+ "\n\nVehicle Information"
													+ "\nYear: " + vehicle_year.getText().toString()
													+ "\nMake: " + vehicle_make.getText().toString()
													+ "\nModel: " + vehicle_model.getText().toString()
													+ "\nLicense Plate #: " + vehicle_licenseplate.getText().toString()
													+ "\nVIN #: " + vehicle_vin.getText().toString()
													+ "\nColor: " + vehicle_color.getText().toString()
													+ "\n\nYour Insurance Information"
													+ "\nCompany: " + insurance_company.getText().toString()
													+ "\nPhone: " + insurance_phone.getText().toString()
													+ "\nPolicy #: " + insurance_policy.getText().toString()
													+ "\nClaim #: " + insurance_claim.getText().toString()
													+ "\n\nPolice Information"
													+ "\nCase #: " + police_case.getText().toString()
													+ "\nOfficer: " + police_officer.getText().toString()
													+ "\nBadge #: " + police_badge.getText().toString()
													+ "\nPhone: " + police_phone.getText().toString()
													+ "\n\nOther Drivers Information"
													+ "\nName: " + other_name.getText().toString()
													+ "\nAddress: " + other_address.getText().toString()
													+ "\nPhone: " + other_phone.getText().toString()
													+ "\nEmail: " + other_email.getText().toString()
													+ "\nLicense: " + other_license.getText().toString()
													+ "\nComments: " + other_comments.getText().toString()
													+ "\n\nOther Driver's Insurance Information"
													+ "\nCompany: " + other_insurancecompany.getText().toString()
													+ "\nPhone: " + other_insurancephone.getText().toString()
													+ "\nPolicy #: " + other_insurancepolicy.getText().toString()
													+ "\nClaim #: " + other_insuranceclaim.getText().toString()
													+ "\n\nWitness Information"
													+ "\nName: " + witness_name1.getText().toString()
													+ "\nPhone: " + witness_phone1.getText().toString()
													+ "\nComments: " + witness_comments1.getText().toString()
													+ "\n\nNotes: " + notes.getText().toString()),
								"Send your email in:"));
						
						// Deletes recording.
						File recording = new File(recording_location);
						
						// The recording file is removed once the send chooser has been started, and
						// later submits no longer attach it. Photos in the cache directory are not
						// deleted here.
						if (recording.exists()) {
							// startActivity does not wait for the email to be sent. The recording
							// is already copied into the zip, so the attachment does not depend on
							// this file.
							recording.delete();
							hasRecordings = false;
							Log.d("TAG", "Deleted.");
						}
						
					} catch (Exception e) {
						// Any I/O failure here skips both the chooser and the deletion, and the
						// user sees no message.
						e.printStackTrace();
					}
					
				}
				else {
					// Same message text as the attachment branch, without EXTRA_STREAM.
					startActivity(
							Intent.createChooser(
									new Intent(Intent.ACTION_SEND)
									.setType("message/rfc822")
									.putExtra(Intent.EXTRA_EMAIL, EMAILS)
									.putExtra(Intent.EXTRA_CC, new String[] { "backup@developer.example" } )
									.putExtra(Intent.EXTRA_SUBJECT, SUBJECT)
									.putExtra(Intent.EXTRA_TEXT,
												"Personal Information"
												+ "\nName: " + personal_name.getText().toString()
												+ "\nAddress: " + personal_address.getText().toString()
												+ "\nCity/State: " + personal_citystate.getText().toString()
												+ "\nPhone: " + personal_phone.getText().toString()
												+ "\nEmail: " + personal_email.getText().toString()
												+ "\n\nAccident Information"
												+ "\nDate: " + accident_date.getText().toString()
												+ "\nTime: " + accident_time.getText().toString()
												+ "\nWeather: " + accident_weather.getText().toString()
												+ "\nLocation: " + loc
												+ "\nLocation Description: " + accident_locationdescription.getText().toString()
												+ "\nAccident Description: " + accident_accidentdescription.getText().toString()
												+ "\n\nVehicle Information"
												+ "\nYear: " + vehicle_year.getText().toString()
												+ "\nMake: " + vehicle_make.getText().toString()
												+ "\nModel: " + vehicle_model.getText().toString()
												+ "\nLicense Plate #: " + vehicle_licenseplate.getText().toString()
												+ "\nVIN #: " + vehicle_vin.getText().toString()
												+ "\nColor: " + vehicle_color.getText().toString()
												+ "\n\nYour Insurance Information"
												+ "\nCompany: " + insurance_company.getText().toString()
												+ "\nPhone: " + insurance_phone.getText().toString()
												+ "\nPolicy #: " + insurance_policy.getText().toString()
												+ "\nClaim #: " + insurance_claim.getText().toString()
												+ "\n\nPolice Information"
												+ "\nCase #: " + police_case.getText().toString()
												+ "\nOfficer: " + police_officer.getText().toString()
												+ "\nBadge #: " + police_badge.getText().toString()
												+ "\nPhone: " + police_phone.getText().toString()
												+ "\n\nOther Drivers Information"
												+ "\nName: " + other_name.getText().toString()
												+ "\nAddress: " + other_address.getText().toString()
												+ "\nPhone: " + other_phone.getText().toString()
												+ "\nEmail: " + other_email.getText().toString()
												+ "\nLicense: " + other_license.getText().toString()
												+ "\nComments: " + other_comments.getText().toString()
												+ "\n\nOther Driver's Insurance Information"
												+ "\nCompany: " + other_insurancecompany.getText().toString()
												+ "\nPhone: " + other_insurancephone.getText().toString()
												+ "\nPolicy #: " + other_insurancepolicy.getText().toString()
												+ "\nClaim #: " + other_insuranceclaim.getText().toString()
												+ "\n\nWitness Information"
												+ "\nName: " + witness_name1.getText().toString()
												+ "\nPhone: " + witness_phone1.getText().toString()
												+ "\nComments: " + witness_comments1.getText().toString()
												+ "\n\nNotes: " + notes.getText().toString()),
							"Send your email in:"));
				}
			}

		});

		// GPS
		final ToggleButton gps = (ToggleButton) findViewById(R.id.accident_gps);
		// Turning the toggle on registers three listeners. Turning it off removes them and resets
		// the text reported as the location.
		gps.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// By the time onClick runs, isChecked already holds the toggle's new state.
				if(gps.isChecked()) {
					Criteria criteria = new Criteria();
                	// These criteria steer getBestProvider toward a low-power, fine-accuracy
                	// provider that needs no altitude, bearing, speed or cost.
                	criteria.setPowerRequirement(Criteria.POWER_LOW);
                	criteria.setAccuracy(Criteria.ACCURACY_FINE);
                	criteria.setAltitudeRequired(false);
                	criteria.setBearingRequired(false);
                	criteria.setSpeedRequired(false);
                	criteria.setCostAllowed(false);

                	// Each time the toggle is turned on, lm is fetched again from the application
                	// context.
                	lm = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
                	// The best provider is null while no provider is enabled; then only the network
                	// request below is made.
                	String provider = lm.getBestProvider(criteria, true);
                	if (provider != null) {
                		// Long-running listener throttled to at most one update per 5 minutes and
                		// 1000 metres. Turning the toggle off or leaving the screen unregisters it.
                		lm.requestLocationUpdates(provider, freq, dist, ll);

                		// With zero time and distance, bounce gets every update until one is
                		// accurate to under 10 m.
                		lm.requestLocationUpdates(provider, 0, 0, bounce);
                	}
                	// This request is made whether or not a best provider was found, and coarse
                	// unregisters itself after one fix.
                	lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, coarse);

				} else {
					// Listeners are unregistered before loc is reset, so the email then shows "GPS
					// off".
					removeUpdates();
					loc = "GPS off";
				}
			}

		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Keeps the location listeners from outliving the activity.
		removeUpdates();
	}

	/** Unregisters the three location listeners, once the toggle has set lm. */
	private void removeUpdates() {
		// lm is null until the GPS toggle has been turned on once.
		if (lm != null) {
			lm.removeUpdates(ll);
			lm.removeUpdates(bounce);
			lm.removeUpdates(coarse);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case (ACTIVITY_PHOTOS) :
				// A cancelled capture changes nothing, and its file name is reused by the next
				// capture.
				if (resultCode == Activity.RESULT_OK) {
					hasPhotos = true;
					photo_count++;
					Button photos = (Button) findViewById(R.id.photos);
					// Chooses the label's plural: a count of 1 gives "1 Photo" and 2 gives "2
					// Photos".
					if (photo_count > 1) {
						photos.setText(photo_count + " Photos");
					}
					else {
						photos.setText(photo_count + " Photo");
					}
				}
				break;

			case (ACTIVITY_RECORD_SOUND) :
				if (resultCode == Activity.RESULT_OK) {
                    // MediaStore.Images.Media.DATA names the file-path column, which audio rows
                    // share.
                    String[] proj = { MediaStore.Images.Media.DATA };
					Uri myUri = Uri.parse(data.getDataString());
					// managedQuery ties the cursor to the activity's lifecycle.
					Cursor cursor = managedQuery(myUri, proj, null, null, null);
					cursor.moveToFirst(); 
					String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					// Only a path under external storage is kept; otherwise the recording state
					// stays as it was.
					if (isInsideExternalStorage(path)) {
						hasRecordings = true;
						recording_count++;
						recording_location = path;
						Button recordings = (Button) findViewById(R.id.recordings);
						recordings.setText("1 Recording");
					}
				}
				break;

		}
	}

	/**
	 * Both paths are made canonical, which resolves ".." segments and symbolic links. The base is
	 * compared with a trailing separator, so with base "/sdcard" a path "/sdcard2/a.amr" is
	 * rejected and "/sdcard/a.amr" is accepted.
	 */
	private static boolean isInsideExternalStorage(String path) {
		// A null or empty path is rejected before any file system call.
		if (path == null || path.length() == 0) {
			return false;
		}
		try {
			String base = Environment.getExternalStorageDirectory().getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			// A path that cannot be made canonical is rejected.
			return false;
		}
	}
}
