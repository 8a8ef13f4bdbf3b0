package com.garlaren.android.aaronsachsautoinjury;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabHost;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as the launcher would, then plays the tab host's part: starts the
 * first tab's activity from its intent and writes a picture of its screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost.TabSpec home = shadowOf((TabHost) main.findViewById(android.R.id.tabhost)).getSpecByTag("Home");
		Activity screen = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getContentAsIntent()).setup().get();
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home.png"))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen written to target/home.png");
	}
}
