/*
 * Draws a sign's daily scores as a line chart and turns horizontal flings into previous or next
 * requests. setTrend stores the day array and redraws. onDraw always draws the two grey axes, then
 * an orange line with a dot at each point when there are scores. Touches go through a
 * GestureDetector whose onDown returns true, so the rest of the gesture reaches onFling.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.api.GsonStarTrend;

/**
 * The trend chart of a sign: one point per day (score 0..100) joined by lines. A horizontal fling
 * asks for the previous sign (finger to the right) or the next one (finger to the left).
 */
public class TrendView extends View {

	public static interface FlingListener {
		void flingtoPre();

		void flingtoNext();
	}

	private int[] scores;
	private FlingListener flingListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector detector;

	public TrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Only a fling that is more horizontal than vertical counts; with no listener or
				// no first event it falls back to the default handling.
				if (flingListener == null || e1 == null || Math.abs(velocityX) <= Math.abs(velocityY))
					return false;
				if (e2.getX() > e1.getX())
					flingListener.flingtoPre();
				else
					flingListener.flingtoNext();
				return true;
			}
		});
	}

	public void setFlingListener(FlingListener listener) {
		this.flingListener = listener;
	}

	public void setTrend(GsonStarTrend.Trend trend) {
		scores = trend == null ? null : trend.days;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The padding is a tenth of the height on every side: a 300×200 view gives pad 20 and a
		// 260×160 plot area.
		float pad = getHeight() / 10f, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
		paint.setStrokeWidth(1);
		paint.setColor(Color.GRAY);
		canvas.drawLine(pad, pad + h, pad + w, pad + h, paint);
		canvas.drawLine(pad, pad, pad, pad + h, paint);
		if (scores == null || scores.length == 0)
			return;
		paint.setStrokeWidth(Math.max(2, getHeight() / 60f));
		paint.setColor(0xFFFF9800);
		// The points span the whole width: 7 days on w 260 give a step of 260/6 ≈ 43.3. A single
		// score sits on the left axis.
		float step = scores.length > 1 ? w / (scores.length - 1) : 0;
		float px = 0, py = 0;
		for (int i = 0; i < scores.length; i++) {
			// Scores are clamped to 0..100 and y grows downward, so 100 lands on the top edge at
			// pad and 0 on the bottom axis at pad + h.
			float x = pad + i * step, y = pad + h - h * Math.max(0, Math.min(100, scores[i])) / 100f;
			if (i > 0)
				canvas.drawLine(px, py, x, y, paint);
			canvas.drawCircle(x, y, paint.getStrokeWidth() * 1.5f, paint);
			px = x;
			py = y;
		}
	}
}
