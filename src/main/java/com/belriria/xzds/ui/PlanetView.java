/*
 * Builds the chart-entry tab: a form inflated from a layout becomes the header row of a ListView
 * whose rows come from a PlateAdapter. The draw button reads and checks the form through readForm,
 * then starts the result activity with the new PlateBean. Tapping a saved row starts the same
 * activity with that row's bean. The list shown and the list kept in plates are one reference, set
 * together by notifyDataSetChanged, so a row position maps straight to a bean once the header is
 * subtracted. reConfigSkin re-applies button, label and row colours after a skin change.
 */
package com.belriria.xzds.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.plate.AstroDrawingResultActivity;
import com.belriria.xzds.activity.plate.PlateAdapter;
import com.belriria.xzds.activity.plate.PlateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Content of the plate tab: a form for a new chart (birth date, time, latitude, longitude, sex)
 * above the list of saved charts. Drawing a chart, new or saved, opens AstroDrawingResultActivity.
 */
public class PlanetView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final ListView listView;
	private final View form;
	private final EditText dateEdit, timeEdit, latEdit, lngEdit;
	private final RadioGroup sexGroup;
	private final Button drawButton;
	private final PlateAdapter adapter;
	/**
	 * Null until notifyDataSetChanged is first called, so row taps do nothing before then.
	 */
	private ArrayList<PlateBean> plates;

	public PlanetView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Inflated without a parent because the list, not this layout, becomes its parent when the
		// form is added as a header.
		form = LayoutInflater.from(context).inflate(R.layout.plate_view, null);
		dateEdit = (EditText) form.findViewById(R.id.plate_date_edit);
		timeEdit = (EditText) form.findViewById(R.id.plate_time_edit);
		latEdit = (EditText) form.findViewById(R.id.plate_lat_edit);
		lngEdit = (EditText) form.findViewById(R.id.plate_lng_edit);
		sexGroup = (RadioGroup) form.findViewById(R.id.plate_sex_group);
		drawButton = (Button) form.findViewById(R.id.plate_draw_button);
		drawButton.setOnClickListener(this);
		listView = new ListView(context);
		// As a header row, the form scrolls with the saved charts and takes list position 0.
		listView.addHeaderView(form);
		adapter = new PlateAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Called once here so the first frame already uses the current skin.
		reConfigSkin();
	}

	/**
	 * Keeps the same list the adapter shows, so onItemClick resolves positions against exactly the
	 * rows on screen.
	 */
	public void notifyDataSetChanged(ArrayList<PlateBean> list, boolean notify) {
		plates = list;
		adapter.setData(list, notify);
	}

	public void reConfigSkin() {
		AstroSkinContext.setBackgroundDrawable(getContext(), drawButton, "btn_style_1");
		AstroSkinContext.setButtonTextColorStateList(getContext(), drawButton, "font_color_textview_default");
		setLabelColors(form);
		// Makes the adapter rebuild its rows so they pick up the new skin.
		adapter.notifyDataSetChanged();
	}

	/** Skin text colour for the form's labels (text views that are neither edits nor buttons, radio buttons included). */
	static void setLabelColors(View view) {
		// Walks the whole subtree depth first, so labels nested inside any layout group are
		// reached.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				setLabelColors(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView && !(view instanceof EditText)
				&& (!(view instanceof Button) || view instanceof RadioButton)) {
			AstroSkinContext.setTextColorStateList(view.getContext(), (TextView) view, "font_color_textview_default");
		}
	}

	/** The draw button: checks the form and draws the new chart. */
	@Override
	public void onClick(View v) {
		PlateBean plate = readForm();
		if (plate == null) {
			Toast.makeText(getContext(), R.string.input_mistake, Toast.LENGTH_SHORT).show();
			return;
		}
		open(plate);
	}

	/** A saved chart (the form is the list's header row) opens its drawing. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position counts the header: with one header, the first saved chart arrives as position 1
		// and becomes index 0, while the header itself gives -1 and is ignored.
		int index = position - listView.getHeaderViewsCount();
		if (plates != null && index >= 0 && index < plates.size())
			open(plates.get(index));
	}

	private void open(PlateBean plate) {
		Intent intent = new Intent(getContext(), AstroDrawingResultActivity.class);
		// The bean travels whole as an extra, so PlateBean has to be a type putExtra accepts,
		// serializable or parcelable.
		intent.putExtra("plate", plate);
		getContext().startActivity(intent);
	}

	/** The chart of the form, or null when a field is missing or out of range. */
	private PlateBean readForm() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Strict parsing rejects dates and times that do not exist, such as a 30th of February or
		// hour 25, instead of rolling them into the next month or day.
		format.setLenient(false);
		Calendar birth = Calendar.getInstance();
		double lat, lng;
		try {
			// Date and time are joined with one space to fit the pattern; "1990-07-15" and "08:30"
			// parse as one instant in the device's default zone.
			birth.setTime(format.parse(dateEdit.getText().toString().trim() + " " + timeEdit.getText().toString().trim()));
			lat = Double.parseDouble(latEdit.getText().toString().trim());
			lng = Double.parseDouble(lngEdit.getText().toString().trim());
		} catch (ParseException e) {
			return null;
		} catch (NumberFormatException e) {
			return null;
		}
		// The result is -1 when no radio button is checked.
		int sexId = sexGroup.getCheckedRadioButtonId();
		// Latitude beyond ±90, longitude beyond ±180 or a missing sex all give null, so every
		// returned bean has a place on the globe and a sex.
		if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || sexId == -1)
			return null;
		PlateBean plate = new PlateBean();
		plate.setYear(birth.get(Calendar.YEAR));
		// Calendar months count from 0, so July comes back as 6 and is stored as 7.
		plate.setMonth(birth.get(Calendar.MONTH) + 1);
		plate.setDay(birth.get(Calendar.DAY_OF_MONTH));
		plate.setHour(birth.get(Calendar.HOUR_OF_DAY));
		plate.setMin(birth.get(Calendar.MINUTE));
		plate.setLat(String.valueOf(lat));
		// Longitude is stored as text and also feeds the zone below: 116.4 / 15 = 7.76 rounds to
		// 8, and -73.9 gives -4.93, rounding to -5.
		plate.setLng(String.valueOf(lng));
		// Local mean zone of the longitude, in whole hours east.
		plate.setTimeZone(String.valueOf(Math.round(lng / 15)));
		// Any checked id other than the male button counts as female.
		plate.setSex(sexId == R.id.plate_sex_male ? "m" : "f");
		// The title is formatted back through the same strict pattern, so it shows the parsed date
		// and time in that fixed layout, followed by the localized sex label.
		plate.setTitle(format.format(birth.getTime()) + " "
				+ getContext().getString(sexId == R.id.plate_sex_male ? R.string.plate_male : R.string.plate_female));
		return plate;
	}
}
