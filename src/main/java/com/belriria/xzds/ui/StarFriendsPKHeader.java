/*
 * A caption row for the friends list whose text colour follows the current skin; calling reConfig
 * after a skin change re-applies it.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;

/** The header row above the grouped friends list: a caption in the current skin. */
public class StarFriendsPKHeader extends TextView {

	public StarFriendsPKHeader(Context context) {
		super(context);
		// 10 dp is converted to pixels for this screen's density, so the padding looks the same on
		// every screen.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		setText(R.string.ui_friends_header);
		reConfig();
	}

	public void reConfig() {
		AstroSkinContext.setTextColorStateList(getContext(), this, "font_color_textview_default");
	}
}
