/*
 * Builds the synastry tab: a form for two people's place, date and time is the header of a list of
 * saved synastries. Listener objects built with this view receive it, and the static accessors at
 * the end expose its private fields and flags to other classes. Touching a date or time field
 * records it as the target that showPickerDialog fills from the shared year..minute fields. The
 * order button validates both people, then shows the order dialog; onPurchaseSuccess draws both
 * charts, compares their signs, saves the result through SynastryDao and opens its detail. The
 * direction images follow the flags only when reConfigSkin runs.
 */
package com.belriria.xzds.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.plate.AstroDrawingResultActivity;
import com.belriria.xzds.activity.plate.DateArrayAdapter;
import com.belriria.xzds.activity.plate.DateNumericAdapter;
import com.belriria.xzds.activity.plate.DetailSynastryActivity;
import com.belriria.xzds.activity.plate.SynastryAdapter;
import com.belriria.xzds.activity.plate.SynastryBean;
import com.belriria.xzds.dialog.SynastryDialog;
import com.belriria.xzds.provider.SynastryDao;
import com.belriria.xzds.wheel.WheelView;
import com.belriria.xzds.wheel.adapter.NumericWheelAdapter;
import com.billing.main.Billing;

import org.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import unnamed.BillingOrderListener;
import unnamed.DatePickerCancelListener;
import unnamed.DatePickerConfirmListener;
import unnamed.FirstLatDegreeWatcher;
import unnamed.FirstLngDegreeWatcher;
import unnamed.FirstLatMinuteWatcher;
import unnamed.SecondLngMinuteWatcher;
import unnamed.LatDeselectListener;
import unnamed.LatSelectListener;
import unnamed.LngDeselectListener;
import unnamed.LngSelectListener;
import unnamed.OrderClickListener;
import unnamed.SecondLatDegreeWatcher;
import unnamed.SecondLatDeselectListener;
import unnamed.SecondLatSelectListener;
import unnamed.SecondLngDegreeWatcher;
import unnamed.SecondLngDeselectListener;
import unnamed.SecondLngSelectListener;
import unnamed.FirstLngMinuteWatcher;
import unnamed.SynastryTouchListener;
import unnamed.SecondLatMinuteWatcher;
import unnamed.TimePickerCancelListener;
import unnamed.TimePickerConfirmListener;
import unnamed.WheelChangeListener;

/**
 * Content of the synastry tab: two people's birth place (degrees and minutes with N/S and E/W),
 * birth date and time, a paid order that saves the synastry and opens its detail, and the list of
 * saved synastries. The latitude flag true means north, the longitude flag true means west.
 */
public class SynastryView extends LinearLayout implements View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener {

	/**
	 * Whole-text patterns without leading zeros: latitude degrees 0..90, longitude degrees 0..180
	 * and minutes 0..60. So "07" and "91" fail, while "7" and "90" pass.
	 */
	private static final String LAT = "^(?:[0-9]|[1-8][0-9]|90)", LNG = "^(?:[0-9]|[1-9][0-9]|1[0-7][0-9]|180)",
			MINUTE = "^(?:[0-9]|[1-5][0-9]|60)";
	/**
	 * Month-name string ids in calendar order, indexed by month - 1.
	 */
	private static final int[] MONTHS = { R.string.jan, R.string.feb, R.string.mar, R.string.apr, R.string.may,
			R.string.june, R.string.july, R.string.aug, R.string.sept, R.string.oct, R.string.nov, R.string.dec };

	/**
	 * Created on the first valid order and reused afterwards.
	 */
	public SynastryDialog orderDialog;
	/**
	 * The context passed in, used for dialogs, toasts, the DAO and starting activities.
	 */
	private final Context hostContext;
	private final View form;
	private final ListView listView;
	private final SynastryAdapter adapter;
	private ArrayList<SynastryBean> items;
	private final EditText firstLatDegreeEdit, firstLngDegreeEdit, secondLatDegreeEdit, secondLngDegreeEdit;
	private final EditText firstLatMinuteEdit, firstLngMinuteEdit, secondLatMinuteEdit, secondLngMinuteEdit;
	private final EditText firstDateEdit, firstTimeEdit, secondDateEdit, secondTimeEdit;
	/**
	 * The date or time field touched last. It stays null until a touch, and then showPickerDialog
	 * shows the time wheels.
	 */
	private EditText pickerEdit;
	private final ImageView firstNorthImage, firstSouthImage, firstEastImage, firstWestImage;
	private final ImageView secondNorthImage, secondSouthImage, secondEastImage, secondWestImage;
	private final TextView firstMessageView, secondMessageView;
	private final Button orderButton;
	/**
	 * Defaults are north and east: latitude flags start true, longitude flags false.
	 */
	private boolean firstLatFlag = true, firstLngFlag, secondLatFlag = true, secondLngFlag;
	/**
	 * Picker state shared by both people's fields, starting at the current moment; month is
	 * 1-based.
	 */
	private int year, month, day, hour, minute;
	/**
	 * Locale.US keeps the digits ASCII whatever the device language.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private final SynastryTouchListener touchListener = new SynastryTouchListener(this);
	private final BillingOrderListener billingListener = new BillingOrderListener(this);

	public SynastryView(Context context) {
		super(context);
		hostContext = context;
		setOrientation(VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		form = LayoutInflater.from(context).inflate(R.layout.synastry_view, null);
		firstLatDegreeEdit = edit(R.id.synastry_first_lat_degree);
		firstLatMinuteEdit = edit(R.id.synastry_first_lat_minute);
		firstLngDegreeEdit = edit(R.id.synastry_first_lng_degree);
		firstLngMinuteEdit = edit(R.id.synastry_first_lng_minute);
		secondLatDegreeEdit = edit(R.id.synastry_second_lat_degree);
		secondLatMinuteEdit = edit(R.id.synastry_second_lat_minute);
		secondLngDegreeEdit = edit(R.id.synastry_second_lng_degree);
		secondLngMinuteEdit = edit(R.id.synastry_second_lng_minute);
		firstDateEdit = edit(R.id.synastry_first_date);
		firstTimeEdit = edit(R.id.synastry_first_time);
		secondDateEdit = edit(R.id.synastry_second_date);
		secondTimeEdit = edit(R.id.synastry_second_time);
		// Select listeners sit on north and west, the directions a true flag stands for; deselect
		// listeners sit on south and east.
		firstNorthImage = image(R.id.synastry_first_north, new LatSelectListener(this));
		firstSouthImage = image(R.id.synastry_first_south, new LatDeselectListener(this));
		firstWestImage = image(R.id.synastry_first_west, new LngSelectListener(this));
		firstEastImage = image(R.id.synastry_first_east, new LngDeselectListener(this));
		secondNorthImage = image(R.id.synastry_second_north, new SecondLatSelectListener(this));
		secondSouthImage = image(R.id.synastry_second_south, new SecondLatDeselectListener(this));
		secondWestImage = image(R.id.synastry_second_west, new SecondLngSelectListener(this));
		secondEastImage = image(R.id.synastry_second_east, new SecondLngDeselectListener(this));
		firstMessageView = (TextView) form.findViewById(R.id.synastry_first_message);
		secondMessageView = (TextView) form.findViewById(R.id.synastry_second_message);
		firstLatDegreeEdit.addTextChangedListener(new FirstLatDegreeWatcher(this));
		firstLngDegreeEdit.addTextChangedListener(new FirstLngDegreeWatcher(this));
		secondLatDegreeEdit.addTextChangedListener(new SecondLatDegreeWatcher(this));
		secondLngDegreeEdit.addTextChangedListener(new SecondLngDegreeWatcher(this));
		firstLatMinuteEdit.addTextChangedListener(new FirstLatMinuteWatcher(this));
		firstLngMinuteEdit.addTextChangedListener(new FirstLngMinuteWatcher(this));
		secondLatMinuteEdit.addTextChangedListener(new SecondLatMinuteWatcher(this));
		secondLngMinuteEdit.addTextChangedListener(new SecondLngMinuteWatcher(this));
		// Date and time fields send touches through onTouch, so the touched field is remembered
		// before the picker logic runs.
		EditText[] pickers = { firstDateEdit, firstTimeEdit, secondDateEdit, secondTimeEdit };
		for (EditText picker : pickers)
			picker.setOnTouchListener(this);
		orderButton = (Button) form.findViewById(R.id.synastry_order_button);
		orderButton.setOnClickListener(this);

		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);
		hour = now.get(Calendar.HOUR_OF_DAY);
		minute = now.get(Calendar.MINUTE);

		listView = new ListView(context);
		listView.addHeaderView(form);
		adapter = new SynastryAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Applies the direction images for the default flags and the skin colours.
		reConfigSkin();
	}

	private EditText edit(int id) {
		return (EditText) form.findViewById(id);
	}

	private ImageView image(int id, View.OnClickListener listener) {
		ImageView view = (ImageView) form.findViewById(id);
		view.setOnClickListener(listener);
		return view;
	}

	public void notifyDataSetChanged(ArrayList<SynastryBean> list, boolean notify) {
		items = list;
		adapter.setData(list, notify);
	}

	public void reConfigSkin() {
		Context c = getContext();
		// Each pair shows the _1 image on the chosen side and _0 on the other.
		AstroSkinContext.setImageDrawable(c, firstNorthImage, firstLatFlag ? "astro_lat_north_1" : "astro_lat_north_0");
		AstroSkinContext.setImageDrawable(c, firstSouthImage, firstLatFlag ? "astro_lat_south_0" : "astro_lat_south_1");
		AstroSkinContext.setImageDrawable(c, firstWestImage, firstLngFlag ? "astro_lng_west_1" : "astro_lng_west_0");
		AstroSkinContext.setImageDrawable(c, firstEastImage, firstLngFlag ? "astro_lng_east_0" : "astro_lng_east_1");
		AstroSkinContext.setImageDrawable(c, secondNorthImage, secondLatFlag ? "astro_lat_north_1" : "astro_lat_north_0");
		AstroSkinContext.setImageDrawable(c, secondSouthImage, secondLatFlag ? "astro_lat_south_0" : "astro_lat_south_1");
		AstroSkinContext.setImageDrawable(c, secondWestImage, secondLngFlag ? "astro_lng_west_1" : "astro_lng_west_0");
		AstroSkinContext.setImageDrawable(c, secondEastImage, secondLngFlag ? "astro_lng_east_0" : "astro_lng_east_1");
		AstroSkinContext.setBackgroundDrawable(c, orderButton, "btn_style_1");
		AstroSkinContext.setButtonTextColorStateList(c, orderButton, "font_color_textview_default");
		// Reuses PlanetView's walk so labels here take the same colour.
		PlanetView.setLabelColors(form);
		adapter.notifyDataSetChanged();
	}

	/** A touch on a date or time field remembers it as the field the picker fills. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a press updates the target; moves and releases keep it, so the picker fills the
		// field where the gesture began.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			pickerEdit = (EditText) v;
		// The wrapped listener's return value decides whether the touch is consumed.
		return touchListener.onTouch(v, event);
	}

	/** The order button: both people's input must be complete and in range before the order dialog. */
	@Override
	public void onClick(View v) {
		// The second person is checked only if the first passes, so after a first-person error the
		// second message keeps its previous text.
		if (!checkInput(firstMessageView, firstLatDegreeEdit, firstLatMinuteEdit, firstLngDegreeEdit, firstLngMinuteEdit,
				firstDateEdit, firstTimeEdit)
				|| !checkInput(secondMessageView, secondLatDegreeEdit, secondLatMinuteEdit, secondLngDegreeEdit,
						secondLngMinuteEdit, secondDateEdit, secondTimeEdit))
			return;
		if (orderDialog == null) {
			orderDialog = new SynastryDialog(hostContext);
			orderDialog.setClickListener(new OrderClickListener(this));
		}
		orderDialog.show();
	}

	private boolean checkInput(TextView message, EditText latDegree, EditText latMinute, EditText lngDegree,
			EditText lngMinute, EditText date, EditText time) {
		int error = 0;
		// Latitude is checked before longitude, and both before the date, so only the first
		// problem found is shown.
		if (!matches(LAT, latDegree) || !matches(MINUTE, latMinute))
			error = R.string.synastry_lat_error;
		else if (!matches(LNG, lngDegree) || !matches(MINUTE, lngMinute))
			error = R.string.synastry_lng_error;
		else if (date.getText().length() == 0 || time.getText().length() == 0)
			error = R.string.synastry_date_error;
		// Cleared first so that a passing check removes an earlier error. 0 serves as no error
		// because resource ids are never 0.
		message.setText("");
		if (error != 0)
			message.setText(error);
		return error == 0;
	}

	private static boolean matches(String pattern, EditText edit) {
		// matches() needs the whole text to fit, so "45x" fails even though it starts with a valid
		// number.
		return Pattern.compile(pattern).matcher(edit.getText()).matches();
	}

	/** A saved synastry (the form is the list's header row) opens its detail. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// As in the chart list, position 0 is the form and position 1 is the first saved synastry.
		int index = position - listView.getHeaderViewsCount();
		if (items != null && index >= 0 && index < items.size())
			openDetail(items.get(index).getKeyvalue());
	}

	/**
	 * The detail screen receives only the keyvalue string, not the bean.
	 */
	private void openDetail(String keyvalue) {
		Intent intent = new Intent(hostContext, DetailSynastryActivity.class);
		intent.putExtra("keyvalue", keyvalue);
		hostContext.startActivity(intent);
	}

	/** Person's chart from Astrolog: place is signed decimal degrees (south and west negative) and the zone of the longitude. */
	private static JSONObject chart(EditText date, EditText time, EditText latDegree, EditText latMinute, boolean south,
			EditText lngDegree, EditText lngMinute, boolean west) {
		// Degrees plus minutes over 60: 39 degrees 54 minutes gives 39.9. parseInt relies on the
		// text having passed checkInput, since other text throws.
		double lat = Integer.parseInt(latDegree.getText().toString()) + Integer.parseInt(latMinute.getText().toString()) / 60.0;
		double lng = Integer.parseInt(lngDegree.getText().toString()) + Integer.parseInt(lngMinute.getText().toString()) / 60.0;
		lat = south ? -lat : lat;
		lng = west ? -lng : lng;
		// The place is sent as "lat,lng,zone" with the zone in whole hours; longitude -73.9 gives
		// -4.93 and zone -5. onPurchaseSuccess treats a null result as a failed chart.
		return AstroDrawingResultActivity.drawChart(date.getText().toString(), time.getText().toString(),
				lat + "," + lng + "," + Math.round(lng / 15));
	}

	/**
	 * The paid order went through: both charts are drawn, each planet's pair of signs gives the
	 * aspect named in the keyvalue, and the synastry is saved, listed and its detail opened.
	 */
	public static void onPurchaseSuccess(SynastryView view) {
		// The order dialog is closed first, so it does not cover the error toast or the detail
		// screen.
		if (view.orderDialog != null && view.orderDialog.isShowing())
			view.orderDialog.dismiss();
		JSONObject first = chart(view.firstDateEdit, view.firstTimeEdit, view.firstLatDegreeEdit, view.firstLatMinuteEdit,
				!view.firstLatFlag, view.firstLngDegreeEdit, view.firstLngMinuteEdit, view.firstLngFlag);
		JSONObject second = chart(view.secondDateEdit, view.secondTimeEdit, view.secondLatDegreeEdit,
				view.secondLatMinuteEdit, !view.secondLatFlag, view.secondLngDegreeEdit, view.secondLngMinuteEdit,
				view.secondLngFlag);
		if (first == null || second == null) {
			Toast.makeText(view.hostContext, R.string.load_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// The array needs at least seven entries, because the index used below ranges over 0..6.
		String[] aspects = view.getResources().getStringArray(R.array.synastry_aspects);
		StringBuilder keyvalue = new StringBuilder();
		for (int k = 0; k < 10; k++) {
			// Compares sign k of each chart's "first" array for k = 0..9; optInt gives 0 when a
			// sign field is missing.
			int distance = Math.abs(first.optJSONArray("first").optJSONObject(k).optInt("sign")
					- second.optJSONArray("first").optJSONObject(k).optInt("sign"));
			// The sign gap is folded around the circle of twelve: signs 2 and 11 give distance 9,
			// folded to 3. Entries read "0:name,1:name,...,9:name".
			keyvalue.append(k > 0 ? "," : "").append(k).append(':').append(aspects[Math.min(distance, 12 - distance)]);
		}
		SynastryBean bean = new SynastryBean();
		bean.setTitle(view.firstDateEdit.getText() + " " + view.firstTimeEdit.getText() + " / "
				+ view.secondDateEdit.getText() + " " + view.secondTimeEdit.getText());
		bean.setKeyvalue(keyvalue.toString());
		SynastryDao dao = SynastryDao.getInstance(view.hostContext);
		// Inserted before the reload so the new row appears in the refreshed list; the DAO is
		// closed only after getAll has returned the rows.
		dao.insert(bean);
		view.notifyDataSetChanged(dao.getAll(), true);
		dao.close();
		view.openDetail(bean.getKeyvalue());
	}

	/** Shows the date wheels for a date field and the time wheels for a time field. */
	public static void showPickerDialog(SynastryView view) {
		LayoutInflater inflater = LayoutInflater.from(view.hostContext);
		// Any other target, including null, falls to the time branch.
		if (view.pickerEdit == view.firstDateEdit || view.pickerEdit == view.secondDateEdit) {
			View dialogView = inflater.inflate(R.layout.data_picker_layout, null);
			WheelView yearWheel = (WheelView) dialogView.findViewById(R.id.yearWv);
			WheelView monthWheel = (WheelView) dialogView.findViewById(R.id.monthWv);
			WheelView dayWheel = (WheelView) dialogView.findViewById(R.id.dayWv);
			WheelChangeListener wheelChangeListener = new WheelChangeListener(view, yearWheel, monthWheel, dayWheel);
			String[] labels = new String[12];
			for (int i = 0; i < 12; i++)
				labels[i] = view.hostContext.getString(MONTHS[i]);
			// The month wheel starts on the stored month: month 7 selects item 6.
			monthWheel.setViewAdapter(new DateArrayAdapter(view.hostContext, labels, view.month - 1));
			monthWheel.setCurrentItem(view.month - 1);
			monthWheel.addChangingListener(wheelChangeListener);
			int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
			// Year items run from 100 years ago up to this year, so item i stands for this year -
			// 100 + i.
			yearWheel.setViewAdapter(new DateNumericAdapter(view.hostContext, yearCurrent - 100, yearCurrent, 100));
			// A stored year 30 years back selects item 70; anything older is clamped to item 0.
			yearWheel.setCurrentItem(Math.max(0, view.year - (yearCurrent - 100)));
			yearWheel.addChangingListener(wheelChangeListener);
			// Builds the day wheel's adapter for the chosen month before the stored day is
			// selected below.
			view.onDateWheelsChanged(yearWheel, monthWheel, dayWheel);
			dayWheel.addChangingListener(wheelChangeListener);
			// Uses day - 1 because day items start at day 1.
			dayWheel.setCurrentItem(view.day - 1);
			new AlertDialog.Builder(view.hostContext).setTitle(R.string.dateLabel).setView(dialogView)
					.setPositiveButton(R.string.ok, new DatePickerConfirmListener(view, yearWheel, monthWheel, dayWheel))
					.setNegativeButton(R.string.cancel, new DatePickerCancelListener(view)).create().show();
		} else {
			View dialogView = inflater.inflate(R.layout.time_picker_layout, null);
			WheelView hourWheel = (WheelView) dialogView.findViewById(R.id.hour);
			WheelView minuteWheel = (WheelView) dialogView.findViewById(R.id.mins);
			NumericWheelAdapter hourAdapter = new NumericWheelAdapter(view.hostContext, 0, 23);
			hourAdapter.setTextSize(16);
			hourWheel.setViewAdapter(hourAdapter);
			NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(view.hostContext, 0, 59, "%02d");
			minuteAdapter.setTextSize(16);
			minuteWheel.setViewAdapter(minuteAdapter);
			// The minute wheel wraps from 59 back to 0.
			minuteWheel.setCyclic(true);
			// Both wheels start at 0, so each value is its own index.
			hourWheel.setCurrentItem(view.hour);
			minuteWheel.setCurrentItem(view.minute);
			new AlertDialog.Builder(view.hostContext).setTitle(R.string.timeLabel).setView(dialogView)
					.setPositiveButton(R.string.ok, new TimePickerConfirmListener(view, hourWheel, minuteWheel))
					.setNegativeButton(R.string.cancel, new TimePickerCancelListener(view)).create().show();
		}
	}

	/** Limits the day wheel to the days of the chosen month. */
	public void onDateWheelsChanged(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set first so that changing the month cannot roll over, for instance from the
		// 31st into a 30-day month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Reverses the year wheel's mapping: item 100 is this year, item 70 thirty years back.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - (100 - yearWheel.getCurrentItem()));
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
		// February of a leap year, for example, gives 29.
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayWheel.setViewAdapter(new DateNumericAdapter(hostContext, 1, dayCount, dayWheel.getCurrentItem()));
		// Keeps the chosen day inside the new month: item 30 (the 31st) becomes item 29 (the 30th)
		// in a 30-day month.
		dayWheel.setCurrentItem(Math.min(dayCount, dayWheel.getCurrentItem() + 1) - 1, true);
	}

	public static String formatOrderTime(Date date) {
		// Uses the device's default locale and time zone for both formatting and parsing.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String text = format.format(date);
		try {
			// Round-trips through second-precision text, so the result is epoch milliseconds
			// truncated to whole seconds; a time at .750 s comes out ending in 000. On a parse
			// failure the 14-digit text itself is returned.
			return format.parse(text).getTime() + "";
		} catch (ParseException e) {
			return text;
		}
	}

	public static Billing getBilling(SynastryView view) {
		Billing billing = Billing.getInstance();
		// Each call points the shared instance at this view's listener.
		billing.setBillingListener(view.billingListener);
		return billing;
	}

	/**
	 * Static accessors open the view's private state to other classes; the getters return the live
	 * objects themselves.
	 */
	public static Context getHostContext(SynastryView view) { return view.hostContext; }
	public static EditText getPickerEdit(SynastryView view) { return view.pickerEdit; }
	public static EditText getDateEdit(SynastryView view) { return view.pickerEdit; }
	public static EditText getTimeEdit(SynastryView view) { return view.pickerEdit; }
	public static DateFormat getDateFormat(SynastryView view) { return view.dateFormat; }
	public static int getYear(SynastryView view) { return view.year; }
	public static int getMonth(SynastryView view) { return view.month; }
	public static int getDay(SynastryView view) { return view.day; }
	public static int getHour(SynastryView view) { return view.hour; }
	public static int getMinute(SynastryView view) { return view.minute; }
	/**
	 * These setters change only the fields; the pickers read them the next time they open.
	 */
	public static void setYear(SynastryView view, int value) { view.year = value; }
	public static void setMonth(SynastryView view, int value) { view.month = value; }
	public static void setDay(SynastryView view, int value) { view.day = value; }
	public static void setHour(SynastryView view, int value) { view.hour = value; }
	public static void setMinute(SynastryView view, int value) { view.minute = value; }
	/**
	 * Flag setters change only the field, so reConfigSkin has to run afterwards for the direction
	 * images to match.
	 */
	public static boolean getFirstLatFlag(SynastryView view) { return view.firstLatFlag; }
	public static boolean getFirstLngFlag(SynastryView view) { return view.firstLngFlag; }
	public static boolean getSecondLatFlag(SynastryView view) { return view.secondLatFlag; }
	public static boolean getSecondLngFlag(SynastryView view) { return view.secondLngFlag; }
	public static void setFirstLatFlag(SynastryView view, boolean flag) { view.firstLatFlag = flag; }
	public static void setFirstLngFlag(SynastryView view, boolean flag) { view.firstLngFlag = flag; }
	public static void setSecondLatFlag(SynastryView view, boolean flag) { view.secondLatFlag = flag; }
	public static void setSecondLngFlag(SynastryView view, boolean flag) { view.secondLngFlag = flag; }
	public static TextView getFirstMessageView(SynastryView view) { return view.firstMessageView; }
	public static TextView getSecondMessageView(SynastryView view) { return view.secondMessageView; }
	public static ImageView getFirstNorthImage(SynastryView view) { return view.firstNorthImage; }
	public static ImageView getFirstSouthImage(SynastryView view) { return view.firstSouthImage; }
	public static ImageView getFirstEastImage(SynastryView view) { return view.firstEastImage; }
	public static ImageView getFirstWestImage(SynastryView view) { return view.firstWestImage; }
	public static ImageView getSecondNorthImage(SynastryView view) { return view.secondNorthImage; }
	public static ImageView getSecondSouthImage(SynastryView view) { return view.secondSouthImage; }
	public static ImageView getSecondEastImage(SynastryView view) { return view.secondEastImage; }
	public static ImageView getSecondWestImage(SynastryView view) { return view.secondWestImage; }
	public static EditText getFirstLatDegreeEdit(SynastryView view) { return view.firstLatDegreeEdit; }
	public static EditText getFirstLngDegreeEdit(SynastryView view) { return view.firstLngDegreeEdit; }
	public static EditText getSecondLatDegreeEdit(SynastryView view) { return view.secondLatDegreeEdit; }
	public static EditText getSecondLngDegreeEdit(SynastryView view) { return view.secondLngDegreeEdit; }
	public static EditText getFirstLatMinuteEdit(SynastryView view) { return view.firstLatMinuteEdit; }
	public static EditText getFirstLngMinuteEdit(SynastryView view) { return view.firstLngMinuteEdit; }
	public static EditText getSecondLatMinuteEdit(SynastryView view) { return view.secondLatMinuteEdit; }
	public static EditText getSecondLngMinuteEdit(SynastryView view) { return view.secondLngMinuteEdit; }
}
