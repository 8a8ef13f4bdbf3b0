package com.garlaren.android.wheel;

import android.view.View;

/**
 * Told which item a wheel settled on once the user lets go of it.
 */
public interface OnWheelScrolledListener
{
	void onWheelScrolled(View wheel, int index);
}
