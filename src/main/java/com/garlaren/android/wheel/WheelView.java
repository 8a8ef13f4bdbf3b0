package com.garlaren.android.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical list of labels centred on the current item. The user drags it up or down; when the
 * finger lifts it settles on the nearest item and tells the listener that item's index.
 */
public class WheelView extends View
{
	private StringWheelAdapter adapter;
	private OnWheelScrolledListener listener;
	private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Space in dp left above and below each label, so a row is the label's line height plus twice
	 * this.
	 */
	private int paddingModifier = 5;
	/**
	 * Distance in pixels from the first item's centre to the centre of the wheel, kept between the
	 * first and the last item.
	 */
	private float position = 0;
	private float lastY;

	public WheelView(Context context)
	{
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		setTextSize(16);
	}

	public void setAdapter(StringWheelAdapter adapter)
	{
		this.adapter = adapter;
		position = 0;
		invalidate();
	}

	/** Size of the labels, in sp. */
	public void setTextSize(int size)
	{
		paint.setTextSize(dimension(TypedValue.COMPLEX_UNIT_SP, size));
		invalidate();
	}

	/** Space in dp above and below each label. */
	public void setPaddingModifier(int modifier)
	{
		paddingModifier = modifier;
		invalidate();
	}

	public void setOnWheelScrolledListener(OnWheelScrolledListener listener)
	{
		this.listener = listener;
	}

	private float dimension(int unit, int value)
	{
		return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
	}

	private float itemHeight()
	{
		return paint.getFontSpacing() + 2 * dimension(TypedValue.COMPLEX_UNIT_DIP, paddingModifier);
	}

	private int count()
	{
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float row = itemHeight();
		float centre = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
		for (int i = 0; i < count(); i++)
		{
			float y = centre + i * row - position;
			if (y > -row && y < getHeight() + row)
			{
				CharSequence label = TextUtils.ellipsize(adapter.getItem(i), paint,
						getWidth() - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END);
				canvas.drawText(label, 0, label.length(), getWidth() / 2f, y, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (count() == 0)
			return false;
		float row = itemHeight();
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN)
		{
			lastY = event.getY();
			return true;
		}
		// Dragging the finger up brings later items to the centre.
		position = Math.max(0, Math.min((count() - 1) * row, position + lastY - event.getY()));
		lastY = event.getY();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			int index = Math.round(position / row);
			position = index * row;
			if (listener != null)
				listener.onWheelScrolled(this, index);
		}
		invalidate();
		return true;
	}
}
