/*
 * Full-screen viewer for one image passed in the launching intent. It loads the image into an
 * ImageView, or shows a message view when there is no image or it cannot be decoded. Touch events
 * on the image feed a scale detector and a gesture detector that both edit one shared Matrix, so
 * zoom and pan combine. Tapping the image or the message finishes the activity.
 */
package com.belriria.xzds.photoview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.belriria.xzds.R;
import com.belriria.xzds.util.ImageUtility;

import java.util.ArrayList;

/**
 * Shows the first image of "intent_extra_image_urls_list": a server URL is fetched, anything else is
 * read as a local file. Pinch zooms, a drag pans, a tap closes the viewer.
 */
public class PhotoViewActivity extends Activity implements View.OnTouchListener {
	private ImageView imageView;
	/**
	 * Holds the combined zoom and pan; every gesture posts onto it and reapplies it.
	 */
	private final Matrix matrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_view_activity);
		imageView = (ImageView) findViewById(R.id.photo_view_image);
		// Only the first entry is shown; a missing or empty list leads to the message.
		ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("intent_extra_image_urls_list");
		String image = images == null || images.isEmpty() ? null : images.get(0);
		if (image != null && (image.startsWith("http://") || image.startsWith("https://"))) {
			ImageUtility.loadImage(imageView, image, 0, 0, false);
		} else {
			Bitmap bitmap = image == null ? null : BitmapFactory.decodeFile(image);
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else
				findViewById(R.id.photo_view_message).setVisibility(View.VISIBLE);
		}
		scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// Scales around the pinch focus, so the point under the fingers stays in place.
				matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				imageView.setImageMatrix(matrix);
				return true;
			}
		});
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				finish();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is the previous minus the current x, so negating it moves the image with the
				// finger.
				matrix.postTranslate(-dx, -dy);
				imageView.setImageMatrix(matrix);
				return true;
			}
		});
		imageView.setOnTouchListener(this);
		findViewById(R.id.photo_view_message).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** The image starts fitted to the screen; the first touch takes that fit as the matrix to zoom and pan. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && imageView.getScaleType() != ImageView.ScaleType.MATRIX
				&& imageView.getDrawable() != null) {
			matrix.set(imageView.getImageMatrix());
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			imageView.setImageMatrix(matrix);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
		// this listener.
		return true;
	}
}
