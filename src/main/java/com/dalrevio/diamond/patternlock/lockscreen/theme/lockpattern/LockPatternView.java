/*
 * Turns touches into an ordered string of dot digits and draws it. Each touch event stores the
 * finger position, and a down event first clears the old pattern. Every dot whose circle holds the
 * finger and is not yet joined is then appended, and on lift a non-empty string goes to the
 * listener. onDraw reads the same StringBuilder and dragging flag: lines between consecutive dots,
 * a trailing line to the finger while dragging, then all nine dots.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3x3 grid of dots, numbered 0 to 8 row by row. Dragging over the dots joins them; when the
 * finger lifts, the joined dots are handed to the listener as a string such as "0125".
 */
public class LockPatternView extends View {

	public interface OnPatternListener {
		void onPatternDetected(String pattern);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final StringBuilder pattern = new StringBuilder();
	private OnPatternListener listener;
	private boolean dragging;
	private float touchX, touchY;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(12);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void clearPattern() {
		pattern.setLength(0);
		invalidate();
	}

	private float centerX(int dot) {
		// dot % 3 picks the column and dot / 3 the row; on a 300-pixel-wide view dot 5 sits at (2
		// + 0.5) * 300 / 3 = 250.
		return (dot % 3 + 0.5f) * getWidth() / 3;
	}

	private float centerY(int dot) {
		return (dot / 3 + 0.5f) * getHeight() / 3;
	}

	private boolean joined(int dot) {
		// Each dot is one digit from 0 to 8, so a single-character search is exact.
		return pattern.indexOf(String.valueOf(dot)) >= 0;
	}

	private float radius() {
		// The hit radius is one ninth of the shorter side, so 300 by 450 gives 33.3; onDraw reuses
		// it to size the dots.
		return Math.min(getWidth(), getHeight()) / 9f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			clearPattern();
		}
		dragging = event.getAction() != MotionEvent.ACTION_UP;
		for (int dot = 0; dot < 9; dot++) {
			if (Math.hypot(touchX - centerX(dot), touchY - centerY(dot)) < radius() && !joined(dot)) {
				pattern.append(dot);
			}
		}
		if (!dragging && listener != null && pattern.length() > 0) {
			listener.onPatternDetected(pattern.toString());
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.CYAN);
		for (int i = 1; i < pattern.length(); i++) {
			int from = pattern.charAt(i - 1) - '0', to = pattern.charAt(i) - '0';
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
		}
		if (dragging && pattern.length() > 0) {
			int last = pattern.charAt(pattern.length() - 1) - '0';
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
		}
		for (int dot = 0; dot < 9; dot++) {
			paint.setColor(joined(dot) ? Color.CYAN : Color.LTGRAY);
			canvas.drawCircle(centerX(dot), centerY(dot), radius() / (joined(dot) ? 2 : 3), paint);
		}
	}
}
