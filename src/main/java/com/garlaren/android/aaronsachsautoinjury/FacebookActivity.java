package com.garlaren.android.aaronsachsautoinjury;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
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

public class FacebookActivity extends ListActivity {
	
	static final String uri = "http://www.facebook.com/feeds/page.php?id=YOUR_PAGE_ID&format=rss20";
	
	/**
	 * Parallel lists filled by the parser. Entry i of each belongs to the same feed item, because
	 * the adapter and the click handler read all three by one position: each item adds an empty
	 * entry to all three, which its own elements then fill.
	 */
	private ArrayList<String> url = new ArrayList<String>();
	private ArrayList<String> message = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	
	private LayoutInflater inflater;
	private AsyncTask<Void, Void, Void> fetchFacebookFeed;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook);
		inflater = getLayoutInflater();
		
		// Indeterminate and cancelable; onPostExecute dismisses it.
		final ProgressDialog dialog = ProgressDialog.show(FacebookActivity.this, "Please Wait", "Fetching Facebook feed...", true, true);
		
		fetchFacebookFeed = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					// Keep the remote feed from pulling in external entities
					try {
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
						// reader does not support these features
					}
					RssHandler handler = new RssHandler();
					xr.setContentHandler(handler);					
					InputStream in = new URL(FacebookActivity.uri).openStream();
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
		    protected void onPostExecute(Void result) {
		    	dialog.dismiss();
		    	
		    	// Runs on the UI thread after parsing, even when parsing failed, so the list shows
		    	// whatever items were read, possibly none.
		    	setListAdapter(new FacebookAdapter());
				
				ListView lv = getListView();
				// A transparent hint keeps the list from drawing a solid colour while scrolling
				// over a custom background.
				lv.setCacheColorHint(Color.TRANSPARENT);
				lv.setTextFilterEnabled(true);
			 
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						try {
							Uri link = Uri.parse(url.get(index(position)));
							String scheme = link.getScheme();
							// Only web links are opened; other schemes are ignored.
							if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
								startActivity(new Intent(Intent.ACTION_VIEW, link));
							}
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
				});
		    }
		};
		
		fetchFacebookFeed.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen closed while loading is left alone: onPostExecute is skipped, as its window and
		// dialog are gone.
		fetchFacebookFeed.cancel(false);
	}

	/**
	 * The index in the parsed lists of the row at this position. The text filter leaves the rows
	 * that match, as the very title strings that the parser added, so the search compares
	 * references and starts at the position, which a row can only have moved up from.
	 */
	private int index(int position) {
		Object row = getListAdapter().getItem(position);
		while (message.get(position) != row)
			position++;
		return position;
	}
	
	// Turns an RSS pubDate into a relative description; null if it can't be parsed
	private String convertFacebookDate(String fbDate) {
		// Day and month names are English whatever the device's language.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
		// Out-of-range fields fail the parse rather than rolling over, and the row then gets a
		// null date.
		dateFormat.setLenient(false);
		
		Date formattedDate;
		try {
			formattedDate = dateFormat.parse(fbDate);
		} catch (Exception e) {
			return null;
		}
		
		Date now = new Date();
		long duration = now.getTime() - formattedDate.getTime();
		
		long num_second = 1000;
		long num_minute = num_second * 60;
		long num_hour = num_minute * 60;
		long num_day = num_hour * 24;
		long num_year = num_day * 365;
		
		String timeAgo = null;
		
		// Checked in order, and a negative gap from a future date also lands here. Example: 90,000
		// ms gives "about 1 minute ago", and 10,800,000 ms gives "3 hours ago".
		if (duration < num_second * 7) {
			timeAgo = "right now";
		} else if (duration < num_minute) {
			int num = (int) Math.floor(duration / num_second);
			timeAgo = num + " seconds ago";
		} else if (duration < num_minute * 2) {
			timeAgo = "about 1 minute ago";
		} else if(duration < num_hour) {
			int num = (int) Math.floor(duration / num_minute);
			timeAgo = num + " minutes ago";
		} else if(duration < num_hour * 2) {
			timeAgo = "about 1 hour ago";
		} else if(duration < num_day) {
			int num = (int) Math.floor(duration / num_hour);
			timeAgo = num + " hours ago";
		} else if(duration > num_day && duration < num_day * 2) {
			timeAgo = "yesterday";
		} else if(duration < num_year) {
			int num = (int) Math.floor(duration / num_day);
			timeAgo = num + " days ago";
		} else {
			timeAgo = "over a year ago";			
		}
		
		return timeAgo;
	}
	
	public class FacebookAdapter extends ArrayAdapter<String> {
		FacebookAdapter() {
	    	// Backed by the titles list, so the row count equals the number of titles parsed.
	    	super(FacebookActivity.this, R.layout.fb_feed, R.id.status, message);
	    }
	    
	    public View getView(int position, View cView, ViewGroup parent) {	        
	        if(cView == null) {
	        	cView = inflater.inflate(R.layout.fb_feed, parent, false);
	        }
	        position = index(position);
	 
	        if (!message.get(position).equals("")) {
		        TextView messageTxt = ((TextView)cView.findViewById(R.id.message));
		    	messageTxt.setText(message.get(position));
		    	
		    	TextView dateTxt = ((TextView)cView.findViewById(R.id.date));
		    	dateTxt.setText(convertFacebookDate(date.get(position)));
	        } else {
	        	// An item without a title shows an empty row, even in a recycled view.
	        	((TextView)cView.findViewById(R.id.message)).setText("");
	        	((TextView)cView.findViewById(R.id.date)).setText("");
	        }
	 
	        return(cView);
	    }
	}
 
	private class RssHandler extends DefaultHandler {
		
		/**
		 * Set by the first item element and never cleared, so channel-level title and link before
		 * it are skipped, while everything after it is captured.
		 */
		private boolean item = false;
	 
		private StringBuilder builder;
	 
		public void characters(char[] ch, int start, int length) throws SAXException {
		    if(item) {
		    	builder.append(ch, start, length);
		    }
		}
	 
		public void endElement(String uri, String localName, String qName) throws SAXException {
		    if(item) {
		    	// Fills the latest item's entry. Of several links, the first one that has text
		    	// stays.
		    	int last = message.size() - 1;
		    	if (localName.equalsIgnoreCase("link")) {
		    		if (url.get(last).length() == 0)
		    			url.set(last, builder.toString().trim());
		    	} else if (localName.equalsIgnoreCase("title")) {
			    	message.set(last, builder.toString().trim());
		    	} else if (localName.equalsIgnoreCase("pubDate")) {
		    		date.set(last, builder.toString().trim());
		    	}
		
		    	// Cleared on every closing tag inside items, so the text of one element never
		    	// carries into the next.
		    	builder.setLength(0);
		    }
		}
	 
		public void startDocument() throws SAXException {
		    // A fresh buffer for each parse, created before any character callback can append to
		    // it.
		    builder = new StringBuilder();
		}
	 
		public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		    if(localName.equalsIgnoreCase("item")) {
		    	item = true;
		    	url.add("");
		    	message.add("");
		    	date.add("");
		    }
		}
	}
}
