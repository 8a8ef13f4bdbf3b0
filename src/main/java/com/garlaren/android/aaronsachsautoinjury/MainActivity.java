/*
 * Builds the app's top-level tabbed screen by inflating the main layout, registering five tabs
 * that each launch their own activity, then shrinking every tab's title and icon. The tabs must be
 * added before the resizing loop, because the loop only visits tab views that already exist in the
 * tab widget.
 */
package com.garlaren.android.aaronsachsautoinjury;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class MainActivity extends TabActivity{
	private TabHost tabhost;
	private TabWidget tabwidget;
	private View tabview;
	private TextView text;
	private ImageView image;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// The layout must contain a TabHost with the framework id, otherwise this lookup returns
		// null and the first addTab call throws.
		tabhost = (TabHost) findViewById (android.R.id.tabhost);
		
		tabhost.addTab(tabhost.newTabSpec("Home")
				.setIndicator("Home", this.getResources().getDrawable(R.drawable.ic_tab_home))
				.setContent(new Intent(this, HomeActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("Videos")
				.setIndicator("Videos", this.getResources().getDrawable(R.drawable.ic_tab_videos))
				.setContent(new Intent(this, VideoActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("Social")
				.setIndicator("Social", this.getResources().getDrawable(R.drawable.ic_tab_social))
				.setContent(new Intent(this, SocialActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("About")
				.setIndicator("About", this.getResources().getDrawable(R.drawable.ic_tab_about))
				.setContent(new Intent(this, AboutActivity.class))
		);
		tabhost.addTab(tabhost.newTabSpec("Contact")
				.setIndicator("Contact", this.getResources().getDrawable(R.drawable.ic_tab_contact))
				.setContent(new Intent(this, ContactActivity.class))
		);
		
		// Shrink the tab titles and icons
		tabwidget = (TabWidget) findViewById (android.R.id.tabs);
		// The child count equals the tabs added above, five here, and each tab view must carry the
		// framework title and icon views or the casts below yield null.
		for (int i = 0; i < tabwidget.getChildCount(); i++) {
			
			tabview = tabwidget.getChildTabViewAt(i);
			text = (TextView) tabview.findViewById (android.R.id.title);
			text.setTextSize(12);
			
			image = (ImageView) tabview.findViewById (android.R.id.icon);
			// The 52 is a raw pixel size written into the existing layout params, so the icon size
			// is not scaled for screen density.
			image.getLayoutParams().width = 52;
			image.getLayoutParams().height = 52;
		}
	}
}
