/*
 * Draws a turnable ring of twelve signs and turns touch gestures into rotation of that ring. Touch
 * handling changes the rotation field, and updateMapping converts it to the sign under the
 * pointer. Only when that sign changes does it play the tick and notify the listener. onDraw
 * paints the rings, the decorator's signs at the current rotation and a fixed pointer. A drag that
 * passes the touch slop is a turn and snaps to a 30-degree step on release; anything shorter is a
 * tap. The sound pool is loaded lazily by setSoundEnable and freed by destroy.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belriria.xzds.AstroSkinContext;

/**
 * The sign disc the user turns with a finger. The pointer stands at the top; the sign under it is
 * the mapping index (the sign value 1..12). A finished turn snaps to a sign and reports it, a tap on
 * the centre reports a centre click, a tap on the ring reports the angle tapped.
 */
public class RoundDiscView extends View {

	public static interface DiscListener {
		void onPointerMappingChanged(RoundDiscView disc, int index);

		void onDiscAngleClick(RoundDiscView disc, int angle);

		void onDiscRotateFinish(RoundDiscView disc, int index);

		void onDiscCenterClick();
	}

	private static final String SOUND_ASSET = "disc_tick.wav";

	private DiscDecoratorDefaultImpl decorator;
	private DiscListener listener;
	/** Degrees the disc is turned clockwise; sign v is under the pointer at -(v - 1) * 30. */
	private float rotation;
	/**
	 * Kept in step with rotation by updateMapping and setCurrentMapping; it starts at 1, matching
	 * rotation 0.
	 */
	private int mapping = 1;
	private boolean soundEnable;
	private SoundPool soundPool;
	/**
	 * 0 stands for no loaded sound, since a successful load returns a non-zero id.
	 */
	private int soundId;
	private float downX, downY, lastAngle;
	/**
	 * Stays false until a drag leaves the touch slop, and decides on release whether the gesture
	 * was a turn or a tap.
	 */
	private boolean turning;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path pointer = new Path();

	public RoundDiscView(Context context, AttributeSet attrs) {
		super(context, attrs);
		reConfig();
	}

	public void setDiscDecorator(DiscDecoratorDefaultImpl decorator) {
		this.decorator = decorator;
		invalidate();
	}

	public void setDiscListener(DiscListener listener) {
		this.listener = listener;
	}

	/** Turns the disc so that the sign with this value (1..12) is under the pointer. */
	public void setCurrentMapping(int index) {
		if (index < 1 || index > 12)
			return;
		// For example, sign 4 gives rotation -90. The mapping is set directly here, so neither the
		// listener nor the tick is triggered.
		rotation = -(index - 1) * 30;
		mapping = index;
		invalidate();
	}

	public int getMappingIndex() {
		return mapping;
	}

	public void setSoundEnable(boolean enable) {
		soundEnable = enable;
		// Loads only once. After destroy the pool is null again, so enabling sound reloads it.
		if (enable && soundPool == null)
			loadSound();
	}

	/** Without the sound asset (or a sound device) the disc stays silent. */
	private void loadSound() {
		try {
			AssetFileDescriptor afd = getContext().getAssets().openFd(SOUND_ASSET);
			// The pool allows one stream at most, so a new tick cuts off one still playing.
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			soundId = soundPool.load(afd, 1);
			afd.close();
		} catch (Exception e) {
			soundId = 0;
		}
	}

	public void destroy() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		soundId = 0;
	}

	/** Re-applies the current skin's disc art. */
	public void reConfig() {
		AstroSkinContext.setBackgroundDrawable(getContext(), this, "round_disc_bg");
	}

	public void refreshDisc() {
		invalidate();
	}

	private float radius() {
		// The disc is a circle fitted to the shorter side, so a wide view keeps empty space to the
		// left and right.
		return Math.min(getWidth(), getHeight()) / 2f;
	}

	/** Degrees clockwise from the top, -180..180, of a point seen from the centre. */
	private float angleOf(float x, float y) {
		// atan2 takes the x offset first and the y offset flipped, so straight up is 0, right is
		// 90 and left is -90.
		return (float) Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
	}

	private void updateMapping() {
		// Rounds to the nearest sign and wraps into 1..12. Rotation -95 gives round(3.17) = 3, so
		// sign 4. Rotation 45 gives round(-1.5) = -1, wrapped to 11, so sign 12.
		int index = ((Math.round(-rotation / 30) % 12) + 12) % 12 + 1;
		if (index != mapping) {
			mapping = index;
			if (soundEnable && soundPool != null && soundId != 0)
				soundPool.play(soundId, 1, 1, 0, 0, 1);
			if (listener != null)
				listener.onPointerMappingChanged(this, index);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			lastAngle = angleOf(x, y);
			turning = false;
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!turning && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				turning = true;
			if (turning) {
				float angle = angleOf(x, y);
				float delta = angle - lastAngle;
				// Unwraps the jump at the ±180 seam: moving from 170 to -175 gives -345, corrected
				// to +15, so the disc does not spin back a full turn.
				if (delta > 180)
					delta -= 360;
				else if (delta < -180)
					delta += 360;
				rotation += delta;
				lastAngle = angle;
				updateMapping();
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (turning) {
				// Snaps to the nearest 30-degree step and keeps the result within one turn: -376
				// rounds to -13 steps, -390, and % 360 leaves -30, which is sign 2.
				rotation = Math.round(rotation / 30) * 30 % 360;
				updateMapping();
				invalidate();
				if (listener != null)
					listener.onDiscRotateFinish(this, mapping);
			} else if (listener != null) {
				float distance = (float) Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f);
				// A tap inside 30% of the radius, the same inner circle onDraw paints, is a centre
				// click.
				if (distance < radius() * 0.3f)
					listener.onDiscCenterClick();
				else
					listener.onDiscAngleClick(this, (int) ((angleOf(x, y) - rotation + 720) % 360));
			}
			turning = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			turning = false;
			return true;
		}
		// Any other action goes to the default handling.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
		// Nothing is drawn before layout gives the view a size.
		if (r <= 0)
			return;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(r / 60);
		paint.setColor(Color.WHITE);
		// The outer ring sits at 97% of the radius so its stroke stays inside the view's bounds.
		canvas.drawCircle(cx, cy, r * 0.97f, paint);
		canvas.drawCircle(cx, cy, r * 0.3f, paint);
		if (decorator != null)
			decorator.drawSigns(getContext(), canvas, cx, cy, r * 0.97f, rotation);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFE53935);
		pointer.reset();
		// The pointer is a small triangle with its tip on the top of the inner ring, pointing up;
		// it is drawn after the signs and does not turn with the disc.
		pointer.moveTo(cx, cy - r * 0.3f);
		pointer.lineTo(cx - r / 20, cy - r * 0.3f + r / 10);
		pointer.lineTo(cx + r / 20, cy - r * 0.3f + r / 10);
		pointer.close();
		canvas.drawPath(pointer, paint);
	}
}
