/*
 * Paints the sign ring on a canvas the caller supplies, given the centre, radius and current disc
 * rotation. Each sign is drawn in its own rotated, saved canvas state, with a grey divider half a
 * sector past it, its name, and for the golden sign a gold dot and gold text.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;

/**
 * Draws the twelve signs round the disc: sign value v (1..12) sits (v - 1) * 30 degrees clockwise
 * from the top, turned with the disc. The user's own sign (the golden index) gets a gold mark.
 */
public class DiscDecoratorDefaultImpl {
	/**
	 * -1 matches no value from 1 to 12, so nothing is gold until setGoldenIndex is called.
	 */
	private int goldenIndex = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void setGoldenIndex(int astroValue) {
		this.goldenIndex = astroValue;
	}

	public void drawSigns(Context context, Canvas canvas, float cx, float cy, float radius, float rotation) {
		paint.setTextAlign(Paint.Align.CENTER);
		// Text size scales with the disc. For example, radius 300 gives 30-pixel text.
		paint.setTextSize(radius / 10);
		for (int value = 1; value <= 12; value++) {
			canvas.save();
			// The extra 15 degrees puts the divider on the sector edge. For example, value 3 at
			// rotation 0 draws its divider at 75 degrees.
			canvas.rotate(rotation + (value - 1) * 30 + 15, cx, cy);
			paint.setColor(Color.GRAY);
			// Draws from 0.35 of the radius out to the rim.
			canvas.drawLine(cx, cy - radius * 0.35f, cx, cy - radius, paint);
			// Turns back to the sector's centre, 60 degrees for value 3, before drawing the mark
			// and name.
			canvas.rotate(-15, cx, cy);
			if (value == goldenIndex) {
				paint.setColor(0xFFFFA000);
				// The dot sits at 0.9 of the radius, outside the name at 0.72.
				canvas.drawCircle(cx, cy - radius * 0.9f, radius / 20, paint);
			}
			paint.setColor(value == goldenIndex ? 0xFFFFA000 : Color.WHITE);
			canvas.drawText(AstroConfig.getAstroNameCN(context, Astro.fromAstroValue(value)), cx,
					cy - radius * 0.72f, paint);
			// Undoes both rotations so the next sign starts from the unrotated canvas.
			canvas.restore();
		}
	}
}
