/*
 * Form for a birth date, birth time, city and eating habit, each filled through a wheel dialog
 * opened by touching its field. Submitting leads to submitOrLoadResult, which shows the result
 * through MateFragment while a stored access period has not run out, and otherwise opens the
 * payment dialog with freeTrialClickListener. smsPay and billingPay charge by payMode, and
 * saveFreeTrialState records a month of access. The listener and handler classes read and write
 * the form state through the static accessors. setMateFragment must be called before a result is
 * loaded.
 */
package com.belriria.xzds.activity.pair.fragment;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.billing.main.Billing;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.plate.DateArrayAdapter;
import com.belriria.xzds.activity.plate.DateNumericAdapter;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.dialog.ConfirmJiFeiDialog;
import com.belriria.xzds.dialog.SuccessDialog;
import com.belriria.xzds.fragment.MateFragment;
import com.belriria.xzds.simplecrypto.Constants;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.util.CacheUtils;
import com.belriria.xzds.wheel.WheelView;
import com.belriria.xzds.wheel.adapter.NumericWheelAdapter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MateEatMainClickListener;
import unnamed.MateEatMainCityTouchListener;
import unnamed.MateEatMainEatTouchListener;
import unnamed.MateEatMainDateWheelListener;
import unnamed.MateEatMainDateConfirmListener;
import unnamed.MateEatMainDialogCancelListener;
import unnamed.MateEatMainTimeConfirmListener;
import unnamed.MateEatMainEmptyDialogListener;
import unnamed.MateEatMainEmptyWheelListener;
import unnamed.MateEatMainProvinceScrollListener;
import unnamed.MateEatMainAreaConfirmListener;
import unnamed.MateEatMainPayHandler;
import unnamed.MateEatMainCancelListener;
import unnamed.MateEatMainWheelConfirmListener;
import unnamed.MateEatMainDialogCloseListener;
import unnamed.MateEatMainHttpTask;
import unnamed.MateEatMainButtonListener;
import unnamed.MateEatMainSmsSentReceiver;
import unnamed.MateEatMainDeliveredSmsReceiver;
import unnamed.MateEatMainBillingListener;
import unnamed.MateEatMainDateTouchListener;
import unnamed.MateEatMainTimeTouchListener;

public class MateEatMainFragment extends BaseFragment implements
		CommonHeaderBar.OnNavigationListener {
	// 支付类型
	private int payMode = 0;
	private LayoutInflater inflater;
	private Context context;
	private Billing billing;
	
	private EditText birthDateEdit, birthTimeEdit, cityEdit, eatEdit;
	/**
	 * loadResult passes these two signs to MateFragment.eatResult.
	 */
	private Astro starSign1 = Astro.fromAstroValue(getInt(1, 12));
	private Astro starSign2 = Astro.fromAstroValue(getInt(1, 12));
	// 城市相关变量
	private JSONArray cityJsonArray;
	/**
	 * The cities of the province last chosen, taken from the province's "citys" array.
	 */
	private JSONArray provinceCities;
	private JSONArray eatJsonArray;
	/**
	 * Wheel positions written by the picker listeners, not calendar values: the year index runs
	 * from 0 to 100, and the month and day indices start at 0.
	 */
	private int yearIndex, monthIndex, dayIndex, hourIndex, minuteIndex;
	private int[] monthNameIds = new int[] { R.string.month_1, R.string.month_2,
			R.string.month_3, R.string.month_4, R.string.month_5,
			R.string.month_6, R.string.month_7, R.string.month_8,
			R.string.month_9, R.string.month_10, R.string.month_11,
			R.string.month_12 };
	/**
	 * One slot per province in city.json; a file with more than 32 provinces would overflow it.
	 */
	private String[] cityNames = new String[32];
	
	// 饮食
	private String[] eatNames = new String[3];
	/**
	 * Null until fillSubCities first runs, and then sized to the province's city count.
	 */
	private String[] subCityNames = null;

	// 星座相关变量
	Astro randomStarSign1 = Astro.fromAstroValueRandom(getInt(1, 12));
	Astro randomStarSign2 = Astro.fromAstroValueRandom(getInt(1, 12));
	private MateFragment mateFragment;
	Button submitButton;

	/**
	 * Built in the field initialiser, so it exists before onCreateView attaches it to the submit
	 * button.
	 */
	private View.OnClickListener submitClickListener = new MateEatMainClickListener(this);

	// 供外部监听器类读写字段
	public static void setPayMode(MateEatMainFragment fragment, int payMode) {
		// Read by smsPay and billingPay. Only 5 and 2 start a charge.
		fragment.payMode = payMode;
	}

	public static int getPayMode(MateEatMainFragment fragment) {
		return fragment.payMode;
	}

	public static Context getFragmentContext(MateEatMainFragment fragment) {
		return fragment.context;
	}

	public static EditText getBirthDateEdit(MateEatMainFragment fragment) {
		return fragment.birthDateEdit;
	}

	public static EditText getBirthTimeEdit(MateEatMainFragment fragment) {
		return fragment.birthTimeEdit;
	}

	public static EditText getCityEdit(MateEatMainFragment fragment) {
		return fragment.cityEdit;
	}

	public static EditText getEatEdit(MateEatMainFragment fragment) {
		return fragment.eatEdit;
	}

	public static void setProvinceCities(MateEatMainFragment fragment,
			JSONArray provinceCities) {
		fragment.provinceCities = provinceCities;
	}

	public static JSONArray getCityJsonArray(MateEatMainFragment fragment) {
		return fragment.cityJsonArray;
	}

	public static JSONArray getProvinceCities(MateEatMainFragment fragment) {
		return fragment.provinceCities;
	}

	public static void setYearIndex(MateEatMainFragment fragment, int index) {
		fragment.yearIndex = index;
	}

	public static void setMonthIndex(MateEatMainFragment fragment, int index) {
		fragment.monthIndex = index;
	}

	public static void setDayIndex(MateEatMainFragment fragment, int index) {
		fragment.dayIndex = index;
	}

	public static void setHourIndex(MateEatMainFragment fragment, int index) {
		fragment.hourIndex = index;
	}

	public static void setMinuteIndex(MateEatMainFragment fragment, int index) {
		fragment.minuteIndex = index;
	}

	public static int getMonthIndex(MateEatMainFragment fragment) {
		return fragment.monthIndex;
	}

	public static int getDayIndex(MateEatMainFragment fragment) {
		return fragment.dayIndex;
	}

	public static int getYearIndex(MateEatMainFragment fragment) {
		return fragment.yearIndex;
	}

	public static int getMinuteIndex(MateEatMainFragment fragment) {
		return fragment.minuteIndex;
	}

	public static int getHourIndex(MateEatMainFragment fragment) {
		return fragment.hourIndex;
	}

	public static String[] getCityNames(MateEatMainFragment fragment) {
		return fragment.cityNames;
	}

	public static String[] getEatNames(MateEatMainFragment fragment) {
		return fragment.eatNames;
	}

	public static String[] getSubCityNames(MateEatMainFragment fragment) {
		return fragment.subCityNames;
	}

	public void setMateFragment(MateFragment mateFragment) {
		this.mateFragment = mateFragment;
	}

	@Override
	public void onItemClick(View view, int position, CommonHeaderBar headerBar) {

	}

	@Override
	protected void skinConfig() {

	}

	/**
	 * Created on the first submit that needs it and reused afterwards.
	 */
	public ConfirmJiFeiDialog payDialog = null;
	public SuccessDialog successDialog = null;
	public Handler payHandler = new MateEatMainPayHandler(this);
	public Runnable httpTask = new MateEatMainHttpTask(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters come from the container the
		// view is added to.
		rootView = inflater.inflate(R.layout.fragment_date_eat, null);
		context = getActivity();
		billing = Billing.getInstance();
		// The listener is set before any order, so Billing can report back for orders placed from
		// this fragment.
		billing.setBillingListener(new MateEatMainBillingListener(this));
		this.inflater = LayoutInflater.from(context);
		birthDateEdit = (EditText) findViewById(R.id.et_input_birth_date);
		birthTimeEdit = (EditText) findViewById(R.id.et_input_birth_time);
		cityEdit = (EditText) findViewById(R.id.et_input_birth_city);
		eatEdit = (EditText) findViewById(R.id.et_input_eating_habit);

		// The fields open their pickers on touch; the listeners call showDatePicker and the other
		// show methods.
		birthDateEdit.setOnTouchListener(new MateEatMainDateTouchListener(this));
		birthTimeEdit.setOnTouchListener(new MateEatMainTimeTouchListener(this));
		cityEdit.setOnTouchListener(new MateEatMainCityTouchListener(this));
		eatEdit.setOnTouchListener(new MateEatMainEatTouchListener(this));
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(submitClickListener);
		return rootView;
	}

	public void loadResult() {
			// This throws when setMateFragment has not been called.
			mateFragment.eatResult(starSign1, starSign2);
	}

	public static void submitOrLoadResult(MateEatMainFragment activity) {

		// Access counts only when the isBaoyue flag is set and the stored expiry, in epoch
		// milliseconds, is later than now. For example, an expiry of 1000 ms after now loads the
		// result, and an expiry 1 ms before now opens the payment dialog.
		boolean bFreeOnce = CacheUtils.getSharePreBool(activity.context,
				Constants.USERINFO, Constants.isBaoyue);
		long current = new Date().getTime();
		long currentGuoQi = 0;
		String baoyueGuoqi = CacheUtils.getSharePreStr(activity.context,
				Constants.USERINFO, Constants.MAKEFREETime);
		// An empty stored value leaves the expiry at 0, which is always in the past. Text that is
		// not a number makes parseLong throw.
		if (!"".equals(baoyueGuoqi)) {
			currentGuoQi = Long.parseLong(baoyueGuoqi);
		}

		if (bFreeOnce) {
			if (currentGuoQi > current) {
				activity.loadResult();
			} else {
				if (activity.payDialog == null) {
					activity.payDialog = new ConfirmJiFeiDialog(activity.context);
				}
				// The dialog is reused, so its setup is applied again before every show.
				activity.payDialog.hideNofree();
				activity.payDialog
						.setClickListener(activity.freeTrialClickListener);
				activity.payDialog.show();
			}
		} else {
			if (activity.payDialog == null) {
				activity.payDialog = new ConfirmJiFeiDialog(activity.context);
			}
			activity.payDialog.hideNofree();
			activity.payDialog.setClickListener(activity.freeTrialClickListener);
			activity.payDialog.show();
		}

	}

	protected void loadResult(String sex1, String sex2, Astro starSign1,
			Astro starSign2) {
		// Unlike loadResult(), this asks MateFragment for the index result, with both sexes.
		mateFragment.indexResult(sex1, sex2, starSign1, starSign2);
	}

	private View.OnClickListener freeTrialClickListener = new MateEatMainButtonListener(this);

	public static View.OnClickListener getFreeTrialClickListener(
			MateEatMainFragment fragment) {
		return fragment.freeTrialClickListener;
	}

	/**
	 * Formatting to "yyyyMMddHHmmss" and parsing back drops the milliseconds. A time of
	 * 12:00:00.750 gives the epoch milliseconds of 12:00:00.000 as decimal text, the same form
	 * that submitOrLoadResult parses.
	 */
	private static String formatTimestamp(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		String dateString = simpleDateFormat.format(date);
		String timestamp = dateString;
		try {
			timestamp = simpleDateFormat.parse(dateString).getTime() + "";
		} catch (ParseException e) {
			// If the parse fails, the formatted "yyyyMMddHHmmss" text is returned instead of
			// milliseconds.
			e.printStackTrace();
		}
		return timestamp;
	}

	public void smsPay() {
		// Any other payMode sends nothing.
		if (payMode == 5) {
			sendMessage(context, com.belriria.util.Constants.billingidFive,
					com.belriria.util.Constants.Number_send);
		} else if (payMode == 2) {
			sendMessage(context, com.belriria.util.Constants.billingidTow,
					com.belriria.util.Constants.Number_send);
		}
	}

	public void billingPay() {

		if (payMode == 5) {
			// The order id is the current time in whole seconds, given as milliseconds, so two
			// orders made in the same second get the same id.
			billing.order(context, com.belriria.util.Constants.billingidFiveB,
					formatTimestamp(new Date()), "星座大师",
					com.belriria.util.Constants.colorId);

		} else if (payMode == 2) {
			billing.order(context, com.belriria.util.Constants.billingidTowB,
					formatTimestamp(new Date()), "星座大师",
					com.belriria.util.Constants.colorId);
		}
	}

	public static void showDatePicker(final MateEatMainFragment activity) {
		View dateDialog = activity.inflater.inflate(R.layout.wheel_date_picker,
				null);

		final WheelView year = (WheelView) dateDialog.findViewById(R.id.year);
		final WheelView month = (WheelView) dateDialog
				.findViewById(R.id.month);
		final WheelView day = (WheelView) dateDialog.findViewById(R.id.day);

		// One listener serves all three wheels and holds all of them, so it can rebuild the day
		// wheel whatever changed.
		MateEatMainDateWheelListener listener = new MateEatMainDateWheelListener(
				activity, year, month, day);

		// month
		int curMonth = Calendar.getInstance().get(Calendar.MONTH);
		// The wheel names come from monthNameIds in order, so item 0 is the first month, matching
		// Calendar.MONTH.
		String months[] = new String[] { activity.context.getString(activity.monthNameIds[0]),activity.context.getString(activity.monthNameIds[1]),activity.context.getString(activity.monthNameIds[2]),
				activity.context.getString(activity.monthNameIds[3]),activity.context.getString(activity.monthNameIds[4]),activity.context.getString(activity.monthNameIds[5]),activity.context.getString(activity.monthNameIds[6]),activity.context.getString(activity.monthNameIds[7]),
				activity.context.getString(activity.monthNameIds[8]),activity.context.getString(activity.monthNameIds[9]),activity.context.getString(activity.monthNameIds[10]),activity.context.getString(activity.monthNameIds[11])};
		month.setViewAdapter(new DateArrayAdapter(activity.context, months,
				curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		// year
		int curYear = Calendar.getInstance().get(Calendar.YEAR);
		// 101 years from curYear - 100 up to curYear. Item i stands for curYear - 100 + i, so item
		// 100 is this year.
		year.setViewAdapter(new DateNumericAdapter(activity.context,
				curYear - 100, curYear, 100));
		year.setCurrentItem(100);
		year.addChangingListener(listener);

		// day
		activity.updateDayWheel(year, month, day);
		day.addChangingListener(listener);
		// The day wheel is zero-based: the 15th of a month is item 14.
		day.setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);

		new AlertDialog.Builder(activity.context)
				.setTitle(R.string.select_date)
				.setView(dateDialog)
				.setPositiveButton(R.string.btn_ok,
						new MateEatMainDateConfirmListener(activity, year, month, day))
				.setNegativeButton(R.string.btn_cancel,
						new MateEatMainDialogCancelListener(activity)).create().show();

	}

	/**
	 * Rebuilds the day wheel for the chosen year and month and keeps the chosen day, moving it to
	 * the last day when the month is shorter.
	 */
	public final void updateDayWheel(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		// The day is set to 1 first. On the 31st, setting a month of 30 days would otherwise roll
		// the calendar into the next month and count the wrong month's days.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The year is rebuilt from the wheel index: index 98 means two years before this year.
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
				- (100 - year.getCurrentItem()));
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		// For February this gives 29 in a leap year and 28 otherwise.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, Calendar.getInstance()
				.get(Calendar.DAY_OF_MONTH) - 1));
		// When day 31 (index 30) is chosen and the month has 30 days, the day becomes 30, at index
		// 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	public static void showTimePicker(final MateEatMainFragment activity) {
		View timeDialog = activity.inflater.inflate(R.layout.wheel_time_picker,
				null);

		final WheelView hour = (WheelView) timeDialog.findViewById(R.id.hour);
		final WheelView mins = (WheelView) timeDialog.findViewById(R.id.mins);

		NumericWheelAdapter adapterHour = new NumericWheelAdapter(
				activity.context, 0, 23);
		adapterHour.setTextSize(16);
		hour.setViewAdapter(adapterHour);

		NumericWheelAdapter adapterMins = new NumericWheelAdapter(
				activity.context, 0, 59, "%02d");
		adapterMins.setTextSize(16);
		mins.setViewAdapter(adapterMins);

		mins.setCyclic(true);

		int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int curMins = Calendar.getInstance().get(Calendar.MINUTE);

		hour.setCurrentItem(curHour);
		mins.setCurrentItem(curMins);

		new AlertDialog.Builder(activity.context)
				.setTitle(R.string.select_time)
				.setView(timeDialog)
				.setPositiveButton(R.string.btn_ok,
						new MateEatMainTimeConfirmListener(activity, hour, mins))
				.setNegativeButton(R.string.btn_cancel,
						new MateEatMainEmptyDialogListener(activity)).create().show();
	}

	/**
	 * 更新二级联动城市切换.
	 */
	public static void refreshCityWheel(final MateEatMainFragment activity,
			final WheelView cityWheel, JSONArray cityJsonArray) {
		// Called from outside the class when the province changes, to refill the city wheel.
		activity.fillSubCities(cityWheel, cityJsonArray);

	}

	/**
	 * Copies each city's "city" field into subCityNames. An entry that fails to parse leaves its
	 * slot null and does not stop the loop.
	 */
	private void fillSubCities(final WheelView cityWheel, JSONArray cityJsonArray) {

		if (cityJsonArray != null)
			subCityNames = new String[cityJsonArray.length()];
		for (int i = 0; i < cityJsonArray.length(); i++) {
			try {
				JSONObject city = cityJsonArray.getJSONObject(i);
				subCityNames[i] = city.getString("city");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Passes half the city count to the adapter, so a province with 7 cities passes 3.
		cityWheel.setViewAdapter(new DateArrayAdapter(context, subCityNames,
				subCityNames.length / 2));
	}

	public static void showCityPicker(final MateEatMainFragment activity) {
		View provinceDialog = activity.inflater.inflate(
				R.layout.wheel_province_picker, null);

		final WheelView province = (WheelView) provinceDialog
				.findViewById(R.id.province);
		final WheelView city = (WheelView) provinceDialog
				.findViewById(R.id.city);
		// Five rows of the city wheel are visible at once.
		city.setVisibleItems(5);
		

		// 初始化城市的二级内容
		try {
			// city.json is read again every time the picker opens. An I/O or JSON error ends the
			// loading early, and the wheels show what was filled before it.
			String jsonCity = Utils.convertStreamToString(activity.context
					.getAssets().open("city.json"));
			activity.cityJsonArray = new JSONArray(jsonCity);
			for (int i = 0; i < activity.cityJsonArray.length(); i++) {
				JSONObject provinceObj = activity.cityJsonArray
						.getJSONObject(i);
				activity.cityNames[i] = provinceObj.getString("name");
			}
			// The city wheel starts with the first province's cities, to match the province
			// wheel's item 0.
			activity.provinceCities = activity.cityJsonArray.getJSONObject(0)
					.getJSONArray("citys");
			activity.fillSubCities(city, activity.provinceCities);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		province.setViewAdapter(new DateArrayAdapter(activity.context, activity.cityNames, 0));
		province.addChangingListener(new MateEatMainEmptyWheelListener(activity));
		
		// This listener is given both wheels so that it can refill the city wheel through
		// refreshCityWheel.
		province.addScrollingListener(new MateEatMainProvinceScrollListener(activity,province,city));
		
		province.setCurrentItem(0);
		new AlertDialog.Builder(activity.context)
				.setTitle(R.string.select_province_city)
				.setView(provinceDialog)
				.setPositiveButton(R.string.btn_ok,
						new MateEatMainAreaConfirmListener(activity, province, city))
				.setNegativeButton(R.string.btn_cancel,
						new MateEatMainCancelListener(activity)).create().show();
	}

	public static void showEatPicker(final MateEatMainFragment activity) {
		View eatDialog = activity.inflater.inflate(
				R.layout.wheel_eat_picker, null);

		final WheelView eat = (WheelView) eatDialog
				.findViewById(R.id.eat);
		
		// The eating-habit wheel shows three rows, matching the three slots of eatNames.
		eat.setVisibleItems(3);
		try {
			String eats = Utils.convertStreamToString(activity.context
					.getAssets().open("eats.json"));
		    activity.eatJsonArray = new JSONArray(eats);
			
			
			// Each entry's "name" goes into eatNames, which holds three. A fourth entry would
			// throw ArrayIndexOutOfBoundsException, which the two catches below do not handle.
			for (int i = 0; i < activity.eatJsonArray.length(); i++) {
				JSONObject eatsObj = activity.eatJsonArray
						.getJSONObject(i);
				activity.eatNames[i] = eatsObj.getString("name");
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		eat.setViewAdapter(new DateArrayAdapter(activity.context, activity.eatNames, 0));
		eat.setCurrentItem(0);
		
		new AlertDialog.Builder(activity.context)
				.setTitle(R.string.select_eat_habit)
				.setView(eatDialog)
				.setPositiveButton(R.string.btn_ok,
						new MateEatMainWheelConfirmListener(activity, eat))
				.setNegativeButton(R.string.btn_cancel,
						new MateEatMainDialogCloseListener(activity)).create().show();
	}

	/**
	 * Grants access for about one month and marks the isBaoyue flag that submitOrLoadResult
	 * checks.
	 */
	public static void saveFreeTrialState(MateEatMainFragment activity) {
		Date d = new Date();
		// Date treats month values leniently, so adding 1 in December moves the date to January of
		// the next year.
		d.setMonth(d.getMonth() + 1);
		CacheUtils.putSharePre(activity.context, Constants.USERINFO,
				Constants.isOnce, false);
		CacheUtils.putSharePre(activity.context, Constants.USERINFO,
				Constants.isBaoyue, true);
		// The expiry is stored as epoch-millisecond text, which is the form that
		// submitOrLoadResult parses back with parseLong.
		CacheUtils.putSharePre(activity.context, Constants.USERINFO,
				Constants.MAKEFREETime, formatTimestamp(d) + "");
	}

	/**
	 * The sent and delivered PendingIntents broadcast these two actions, and sendMessage registers
	 * the receivers to match them.
	 */
	private String sentSmsAction = "SENT_SMS_ACTION" + "eat";
	private String deliveredSmsAction = "DELIVERED_SMS_ACTION" + "eat";

	/**
	 * Static, so one receiver object is shared by every instance of this fragment.
	 */
	private static BroadcastReceiver deliveredReceiver = new MateEatMainDeliveredSmsReceiver();

	private BroadcastReceiver sentSmsReceiver = new MateEatMainSmsSentReceiver(this);

	/**
	 * The receivers are registered again on every send, so each send adds another registration.
	 */
	public void sendMessage(Context context, String sms, String number) {
		context.registerReceiver(sentSmsReceiver, new IntentFilter(
				sentSmsAction));
		context.registerReceiver(deliveredReceiver, new IntentFilter(
				deliveredSmsAction));

		Intent sentIntent = new Intent(sentSmsAction);
		// Request code 0 and flags 0 give back the existing PendingIntent for an equal intent, so
		// repeated sends share it.
		PendingIntent sentPending = PendingIntent.getBroadcast(context, 0,
				sentIntent, 0);

		Intent deliveredIntent = new Intent(deliveredSmsAction);
		PendingIntent deliveredPending = PendingIntent.getBroadcast(context, 0,
				deliveredIntent, 0);

		SmsManager smsManager = SmsManager.getDefault();
		// 70 characters is the limit of one UCS-2 SMS. Longer text is split by divideMessage and
		// each part is sent with the same PendingIntents, so the receivers get one broadcast per
		// part.
		if (sms.length() > 70) {
			List<String> contents = smsManager.divideMessage(sms);
			for (String sm : contents) {
				smsManager.sendTextMessage(number, null, sm, sentPending,
						deliveredPending);
			}
		} else {
			smsManager.sendTextMessage(number, null, sms, sentPending,
					deliveredPending);
		}
	}
}
