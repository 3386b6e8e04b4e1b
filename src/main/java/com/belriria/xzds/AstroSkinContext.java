/*
 * Turns a resource name given as text into a resource id for the active skin, then applies the
 * drawable or colour it finds to a view. The skin name is kept in Preferences, so every helper
 * reads it again on each call. Changing it goes through setSkin, which stores the new value first
 * and then tells the open screens to re-apply their looks.
 */
package com.belriria.xzds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Preferences;

/**
 * Skin helpers: a resource named at run time resolves, for the current skin, to the app's resource
 * of that name (default skin) or of "skin2_" + name (second skin). Null views are ignored, and a
 * name the skin lacks leaves the view as it is.
 */
public class AstroSkinContext {
	public static final String SKIN_DEFAULT = "default";
	public static final String SKIN_2 = "skin2";

	public static String getSkin(Context context) {
		return Preferences.getInstance(context).getSkin();
	}

	/** Stores the skin and re-applies it on every live screen. */
	public static void setSkin(Context context, String skin) {
		Preferences.getInstance(context).setSkin(skin);
		// This must come after the store, because the screens that re-skin on this call read the
		// skin back through getSkin.
		BaseActivity.notifySkinChanged();
	}

	/** The resource name that stands for name in the current skin. */
	public static String getSkinResourceName(Context context, String name) {
		// With the skin set to "skin2", "act_bg_detail" becomes "skin2_act_bg_detail". Any other
		// stored value, not only "default", keeps the name as given.
		return SKIN_2.equals(getSkin(context)) ? "skin2_" + name : name;
	}

	/**
	 * getIdentifier returns 0 when the package has no resource of that name and type. Every caller
	 * treats 0 as "not found".
	 */
	private static int findId(Context context, String name, String type) {
		return context.getResources().getIdentifier(getSkinResourceName(context, name), type,
				context.getPackageName());
	}

	/** A drawable (or a colour resource used as one) for name, or null. */
	public static Drawable getDrawable(Context context, String name) {
		if (name == null)
			return null;
		int id = findId(context, name, "drawable");
		// Some names exist only as colours, for example a plain background colour. A colour
		// resource can still be loaded as a drawable, so it is tried second.
		if (id == 0)
			id = findId(context, name, "color");
		return id == 0 ? null : context.getResources().getDrawable(id);
	}

	public static ColorStateList getColorStateList(Context context, String name) {
		// Only the "color" type is searched here. A name that exists only as a drawable gives
		// null, and the view keeps its current text colour.
		int id = findId(context, name, "color");
		return id == 0 ? null : context.getResources().getColorStateList(id);
	}

	public static void setBackgroundDrawable(Context context, View view, String name) {
		if (view == null)
			return;
		Drawable drawable = getDrawable(context, name);
		if (drawable != null)
			view.setBackgroundDrawable(drawable);
	}

	public static void setImageDrawable(Context context, ImageView view, String name) {
		if (view == null)
			return;
		Drawable drawable = getDrawable(context, name);
		if (drawable != null)
			view.setImageDrawable(drawable);
	}

	public static void setTextColorStateList(Context context, TextView view, String name) {
		if (view == null)
			return;
		ColorStateList colors = getColorStateList(context, name);
		if (colors != null)
			view.setTextColor(colors);
	}

	/** Left, top, right and bottom drawables by name; a null name gives no drawable on that side. */
	public static void setCompoundDrawables(Context context, TextView view, String left, String top, String right,
			String bottom) {
		if (view != null)
			view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(context, left), getDrawable(context, top),
					getDrawable(context, right), getDrawable(context, bottom));
	}

	/**
	 * Button is a TextView, so the text-colour helper covers it with the same rules for a null
	 * view and a missing name.
	 */
	public static void setButtonTextColorStateList(Context context, Button button, String name) {
		setTextColorStateList(context, button, name);
	}
}
