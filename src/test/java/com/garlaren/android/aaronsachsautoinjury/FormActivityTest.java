/*
 * Exercises the accident form reached from home. It covers typed fields and the GPS toggle in the
 * mailed text, and photos and a recording packed into one zip attachment. MediaStoreRole answers
 * for the media store, so camera and recorder results come back as content URIs that map to real
 * files. Each test registers it through open before the form starts.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormActivityTest
{
	/** The names of the entries of the zip that the mail carries. */
	private static List<String> attached(Intent mail) throws Exception
	{
		// Reads the file behind the mail's stream URI as a zip and lists the entry names in stored
		// order. A mail with no attachment fails here on the null URI.
		List<String> names = new ArrayList<String>();
		Uri zip = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(new File(zip.getPath()).toPath())))
		{
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;)
				names.add(entry.getName());
		}
		return names;
	}

	/**
	 * Plays the media store, which Robolectric lacks: a file scanned in (as the platform does for a
	 * camera's file:// output) gets a content URI whose row answers the file's path.
	 */
	public static class MediaStoreRole extends ContentProvider
	{
		/**
		 * Static, so every instance of the provider shares these rows; a row's number is its index
		 * in this list.
		 */
		static final List<String> files = new ArrayList<String>();

		static Uri scan(String path)
		{
			files.add(path);
			// The first scanned path gets row 0 and the second row 1. Path reads the number back
			// from the URI's last segment.
			return Uri.parse("content://media/external/file/" + (files.size() - 1));
		}

		static String path(Uri row)
		{
			return files.get(Integer.parseInt(row.getLastPathSegment()));
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras)
		{
			Bundle out = new Bundle();
			// Treats arg as a file path, scans it and hands back its new row URI under
			// EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, scan(arg));
			return out;
		}

		@Override
		public Cursor query(Uri row, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			// Answers any row with one column holding its path, so projection must name exactly
			// one column or addRow throws.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {path(row)});
			return cursor;
		}

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
		{
			return 0;
		}
	}

	private static FormActivity open()
	{
		// Registered under the real media store authority before the form is built, so the form's
		// resolver calls reach this provider.
		Robolectric.setupContentProvider(MediaStoreRole.class, MediaStore.AUTHORITY);
		return Screens.open(Screens.start(HomeActivity.class), R.id.start, FormActivity.class);
	}

	/** Plays the sound recorder, whose recording lies at path. */
	private static void record(Activity form, String path)
	{
		Intent record = Screens.tap(form, R.id.recordings);
		assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, record.getAction());
		// Replies as the recorder would: RESULT_OK, with the scanned path's row URI as data.
		shadowOf(form).receiveResult(record, Activity.RESULT_OK, new Intent().setData(MediaStoreRole.scan(path)));
	}

	@Test
	public void typedFieldsAndLocationReachTheMail()
	{
		FormActivity form = open();
		Screens.type(form, R.id.personal_name, "Pat Doe");
		Screens.type(form, R.id.accident_weather, "Rain");
		Screens.type(form, R.id.vehicle_make, "Ford");
		Screens.type(form, R.id.other_insuranceclaim, "C-12");
		Screens.type(form, R.id.notes, "Rear-ended at a light");
		Intent mail = Screens.mail(form, R.id.submit);
		assertEquals("Sample Firm - Android Mobile Form", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// With no photo or recording there is no zip to attach.
		assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("Personal Information\nName: Pat Doe\n"));
		assertTrue(text.contains("\nWeather: Rain\nLocation: GPS off\n"));
		assertTrue(text.contains("\nMake: Ford\n"));
		// Fields left empty still print their label, with nothing after it.
		assertTrue(text.contains("Other Driver's Insurance Information\nCompany: \nPhone: \nPolicy #: \nClaim #: C-12\n"));
		assertTrue(text.endsWith("\n\nNotes: Rear-ended at a light"));

		Screens.tap(form, R.id.accident_gps);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(38.5);
		fix.setLongitude(-90.25);
		fix.setAccuracy(50);
		LocationManager locations = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).simulateLocation(fix);
		// The looper is idled so that any update posted to it runs before the mail is built.
		shadowOf(Looper.getMainLooper()).idle();
		// The first tap turned GPS on. A fix prints as latitude, then longitude, without the
		// accuracy.
		assertTrue(Screens.mail(form, R.id.submit).getStringExtra(Intent.EXTRA_TEXT).contains("\nLocation: 38.5, -90.25\n"));
		Screens.tap(form, R.id.accident_gps);
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// After the second tap the same fix is ignored, and no listener stays registered.
		assertTrue(Screens.mail(form, R.id.submit).getStringExtra(Intent.EXTRA_TEXT).contains("\nLocation: GPS off\n"));
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

		// With location off, the toggle finds no provider; leaving the screen stops the listeners.
		shadowOf(locations).setLocationEnabled(false);
		// Built directly, not through home, since only the toggle and teardown matter here.
		ActivityController<FormActivity> other = Robolectric.buildActivity(FormActivity.class).setup();
		Screens.tap(other.get(), R.id.accident_gps);
		other.destroy();
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void photosCountUpToFourAndGoInTheZip() throws Exception
	{
		FormActivity form = open();
		String[] labels = {"1 Photo", "2 Photos", "3 Photos", "4 Photos"};
		for (String label : labels)
		{
			Intent camera = Screens.tap(form, R.id.photos);
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			// The camera gets an output URI from the provider. The test writes that file itself,
			// as a camera would, and so returns no data.
			Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			Files.write(new File(MediaStoreRole.path(photo)).toPath(), new byte[] {1, 2, 3});
			shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
			assertEquals(label, Screens.text(form, R.id.photos));
		}
		// A fifth tap starts nothing and only shows the limit toast.
		assertNull(Screens.tap(form, R.id.photos));
		assertEquals("Limited to 4 photos.", ShadowToast.getTextOfLatestToast());
		// Each photo's entry has a numbered temporary name, 0 to 3 in capture order.
		assertEquals(List.of("aaronsachsautoinjury_tmp_0.jpg", "aaronsachsautoinjury_tmp_1.jpg", "aaronsachsautoinjury_tmp_2.jpg",
				"aaronsachsautoinjury_tmp_3.jpg"), attached(Screens.mail(form, R.id.submit)));
	}

	@Test
	public void oneRecordingInsideExternalStorageCountsAndGoesInTheZip() throws Exception
	{
		FormActivity form = open();
		File outside = File.createTempFile("outside", ".3gp");
		// A recording outside external storage is refused, and the label stays unchanged.
		record(form, outside.getPath());
		assertEquals("Record Sound", Screens.text(form, R.id.recordings));
		// A path that starts under external storage but climbs out through .. is refused as well.
		record(form, Environment.getExternalStorageDirectory() + "/../" + outside.getName());
		assertEquals("Record Sound", Screens.text(form, R.id.recordings));

		File inside = new File(Environment.getExternalStorageDirectory(), "voice.3gp");
		Files.write(inside.toPath(), new byte[] {4, 5, 6});
		record(form, inside.getPath());
		assertEquals("1 Recording", Screens.text(form, R.id.recordings));
		assertNull(Screens.tap(form, R.id.recordings));
		assertEquals("Limited to 1 recording.", ShadowToast.getTextOfLatestToast());

		assertEquals(List.of("voice.3gp"), attached(Screens.mail(form, R.id.submit)));
		// Once mailed, the recording file no longer exists, and the next mail has no zip.
		assertFalse(inside.exists());
		assertNull(Screens.mail(form, R.id.submit).getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
