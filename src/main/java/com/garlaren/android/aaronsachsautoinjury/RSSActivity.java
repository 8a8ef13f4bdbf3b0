package com.garlaren.android.aaronsachsautoinjury;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fetches the RSS feed off the main thread, then lists one row per item. Tapping a row opens that
 * item's link.
 */
public class RSSActivity extends ListActivity {

	// feed location
	static final String uri = "http://www.lawfeed.example/feed";
	
	// rss info
	private ArrayList<String> title = new ArrayList<String>();
	/**
	 * title, url and date are parallel lists: the adapter and click handler read all three at the
	 * same position. Each item adds an empty entry to all three, which its own elements then fill.
	 */
	private ArrayList<String> url = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	
	// ui
	private LayoutInflater inflater;
	private AsyncTask<Void, Void, Void> fetchRSSFeed;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss);
        
        inflater = getLayoutInflater();
        
		final ProgressDialog dialog = ProgressDialog.show(RSSActivity.this, "Please Wait", "Fetching RSS feed...", true, true);
        
        fetchRSSFeed = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// Any network or parse failure is only logged. The list then shows whatever items
				// were collected before the failure, possibly none.
				try {
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					RssHandler handler = new RssHandler();
					xr.setContentHandler(handler);
					// External entities resolve to empty input instead of being fetched.
					xr.setEntityResolver(handler);
					InputStream in = new URL(uri).openStream();
					try {
						xr.parse(new InputSource(in));
					} finally {
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return null;
			}
			
			@Override
			@SuppressWarnings("deprecation")
			protected void onPostExecute(Void result) {			
				// The adapter is set only here, after the background parse has finished filling
				// the lists.
				setListAdapter(new RSSAdapter());	   
		        
		        ListView lv = getListView();
		        lv.setCacheColorHint(Color.TRANSPARENT);
		        lv.setTextFilterEnabled(true);
		        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		            		position = index(position);
		            		// An item without a link opens nothing.
		            		if (url.get(position).length() > 0)
		            			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.get(position))));
		            }
		        });

		        dialog.dismiss();
			}
        	
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed while loading is left alone: onPostExecute is skipped, as its window and
        // dialog are gone.
        fetchRSSFeed.cancel(false);
    }
    
	public class RSSAdapter extends ArrayAdapter<String> {
		RSSAdapter() {
			// Backed by title, so the row count is the number of titles.
			super(RSSActivity.this, R.layout.rss_feed, R.id.message, title);
		}
		
		public View getView(int position, View cView, ViewGroup parent) {
			if (cView == null)
				cView = inflater.inflate(R.layout.rss_feed, parent, false);
			position = index(position);
			
			TextView message = (TextView)cView.findViewById(R.id.message);
			message.setText(title.get(position));
			
			message = (TextView)cView.findViewById(R.id.date);
			// convertRSSDate returns null when the date does not parse.
			message.setText(convertRSSDate(date.get(position)));
			
			return(cView);
		}
	}
	
	/**
	 * The index in the parsed lists of the row at this position. The text filter leaves the rows
	 * that match, as the very title strings that the parser added, so the search compares
	 * references and starts at the position, which a row can only have moved up from.
	 */
	private int index(int position) {
		Object row = getListAdapter().getItem(position);
		while (title.get(position) != row)
			position++;
		return position;
	}

	private class RssHandler extends DefaultHandler {
		private boolean item = false;
		private StringBuilder builder;
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			// Text is collected only once an item has started, so channel-level title and link are
			// skipped.
			if (item)
				builder.append(ch, start, length);
		}
		
		@Override
		public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
			Log.d("START", localName);
			// Never reset to false, so every element after the first item counts as item content.
			if (localName.equalsIgnoreCase("item")) { 
				item = true;
				title.add("");
				url.add("");
				date.add("");
			}
		}

		@Override
		public void endElement(String uri, String localName, String name) throws SAXException {
			Log.d("END", localName);
			if (item) {
				// Fills the latest item's entry. Of several links, the first one that has text
				// stays.
				int last = title.size() - 1;
				if (localName.equalsIgnoreCase("title"))
					title.set(last, builder.toString().trim());
				else if (localName.equalsIgnoreCase("link") && url.get(last).length() == 0)
					url.set(last, builder.toString().trim());
				else if (localName.equalsIgnoreCase("pubdate"))
					date.set(last, builder.toString().trim());
				
				// Cleared at every closing tag inside an item, so each field gets only the text
				// since the previous closing tag. SAX may deliver that text in several chunks.
				builder.setLength(0);
	        }
		}
		
		@Override
		public void startDocument() throws SAXException {
			// A fresh builder for each document parsed.
			builder = new StringBuilder();
		}

		// external entities are never fetched
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	}

	// generate a readable date display
	private String convertRSSDate(String date) {
		String value = null;
		
		// RFC 822 style, e.g. "Tue, 03 Jun 2008 11:05:30 GMT". Strict parsing rejects out-of-range
		// fields. Day and month names are English whatever the device's language.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		dateFormat.setLenient(false);
		Date created = null;
		
		try {
			created = dateFormat.parse(date);
		} catch (Exception ex) {
			// Null on any parse failure.
			return value;
		}
		
        // In milliseconds. A date in the future gives a negative diff, which lands in "right now".
        long diff = new Date().getTime() - created.getTime();

        long second = 1000;
        long minute = 60 * second;
        long hour = 60 * minute;
        long day = 24 * hour;
        long year = 365 * day;

        // Example: 90,000 ms gives "about 1 minute ago", and 150,000 ms gives "2 minutes ago". A
        // diff of exactly one day skips "yesterday" and gives "1 days ago". A year is 365 days.
        if (diff < 7 * second)
        	value = "right now";
        else if (diff < minute)
        	value = String.valueOf((int)Math.floor(diff/second)) + " seconds ago";
        else if (diff < 2 * minute)
        	value = "about 1 minute ago";
        else if (diff < hour)
        	value = String.valueOf((int)Math.floor(diff/minute)) + " minutes ago";
        else if (diff < 2 * hour)
        	value = "about 1 hour ago";
        else if (diff < day)
        	value = String.valueOf((int)Math.floor(diff/hour)) + " hours ago";
        else if (diff > day && diff < 2 * day)
        	value = "yesterday";
        else if (diff < year)
        	value = String.valueOf((int)Math.floor(diff/day)) + " days ago";
        else
        	value = "over a year ago";

        return(value);
	}
}
