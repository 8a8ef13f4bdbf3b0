/*
 * Runs the screens that fetch from the network against a StandInServer on local ports 80 and 443.
 * Each test writes the response bodies it needs into a temporary folder with serve, opens a screen
 * and waits for its adapter to be set. It then reads rows, taps them and checks the intents they
 * start. The folder, the registrations file and the server are static and shared by every test, so
 * a file one test serves stays for later tests unless it is deleted or overwritten. Feeds are
 * built with rss and their dates with ago, so each item's age is known when the row is read.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.StandInServer;

/**
 * The jobs that reach the servers, here the stand-in server of stubs/. Conscrypt is off so that the
 * JDK's TLS, which trusts the stand-in's certificate through the trust store, serves both ends.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServerJobsTest
{
	/**
	 * Root of the HTTP side: the server joins a request's raw path and query into a file name
	 * under this folder.
	 */
	private static Path folder;
	/**
	 * Only its directory is created here; the file itself appears with the server's first stored
	 * registration, which the newsletter test relies on when it checks that the file does not
	 * exist.
	 */
	private static Path registrations;
	/**
	 * Started once before all tests and stopped once after them, so its ports stay bound for the
	 * whole class.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception
	{
		folder = Files.createTempDirectory("served");
		// The server appends with CREATE, so the first complete registration creates
		// registrations.txt inside this directory.
		registrations = Files.createTempDirectory("registrations").resolve("registrations.txt");
		server = new StandInServer(registrations, folder);
	}

	@AfterClass
	public static void stopServer()
	{
		// Frees ports 80 and 443, which the server's constructor binds.
		server.stop();
	}

	private static void serve(String path, String body) throws Exception
	{
		// path may hold a query, such as ?id=…&format=rss20, because the server names the file by
		// path plus query.
		Path file = folder.resolve(path);
		// Parents are created so nested paths such as statuses/user_timeline/… work, and
		// writeString overwrites an existing file.
		Files.createDirectories(file.getParent());
		Files.writeString(file, body);
	}

	/** A date of the given age, in the form the feed gives. */
	private static String ago(String pattern, long millis)
	{
		// US names and GMT keep the text English and zoned whatever the default locale; ago(p, 3 *
		// 3600000L + 600000L) is 3 h 10 min before now, which rows show as "3 hours ago".
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(System.currentTimeMillis() - millis));
	}

	/** Items as title, link, date; a null link or date leaves that element out. */
	private static String rss(String... items)
	{
		// The channel carries its own title and link ahead of the items, and the row counts in the
		// tests count items only.
		StringBuilder feed = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title><link>http://www.feed.example/</link>");
		// Items come in triples, so items.length must be a multiple of 3. Values are appended
		// unescaped, which lets the "Two links" item put a second link element into one item.
		for (int i = 0; i < items.length; i += 3)
		{
			feed.append("<item><title>").append(items[i]).append("</title>");
			if (items[i + 1] != null)
				feed.append("<link>").append(items[i + 1]).append("</link>");
			if (items[i + 2] != null)
				feed.append("<pubDate>").append(items[i + 2]).append("</pubDate>");
			feed.append("</item>");
		}
		return feed.append("</channel></rss>").toString();
	}

	/** Types a filter, as the list's text filter does, and waits for the rows it leaves. */
	private static void filter(ListActivity screen, String text, int rows) throws InterruptedException
	{
		((ArrayAdapter<?>) screen.getListAdapter()).getFilter().filter(text);
		// ArrayAdapter's filter publishes its result later, not within the call, so the row count
		// is awaited rather than read at once.
		Screens.await(() -> screen.getListAdapter().getCount() == rows);
	}

	private static ListAdapter loaded(ListActivity screen) throws InterruptedException
	{
		// The adapter only appears once the load has finished, so a non-null adapter marks a
		// finished load, whether it has rows or is empty.
		Screens.await(() -> screen.getListAdapter() != null);
		return screen.getListAdapter();
	}

	private static String row(ListActivity screen, int position, int id)
	{
		// No view is passed in to recycle, so each call reads only what getView binds for this
		// position.
		View row = screen.getListAdapter().getView(position, null, screen.getListView());
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a row and returns what it started, or null. */
	private static Intent tapRow(ListActivity screen, int position)
	{
		ListView list = screen.getListView();
		// The position is passed as both position and id. getNextStartedActivity takes the next
		// started intent off the queue and gives null when the tap started nothing.
		list.performItemClick(screen.getListAdapter().getView(position, null, list), position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	private static AlertDialog newsletter(HomeActivity home, String name, String phone, String email)
	{
		Screens.tap(home, R.id.newsletter);
		// The latest dialog is the one the newsletter tap just showed; its fields are filled by id
		// before the positive button is pressed.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.name)).setText(name);
		((TextView) dialog.findViewById(R.id.phone)).setText(phone);
		((TextView) dialog.findViewById(R.id.email)).setText(email);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the click posted. The server's reply may come later,
		// which is why callers await the toast.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void newsletterSendsOnlyACompleteRegistration() throws Exception
	{
		HomeActivity home = Screens.start(HomeActivity.class);
		// The empty phone number makes the screen refuse the registration with a toast, and
		// nothing reaches the server.
		newsletter(home, "Pat Doe", "", "pat@mail.example");
		assertEquals("Please enter your registration information.", ShadowToast.getTextOfLatestToast());
		assertFalse(Files.exists(registrations));

		// The server cannot store it: the user is told so.
		Files.delete(registrations.getParent());
		// With its directory deleted, the server's append fails, so this complete registration is
		// not stored and the user sees the failure toast.
		newsletter(home, "Pat Doe", "555-0101", "pat@mail.example");
		Screens.await(() -> "Registration could not be sent.".equals(ShadowToast.getTextOfLatestToast()));
		// Restored so that the next registration can be stored.
		Files.createDirectories(registrations.getParent());

		AlertDialog dialog = newsletter(home, "Pat Doe", "555-0101", "pat@mail.example");
		Screens.await(() -> "Registration Sent.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog.isShowing());
		// The body is form-encoded, with android=1 ahead of the three fields, the space as + and @
		// as %40. Having a single line shows that neither earlier attempt stored anything.
		assertEquals(List.of("android=1&name=Pat+Doe&phone=555-0101&email=pat%40mail.example"), Files.readAllLines(registrations));
	}

	@Test
	public void twitterListsTheTimelineAndOpensATweet() throws Exception
	{
		String timeline = "statuses/user_timeline/1000000001.json";
		// The form of Twitter's created_at. The age is 3 h 10 min, so the row reads "3 hours ago".
		String when = ago("EEE MMM dd HH:mm:ss Z yyyy", 3 * 3600000L + 600000L);
		// The first source is an HTML link and the second is plain text. The rows show the link's
		// text, "Example App", or "web" after "via".
		serve(timeline, "[{\"id_str\":\"9001\",\"source\":\"<a href=\\\"http://app.example\\\">Example App</a>\",\"text\":\"Drive safe\",\"created_at\":\"" + when + "\"},"
				+ "{\"id_str\":\"9002\",\"source\":\"web\",\"text\":\"Office open\",\"created_at\":\"" + when + "\"}]");
		TwitterActivity twitter = Screens.open(Screens.start(SocialActivity.class), R.id.twitter, TwitterActivity.class);
		assertEquals(2, loaded(twitter).getCount());
		assertEquals("Drive safe", row(twitter, 0, R.id.status));
		assertEquals("3 hours ago via Example App", row(twitter, 0, R.id.date));
		assertEquals("3 hours ago via web", row(twitter, 1, R.id.date));
		// The tweet URL ends in the row's id_str, which is 9002 for row 1.
		assertEquals("http://mobile.twitter.com/examplefirm/status/9002", tapRow(twitter, 1).getDataString());
		// The row is rebuilt under a German default locale, and its date text must still be
		// English.
		Locale.setDefault(Locale.GERMANY);
		assertEquals("3 hours ago via web", row(twitter, 1, R.id.date));
		// After the filter, the second tweet is alone at position 0, and tapping it must still
		// open 9002, so taps follow the filtered rows.
		filter(twitter, "office", 1);
		assertEquals("Office open", row(twitter, 0, R.id.status));
		assertEquals("http://mobile.twitter.com/examplefirm/status/9002", tapRow(twitter, 0).getDataString());

		// With the file gone the server answers 404, and a fresh screen ends with a set but empty
		// adapter.
		Files.delete(folder.resolve(timeline));
		assertEquals(0, loaded(Screens.start(TwitterActivity.class)).getCount());

		// Closed while loading: the load, held until then, leaves the closed screen alone.
		List<Runnable> held = new ArrayList<Runnable>();
		// Tasks are collected instead of run, so the activity is destroyed first. Running them
		// afterwards must leave its adapter unset.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		TwitterActivity closed = Robolectric.buildActivity(TwitterActivity.class).setup().destroy().get();
		held.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(closed.getListAdapter());
	}

	@Test
	public void facebookListsItemsAndOpensOnlyWebLinks() throws Exception
	{
		String pattern = "EEE, d MMM yyyy HH:mm:ss z";
		// The request's query is part of the served file's name. The third item has an empty title
		// and an age of zero.
		serve("feeds/page.php?id=YOUR_PAGE_ID&format=rss20", rss("Office closed Monday", "https://www.facebook.com/post/1", ago(pattern, 3 * 3600000L + 600000L),
				"Write to us", "mailto:office@firm.example", ago(pattern, 10 * 86400000L + 3600000L), "", "https://www.facebook.com/post/3", ago(pattern, 0)));
		FacebookActivity facebook = Screens.open(Screens.start(SocialActivity.class), R.id.facebook, FacebookActivity.class);
		assertEquals(3, loaded(facebook).getCount());
		assertEquals("Office closed Monday", row(facebook, 0, R.id.message));
		assertEquals("3 hours ago", row(facebook, 0, R.id.date));
		assertEquals("Write to us", row(facebook, 1, R.id.message));
		assertEquals("10 days ago", row(facebook, 1, R.id.date));
		assertEquals("https://www.facebook.com/post/1", tapRow(facebook, 0).getDataString());
		// The mailto link is not a web link, so tapping its row starts nothing.
		assertNull(tapRow(facebook, 1));
		// Row 2 is bound onto row 0's view, and both fields come out empty, so none of row 0's
		// text may stay in the reused view.
		View recycled = facebook.getListAdapter().getView(2, facebook.getListAdapter().getView(0, null, facebook.getListView()), facebook.getListView());
		assertEquals("", ((TextView) recycled.findViewById(R.id.message)).getText().toString());
		assertEquals("", ((TextView) recycled.findViewById(R.id.date)).getText().toString());
		Locale.setDefault(Locale.GERMANY);
		assertEquals("10 days ago", row(facebook, 1, R.id.date));
	}

	@Test
	public void rssListsItemsAndOpensTheirLinks() throws Exception
	{
		String pattern = "EEE, dd MMM yyyy HH:mm:ss z";
		// "No date" has no pubDate but still opens its link, "No link" opens nothing, and "Two
		// links" adds an empty second link element whose tap must use the first link.
		serve("feed", rss("Seat belt law", "http://www.lawfeed.example/1", ago(pattern, 300000L + 10000L),
				"Winter driving", "http://www.lawfeed.example/2", ago(pattern, 30 * 3600000L),
				"No date", "http://www.lawfeed.example/3", null, "No link", null, ago(pattern, 30 * 3600000L),
				"Two links", "http://www.lawfeed.example/5</link><link>", ago(pattern, 300000L + 10000L)));
		RSSActivity feed = Screens.open(Screens.start(SocialActivity.class), R.id.rss, RSSActivity.class);
		assertEquals(5, loaded(feed).getCount());
		assertEquals("Seat belt law", row(feed, 0, R.id.message));
		assertEquals("5 minutes ago", row(feed, 0, R.id.date));
		assertEquals("Winter driving", row(feed, 1, R.id.message));
		assertEquals("http://www.lawfeed.example/2", tapRow(feed, 1).getDataString());
		assertEquals("", row(feed, 2, R.id.date));
		assertEquals("http://www.lawfeed.example/3", tapRow(feed, 2).getDataString());
		// 30 hours is more than one day and less than two, and it reads "yesterday".
		assertEquals("yesterday", row(feed, 3, R.id.date));
		assertNull(tapRow(feed, 3));
		assertEquals("5 minutes ago", row(feed, 4, R.id.date));
		assertEquals("http://www.lawfeed.example/5", tapRow(feed, 4).getDataString());
		Locale.setDefault(Locale.GERMANY);
		assertEquals("5 minutes ago", row(feed, 0, R.id.date));
	}

	@Test
	public void rowsGiveRelativeDates() throws Exception
	{
		String pattern = "EEE, dd MMM yyyy HH:mm:ss z";
		long second = 1000, minute = 60 * second, hour = 60 * minute, day = 24 * hour;
		// Each age falls in one band of the date text. For example, 90 seconds reads "about 1
		// minute ago", 90 minutes "about 1 hour ago" and 400 days "over a year ago".
		long[] ages = {0, 20 * second, 90 * second, 5 * minute + 10 * second, 90 * minute, 3 * hour + 10 * minute, 30 * hour, 10 * day + hour, 400 * day};
		// These are regular expressions; 2\d lets the 20 seconds grow while the feed is served and
		// read. The tenth row has no age and expects an empty date.
		String[] expected = {"right now", "2\\d seconds ago", "about 1 minute ago", "5 minutes ago", "about 1 hour ago", "3 hours ago", "yesterday", "10 days ago", "over a year ago", ""};
		String[] items = new String[3 * expected.length];
		for (int i = 0; i < expected.length; i++)
		{
			items[3 * i] = "Item " + i;
			items[3 * i + 1] = "http://www.lawfeed.example/" + i;
			// Entries past the end of ages get date text that is not in the pattern.
			items[3 * i + 2] = i < ages.length ? ago(pattern, ages[i]) : "yesterday at noon";
		}
		serve("feed", rss(items));
		RSSActivity feed = Screens.start(RSSActivity.class);
		assertEquals(expected.length, loaded(feed).getCount());
		for (int i = 0; i < expected.length; i++)
			assertTrue(row(feed, i, R.id.date), row(feed, i, R.id.date).matches(expected[i]));
	}
}
