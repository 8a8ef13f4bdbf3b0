/*
 * Checks the FAQ and glossary wheels by feeding real touch sequences to the activity, then reading
 * the text of the definition view. drag starts at the wheel's centre in window coordinates and
 * sends a down event, five evenly spaced moves and an up event. The tests show that a drag of 30
 * pixels moves one entry. Drags far past either end must stop at the first or last entry and stay
 * there.
 */
package com.garlaren.android.aaronsachsautoinjury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelTest
{
	/** Drags the wheel of the screen by dy pixels (up when positive) with real touch events, then lifts. */
	private static void drag(Activity screen, float dy)
	{
		View wheel = screen.findViewById(R.id.wheel);
		int[] at = new int[2];
		wheel.getLocationInWindow(at);
		// Window coordinates match the frame in which the activity's dispatchTouchEvent receives
		// events.
		float x = at[0] + wheel.getWidth() / 2f;
		float y = at[1] + wheel.getHeight() / 2f;
		long time = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		// Each of the five moves adds dy/5 and comes 10 ms after the last. With dy = 30 the finger
		// passes y-6, y-12 and so on to y-30, so a positive dy moves it up.
		for (int step = 1; step <= 5; step++)
			screen.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y - dy * step / 5, 0));
		// The up event comes 60 ms after the down event at the last move's spot, so lifting adds
		// no further travel.
		screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y - dy, 0));
	}

	@Test
	public void faqShowsTheAnswerOfTheQuestionDraggedTo()
	{
		FAQActivity faq = Screens.open(Screens.start(HomeActivity.class), R.id.faq, FAQActivity.class);
		// Each drag of one row's height moves the wheel one question on.
		for (int i = 0; i < 3; i++)
			drag(faq, 30);
		// Three 30-pixel drags from the first question reach the fourth question's answer.
		assertTrue(Screens.text(faq, R.id.definition).startsWith("Sometimes an injured party is hesitant to make a claim"));
		drag(faq, -30);
		// One drag back goes one question back, to the third.
		assertTrue(Screens.text(faq, R.id.definition).startsWith("The settlement value of a case is typically more than the medical bills."));
	}

	@Test
	public void glossaryShowsTermAndDefinition()
	{
		GlossaryActivity glossary = Screens.open(Screens.start(HomeActivity.class), R.id.glossary, GlossaryActivity.class);
		for (int i = 0; i < 3; i++)
			drag(glossary, 30);
		assertEquals("Annuity -- payment or series of payments made with settlement money sometime in the future after settlement has occurred.",
				Screens.text(glossary, R.id.definition));
	}

	@Test
	public void dragsPastEitherEndReportThatEnd()
	{
		GlossaryActivity glossary = Screens.start(GlossaryActivity.class);
		// -500 pushes far past the first term and 5000 far past the last; the wheel stops at that
		// end each time, and a second 5000 leaves it on the last term.
		drag(glossary, -500);
		assertTrue(Screens.text(glossary, R.id.definition).startsWith("Accident Reconstruction -- "));
		drag(glossary, 5000);
		assertTrue(Screens.text(glossary, R.id.definition).startsWith("Wrongful Death -- "));
		drag(glossary, 5000);
		assertTrue(Screens.text(glossary, R.id.definition).startsWith("Wrongful Death -- "));
		// From the last term, one row back reaches the term before it, so the wheel's position was
		// not left beyond its end.
		drag(glossary, -30);
		assertTrue(Screens.text(glossary, R.id.definition).startsWith("Work Product -- "));
	}
}
