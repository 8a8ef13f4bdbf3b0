/*
 * Works as a menu: each of three image buttons starts its own activity in this app by explicit
 * class, passing no extras.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class SocialActivity extends Activity {

	// ui items
	private ImageButton facebook;
	private ImageButton twitter;
	private ImageButton rss;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define the facebook, twitter and rss ids; if one is missing,
        // findViewById returns null and the setOnClickListener call after it throws.
        setContentView(R.layout.social);
        
	    facebook = (ImageButton)findViewById(R.id.facebook);
	    facebook.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// startActivity throws ActivityNotFoundException when the target is not declared
		    	// in the manifest; the catch prints it and this screen stays open.
		    	try {
		    		startActivity(new Intent(SocialActivity.this, FacebookActivity.class));
		    	} catch(Exception ex) {
		    		ex.printStackTrace();
		    	}
		    }        
	    });
	    
	    twitter = (ImageButton)findViewById(R.id.twitter);
	    twitter.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	try {
		    		startActivity(new Intent(SocialActivity.this, TwitterActivity.class));
		    	} catch(Exception ex) {
		    		ex.printStackTrace();
		    	}
		    }        
	    });
	    
	    rss = (ImageButton)findViewById(R.id.rss);
	    rss.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	try {
		    		startActivity(new Intent(SocialActivity.this, RSSActivity.class));
		    	} catch(Exception ex) {
		    		ex.printStackTrace();
		    	}
		    }        
	    });
    }
}
