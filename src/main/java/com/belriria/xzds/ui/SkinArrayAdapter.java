/*
 * Wraps ArrayAdapter so each string row is tinted with the skin's default text colour whenever it
 * is built or reused.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;

import java.util.List;

/**
 * Text rows of a framework list layout, drawn in the skin's default text colour so that they read on
 * the skin's background.
 */
public class SkinArrayAdapter extends ArrayAdapter<String> {

	public SkinArrayAdapter(Context context, int layout, List<String> rows) {
		super(context, layout, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds only when the row layout's root is a TextView, which this framework
		// ArrayAdapter constructor expects anyway.
		TextView row = (TextView) super.getView(position, convertView, parent);
		// Set on every call because recycled rows may still carry colours from before a skin
		// change.
		AstroSkinContext.setTextColorStateList(getContext(), row, "font_color_textview_default");
		return row;
	}
}
