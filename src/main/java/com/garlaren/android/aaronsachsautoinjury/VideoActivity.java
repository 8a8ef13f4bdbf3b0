package com.garlaren.android.aaronsachsautoinjury;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class VideoActivity extends Activity {

	// video buttons
	private ImageButton video1;
	private ImageButton video2;
	private ImageButton more;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video);
        
        video1 = (ImageButton)findViewById(R.id.video1);
        video1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		try {
        			startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://api.videos.example/videos/sampleapp/ic_video_0.m4v"), "video/*"));
	    		} catch (Exception ex) {
	    			ex.printStackTrace();
	    		}
        	}
        });
        
        video2 = (ImageButton)findViewById(R.id.video2);
        video2.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		try {
        			startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://api.videos.example/videos/sampleapp/ic_video_1.m4v"), "video/*"));
	    		} catch (Exception ex) {
	    			ex.printStackTrace();
	    		}
        	}
        });
        
        more = (ImageButton)findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
                try {
                	// With no type set, the system picks a handler from the address's scheme and
                	// host.
                	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/ExampleChannel/")));               
                } catch (Exception ex) {
                	ex.printStackTrace();
                }
        	}
        });
    }
}
