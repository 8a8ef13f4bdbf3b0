/*
 * Shows a user's recent statuses as a list. A background task fetches the timeline JSON with a GET
 * request and fills four parallel lists (ids, sources, texts, creation dates), one entry per
 * status. onPostExecute then binds an adapter over the status texts. The adapter and the click
 * handler map each visible row back to its index in the parallel lists through index, so they stay
 * correct when the text filter hides rows. Tapping a row opens that status's mobile page.
 */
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

import com.garlaren.android.restclient.RequestMethod;
import com.garlaren.android.restclient.RestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TwitterActivity extends ListActivity {

	// timeline location
	static final String uri = "http://twitter.com/statuses/user_timeline/1000000001.json";
	
	// tweet info
	private ArrayList<String> ids = new ArrayList<String>();
	private ArrayList<String> source = new ArrayList<String>();
	private ArrayList<String> status = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	
	// ui
	private LayoutInflater inflater;
	private AsyncTask<Void, Void, Void> fetchTwitterFeed;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter);
        
        inflater = getLayoutInflater();
        
		// The last two arguments make the dialog indeterminate and cancelable with Back;
		// cancelling only closes the dialog, and the fetch goes on.
		final ProgressDialog dialog = ProgressDialog.show(TwitterActivity.this, "Please Wait", "Fetching Twitter feed...", true, true);
        
        fetchTwitterFeed = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				RestClient rc = new RestClient(uri);
				
				try {
					rc.execute(RequestMethod.GET);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				// Only a 200 response is parsed; any other code leaves all four lists empty, so
				// the list shows no rows.
				if (rc.getResponseCode() == 200) {
			    	String data = rc.getResponse();
			    
			    	try {
				    	JSONObject jObject;
				    	JSONTokener jTokener = new JSONTokener(data);
						// The body must be a top-level JSON array; otherwise the constructor
						// throws and nothing is added.
						JSONArray jArray = new JSONArray(jTokener);

						for(int i = 0; i < jArray.length(); i++) {
							jObject = jArray.getJSONObject(i);

							// A missing key throws JSONException, which ends the loop; items from
							// earlier passes stay in the lists.
							ids.add(jObject.getString("id_str"));
							source.add(jObject.getString("source"));
							status.add(jObject.getString("text"));
							date.add(jObject.getString("created_at"));
						}
			    	} catch (JSONException jex) {
			    		jex.printStackTrace();
			    	}         
				}
				
				return null;
			}
			
			@Override
			@SuppressWarnings("deprecation")
			protected void onPostExecute(Void result) {
				dialog.dismiss();
				
				setListAdapter(new TwitterAdapter());	   
		        
		        ListView lv = getListView();
		        lv.setCacheColorHint(Color.TRANSPARENT);
		        // Typing filters rows by status text, because status is the list backing the
		        // adapter.
		        lv.setTextFilterEnabled(true);
		        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {            	
	            		// The tapped position counts only the rows the filter left; index maps it
	            		// to the parsed item, so the id belongs to the status shown.
	            		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.twitter.com/examplefirm/status/" + ids.get(index(position)))));
		            }
		        });
			}
        	
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed while loading is left alone: onPostExecute is skipped, as its window and
        // dialog are gone.
        fetchTwitterFeed.cancel(false);
    }
    
	public class TwitterAdapter extends ArrayAdapter<String> {
		TwitterAdapter() {
			super(TwitterActivity.this, R.layout.tweets, R.id.status, status);
		}
		
		public View getView(int position, View cView, ViewGroup parent) {
			if (cView == null)
				cView = inflater.inflate(R.layout.tweets, parent, false);
			position = index(position);
			
			TextView message = (TextView)cView.findViewById(R.id.status);
			message.setText(status.get(position));
			
			message = (TextView)cView.findViewById(R.id.date);
			// The regex strips each tag non-greedily, so a source such as <a href="x">Web</a>
			// shows as Web.
			message.setText(convertTwitterDate(date.get(position)) + " via " + source.get(position).replaceAll("\\<.*?\\>", ""));
			
			return(cView);
		}
	}

	/**
	 * The index in the parsed lists of the row at this position. The text filter leaves the rows
	 * that match, as the very status strings that the parser added, so the search compares
	 * references and starts at the position, which a row can only have moved up from.
	 */
	private int index(int position) {
		Object row = getListAdapter().getItem(position);
		// With no filter, the adapter's row is the same string at the same index, so the loop
		// stops at once.
		while (status.get(position) != row)
			position++;
		return position;
	}

	/**
	 * Returns a relative age such as "3 hours ago", or null when the text does not match the
	 * pattern exactly.
	 */
	private String convertTwitterDate(String date) {
		String value = null;
		
		// Twitter style, e.g. "Wed Aug 27 13:08:45 +0000 2008". ZZZZZ reads the numeric zone
		// offset. Day and month names are English whatever the device's language.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy", Locale.US);
		dateFormat.setLenient(false);
		Date created = null;
		
		try {
			created = dateFormat.parse(date);
		} catch (Exception ex) {
			return value;
		}
		
        // A creation time later than the device clock gives a negative diff, which lands in "right
        // now".
        long diff = new Date().getTime() - created.getTime();

        long second = 1000;
        long minute = 60 * second;
        long hour = 60 * minute;
        long day = 24 * hour;
        long year = 365 * day;

        // Counts come from integer division: 150 s is 150000 / 60000 = 2, giving "2 minutes ago",
        // and 30 hours gives "yesterday".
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
