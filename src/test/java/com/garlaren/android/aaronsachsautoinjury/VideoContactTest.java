/*
 * Opens the video and contact screens, taps each button and checks the intent it hands on: its
 * action, data URI, MIME type and extras. The mail button is read through Screens.mail, and every
 * other button through Screens.tap.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoContactTest
{
	@Test
	public void videosAndChannelPage()
	{
		Activity videos = Screens.start(VideoActivity.class);
		// One loop covers both video buttons: index 0 is video1 with file ic_video_0, and index 1
		// is video2 with ic_video_1.
		for (int i = 0; i < 2; i++)
		{
			Intent video = Screens.tap(videos, i == 0 ? R.id.video1 : R.id.video2);
			assertEquals(Intent.ACTION_VIEW, video.getAction());
			assertEquals("http://api.videos.example/videos/sampleapp/ic_video_" + i + ".m4v", video.getDataString());
			assertEquals("video/*", video.getType());
		}
		assertEquals("http://www.youtube.com/user/ExampleChannel/", Screens.tap(videos, R.id.more).getDataString());
	}

	@Test
	public void contactButtonsHandOnTheirIntents()
	{
		Activity contact = Screens.start(ContactActivity.class);
		Intent call = Screens.tap(contact, R.id.aaron);
		// ACTION_CALL places the call without opening the dialer and needs the CALL_PHONE
		// permission on a device.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-010-0100", call.getDataString());

		Intent text = Screens.tap(contact, R.id.text);
		assertEquals(Intent.ACTION_SENDTO, text.getAction());
		// An smsto: URI opens a message to that number, with the sms_body extra filling in the
		// text.
		assertEquals("smsto:555010", text.getDataString());
		assertEquals("CALL", text.getStringExtra("sms_body"));

		Intent mail = Screens.mail(contact, R.id.email);
		// The three recipients must come in this order, together with a fixed subject.
		assertArrayEquals(new String[] {"intake@injury-firm.example", "office@injury-firm.example", "outbound@intake-service.example"},
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Jordan Hale Auto Injury - Mobile Messages", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent map = Screens.tap(contact, R.id.locate);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// geo:0,0 with a q parameter asks a map app to search for the address, with spaces sent as
		// +.
		assertEquals("geo:0,0?q=100+Main+St+Anytown,+ST+00000", map.getDataString());

		assertEquals("http://www.injury-firm.example/", Screens.tap(contact, R.id.website).getDataString());

		Intent card = Screens.tap(contact, R.id.info);
		// ACTION_INSERT with the contacts content type opens a new-contact form that the name and
		// phone extras fill in.
		assertEquals(Intent.ACTION_INSERT, card.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_TYPE, card.getType());
		assertEquals("Jordan Hale", card.getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals("555-010-0100", card.getStringExtra(ContactsContract.Intents.Insert.PHONE));
	}
}
