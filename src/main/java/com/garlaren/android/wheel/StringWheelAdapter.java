package com.garlaren.android.wheel;

/**
 * The labels a wheel shows, in array order.
 */
public class StringWheelAdapter
{
	private String[] items;

	public StringWheelAdapter(String[] items)
	{
		this.items = items;
	}

	public int getItemsCount()
	{
		return items.length;
	}

	public String getItem(int index)
	{
		return items[index];
	}
}
