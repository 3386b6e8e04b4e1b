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
import com.belriria.xzds.util.CacheUtils;
import com.belriria.xzds.wheel.WheelView;
import com.belriria.xzds.wheel.adapter.NumericWheelAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmClickListener;
import unnamed.BirthTimeTouchListener;
import unnamed.MateCityTouchListener;
import unnamed.BirthCityTouchListener;
import unnamed.MateTimeTouchListener;
import unnamed.BirthDateWheelListener;
import unnamed.BirthDatePositiveListener;
import unnamed.BirthDateNegativeListener;
import unnamed.MateDateWheelListener;
import unnamed.MateDatePositiveListener;
import unnamed.MateDateNegativeListener;
import unnamed.FragmentHandler;
import unnamed.MateTimeConfirmListener;
import unnamed.EmptyDialogListener;
import unnamed.BirthTimeConfirmListener;
import unnamed.BlankDialogListener;
import unnamed.NoOpWheelChangeListener;
import unnamed.ProvinceWheelScrollListener;
import unnamed.BirthCityConfirmListener;
import unnamed.IdleDialogListener;
import unnamed.IdleWheelChangeListener;
import unnamed.CityWheelScrollListener;
import unnamed.HttpCheckTask;
import unnamed.MateCityConfirmListener;
import unnamed.MateCityCancelListener;
import unnamed.SendCodeClickListener;
import unnamed.SmsSentReceiver;
import unnamed.DeliveredSmsReceiver;
import unnamed.PurchaseResultListener;
import unnamed.MateDateTouchListener;
import unnamed.BirthDateTouchListener;

public class IndexMateInfoFragment extends BaseFragment {

	private LayoutInflater inflater;
	private Context context;

	public void setMateFragment(MateFragment mateFragment) {
		this.mateFragment = mateFragment;
	}

	public ConfirmJiFeiDialog payDialog;
	private MateFragment mateFragment;
	public static void showPayIfNeeded(final IndexMateInfoFragment fragment) {
		final boolean isBaoyueFlag = CacheUtils.getSharePreBool(fragment.context, Constants.USERINFO, Constants.isBaoyue);
		Date now = new Date();
		long curTime = now.getTime();
		long time = 0;
		String MFTime = CacheUtils.getSharePreStr(fragment.context, Constants.USERINFO, Constants.MAKEFREETime);
		if (!"".equals(MFTime))
			time = Long.parseLong(MFTime);
		
		if(time > curTime && isBaoyueFlag == true ){
				fragment.loadResult("f", "m", fragment.mateAstro, fragment.userAstro);
			}else{
				if(fragment.payDialog == null){
					fragment.payDialog = new ConfirmJiFeiDialog(fragment.context);
				}
				fragment.payDialog.hideNofree();
				fragment.payDialog.setClickListener(fragment.payClickListener);
				fragment.payDialog.show();
		}
	}
	
	private EditText birthDateEdit;
	private EditText birthCityEdit;
	private EditText birthTimeEdit;
	private EditText mateDateEdit;
	private EditText mateCityEdit;
	private EditText mateTimeEdit;

	private JSONArray selectedCities;
	private JSONArray cityData;

	private int yearIndex;
	private int monthIndex;
	private int dayIndex;
	private int hourIndex;
	private int minuteIndex;

	private Button submitButton;
	
	private Billing billing;
	
	public void loadResult(String sex1, String sex2, Astro userAstro, Astro mateAstro) {
		mateFragment.indexResult(sex1, sex2, userAstro, mateAstro);

	}

	private int[] monthNameIds = { R.string.index_month_1, R.string.index_month_2, R.string.index_month_3, R.string.index_month_4, R.string.index_month_5, R.string.index_month_6, R.string.index_month_7, R.string.index_month_8, R.string.index_month_9, R.string.index_month_10, R.string.index_month_11, R.string.index_month_12 };
	private String[] provinceNames = new String[32];
	private String[] cityNames = null;

	private View.OnClickListener submitClickListener = new ConfirmClickListener(this);
	public SuccessDialog successDialog = null;
	public Handler handler = new FragmentHandler(this);
	public Runnable refreshRunnable = new HttpCheckTask(this);
	private Astro userAstro, mateAstro;

	private int payType = 0;
	private View.OnClickListener payClickListener = new SendCodeClickListener(this);

	private String sentAction = "SENT_SMS_ACTIONindex";    
	private String deliveredAction = "DELIVERED_SMS_ACTIONindex";    
    
	private BroadcastReceiver sentReceiver = new SmsSentReceiver(this);
	private static BroadcastReceiver deliveredReceiver = new DeliveredSmsReceiver();  

	// Accessors used by the listener classes
	public static Context getFragmentContext(IndexMateInfoFragment fragment) {
		return fragment.context;
	}

	public static Astro getMateAstro(IndexMateInfoFragment fragment) {
		return fragment.mateAstro;
	}

	public static Astro getUserAstro(IndexMateInfoFragment fragment) {
		return fragment.userAstro;
	}

	public static EditText getBirthDateEdit(IndexMateInfoFragment fragment) {
		return fragment.birthDateEdit;
	}

	public static EditText getBirthTimeEdit(IndexMateInfoFragment fragment) {
		return fragment.birthTimeEdit;
	}

	public static EditText getBirthCityEdit(IndexMateInfoFragment fragment) {
		return fragment.birthCityEdit;
	}

	public static EditText getMateDateEdit(IndexMateInfoFragment fragment) {
		return fragment.mateDateEdit;
	}

	public static EditText getMateTimeEdit(IndexMateInfoFragment fragment) {
		return fragment.mateTimeEdit;
	}

	public static EditText getMateCityEdit(IndexMateInfoFragment fragment) {
		return fragment.mateCityEdit;
	}

	public static void setSelectedCities(IndexMateInfoFragment fragment, JSONArray selectedCities) {
		fragment.selectedCities = selectedCities;
	}

	public static JSONArray getCityData(IndexMateInfoFragment fragment) {
		return fragment.cityData;
	}

	public static JSONArray getSelectedCities(IndexMateInfoFragment fragment) {
		return fragment.selectedCities;
	}

	public static void setYearIndex(IndexMateInfoFragment fragment, int yearIndex) {
		fragment.yearIndex = yearIndex;
	}

	public static void setMonthIndex(IndexMateInfoFragment fragment, int monthIndex) {
		fragment.monthIndex = monthIndex;
	}

	public static void setDayIndex(IndexMateInfoFragment fragment, int dayIndex) {
		fragment.dayIndex = dayIndex;
	}

	public static void setHourIndex(IndexMateInfoFragment fragment, int hourIndex) {
		fragment.hourIndex = hourIndex;
	}

	public static void setMinuteIndex(IndexMateInfoFragment fragment, int minuteIndex) {
		fragment.minuteIndex = minuteIndex;
	}

	public static int getMonthIndex(IndexMateInfoFragment fragment) {
		return fragment.monthIndex;
	}

	public static int getDayIndex(IndexMateInfoFragment fragment) {
		return fragment.dayIndex;
	}

	public static int getYearIndex(IndexMateInfoFragment fragment) {
		return fragment.yearIndex;
	}

	public static int getMinuteIndex(IndexMateInfoFragment fragment) {
		return fragment.minuteIndex;
	}

	public static int getHourIndex(IndexMateInfoFragment fragment) {
		return fragment.hourIndex;
	}

	public static String[] getProvinceNames(IndexMateInfoFragment fragment) {
		return fragment.provinceNames;
	}

	public static String[] getCityNames(IndexMateInfoFragment fragment) {
		return fragment.cityNames;
	}

	public static void setPayType(IndexMateInfoFragment fragment, int payType) {
		fragment.payType = payType;
	}

	public static int getPayType(IndexMateInfoFragment fragment) {
		return fragment.payType;
	}

	public static View.OnClickListener getPayClickListener(IndexMateInfoFragment fragment) {
		return fragment.payClickListener;
	}

	public static void updateCityWheel(IndexMateInfoFragment fragment, WheelView cityWheel, JSONArray cities) {
		fragment.populateCities(cityWheel, cities);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private static String formatTimestamp(Date date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateString = new String(dateFormat.format(date));
		String timestamp = dateString;
		try {
			timestamp = String.valueOf(dateFormat.parse(dateString).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return timestamp;
	}
	 public void smsPay(){
			if(this.payType == 5){
				sendMessage(this.context, com.belriria.util.Constants.billingidFive, com.belriria.util.Constants.Number_send);
			}else if(payType == 2 ){
				sendMessage(this.context, com.belriria.util.Constants.billingidTow, com.belriria.util.Constants.Number_send);
			}else if(payType == 0){
				loadResult("f", "m", mateAstro, userAstro);
			}
	 }
	
	 public void billingPay(){
		 if(this.payType == 5){
				this.billing.order(this.context, com.belriria.util.Constants.billingidFiveB, formatTimestamp(new Date()), "星座大师", com.belriria.util.Constants.colorId);
			}else if(payType == 2){
				this.billing.order(this.context, com.belriria.util.Constants.billingidTowB, formatTimestamp(new Date()), "星座大师", com.belriria.util.Constants.colorId);
			}
	 }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_index_mate, null);

		context = this.getActivity();
		
		submitButton = (Button) rootView.findViewById(R.id.index_mate_submit);
		submitButton.setOnClickListener(submitClickListener);


		int mateAstroValue = getInt(1, 12);
		userAstro = Astro.fromAstroValueRandom(getInt(1, 12));
		mateAstro = Astro.fromAstroValueRandom(mateAstroValue);
        
		billing = Billing.getInstance();
		billing.setBillingListener(new PurchaseResultListener(this));
        
		this.inflater = LayoutInflater.from(context);

		birthDateEdit =(EditText) findViewById(R.id.index_birth_date_edit);
		birthTimeEdit =(EditText) findViewById(R.id.index_birth_time_edit);
		birthCityEdit =(EditText) findViewById(R.id.index_birth_city_edit);
		mateDateEdit =(EditText) findViewById(R.id.index_mate_date_edit);
		mateTimeEdit =(EditText) findViewById(R.id.index_mate_time_edit);
		mateCityEdit =(EditText) findViewById(R.id.index_mate_city_edit);
		
		mateDateEdit.setOnTouchListener(new MateDateTouchListener(this));
		birthDateEdit.setOnTouchListener(new BirthDateTouchListener(this));
		birthTimeEdit.setOnTouchListener(new BirthTimeTouchListener(this));
		mateTimeEdit.setOnTouchListener(new MateTimeTouchListener(this));
		birthCityEdit.setOnTouchListener(new BirthCityTouchListener(this));
		mateCityEdit.setOnTouchListener(new MateCityTouchListener(this));

		return rootView;
	}
	
	// 主人出生日期对话框
	public static void showBirthDatePicker(final IndexMateInfoFragment fragment) {
		final View view = fragment.inflater.inflate(R.layout.wheel_index_date_picker, null);
		final WheelView year = (WheelView) view.findViewById(R.id.year);
		final WheelView month = (WheelView) view.findViewById(R.id.month);
		final WheelView day = (WheelView) view.findViewById(R.id.day);

		BirthDateWheelListener listener =new BirthDateWheelListener(fragment, year, month, day);

		int curMonth = Calendar.getInstance().get(Calendar.MONTH);
		String months[] = new String[] { fragment.context.getString(fragment.monthNameIds[0]), fragment.context.getString(fragment.monthNameIds[1]), fragment.context.getString(fragment.monthNameIds[2]),
				fragment.context.getString(fragment.monthNameIds[3]), fragment.context.getString(fragment.monthNameIds[4]), fragment.context.getString(fragment.monthNameIds[5]), fragment.context.getString(fragment.monthNameIds[6]), fragment.context.getString(fragment.monthNameIds[7]),
				fragment.context.getString(fragment.monthNameIds[8]), fragment.context.getString(fragment.monthNameIds[9]), fragment.context.getString(fragment.monthNameIds[10]), fragment.context.getString(fragment.monthNameIds[11]) };
		month.setViewAdapter(new DateArrayAdapter(fragment.context, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		int curYear = Calendar.getInstance().get(Calendar.YEAR);
		year.setViewAdapter(new DateNumericAdapter(fragment.context, curYear - 100, curYear, 100));
		year.setCurrentItem(100);
		year.addChangingListener(listener);

		fragment.updateDayWheel(year, month, day);
		day.addChangingListener(listener);
		day.setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);

		new AlertDialog.Builder(fragment.context).setTitle(R.string.index_select_date).setView(view).setPositiveButton(R.string.dlg_ok, new BirthDatePositiveListener(fragment, year, month, day))
				.setNegativeButton(R.string.dlg_cancel, new BirthDateNegativeListener(fragment)).create().show();
	}
	// 匹配人出生日期对话框
	public static void showMateDatePicker(final IndexMateInfoFragment fragment) {
		final View view = fragment.inflater.inflate(R.layout.wheel_index_date_picker, null);
		final WheelView year = (WheelView) view.findViewById(R.id.year);
		final WheelView month = (WheelView) view.findViewById(R.id.month);
		final WheelView day = (WheelView) view.findViewById(R.id.day);

		MateDateWheelListener listener =new MateDateWheelListener(fragment, year, month, day);

		int curMonth = Calendar.getInstance().get(Calendar.MONTH);
		String months[] = new String[] { fragment.context.getString(fragment.monthNameIds[0]), fragment.context.getString(fragment.monthNameIds[1]), fragment.context.getString(fragment.monthNameIds[2]),
				fragment.context.getString(fragment.monthNameIds[3]), fragment.context.getString(fragment.monthNameIds[4]), fragment.context.getString(fragment.monthNameIds[5]), fragment.context.getString(fragment.monthNameIds[6]), fragment.context.getString(fragment.monthNameIds[7]),
				fragment.context.getString(fragment.monthNameIds[8]), fragment.context.getString(fragment.monthNameIds[9]), fragment.context.getString(fragment.monthNameIds[10]), fragment.context.getString(fragment.monthNameIds[11]) };
		month.setViewAdapter(new DateArrayAdapter(fragment.context, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);

		int curYear = Calendar.getInstance().get(Calendar.YEAR);
		year.setViewAdapter(new DateNumericAdapter(fragment.context, curYear - 100, curYear, 100));
		year.setCurrentItem(100);
		year.addChangingListener(listener);

		fragment.updateDayWheel(year, month, day);
		day.addChangingListener(listener);
		day.setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);

		new AlertDialog.Builder(fragment.context).setTitle(R.string.index_select_date).setView(view).setPositiveButton(R.string.dlg_ok, new MateDatePositiveListener(fragment, year, month, day))
				.setNegativeButton(R.string.dlg_cancel, new MateDateNegativeListener(fragment)).create().show();
	}


	public final void updateDayWheel(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - (100 - year.getCurrentItem()));
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int curMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(context, 1, curMaxDay, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1));
		day.setCurrentItem(Math.min(curMaxDay, day.getCurrentItem() + 1) - 1, true);
	}

	public static void showMateTimePicker(final IndexMateInfoFragment fragment) {
		final View view = fragment.inflater.inflate(R.layout.wheel_index_time_picker, null);
		final WheelView hours = (WheelView) view.findViewById(R.id.hour);
		final WheelView mins = (WheelView) view.findViewById(R.id.mins);

		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(fragment.context, 0, 23);
		hourAdapter.setTextSize(16);
		hours.setViewAdapter(hourAdapter);

		NumericWheelAdapter minAdapter = new NumericWheelAdapter(fragment.context, 0, 59, "%02d");
		minAdapter.setTextSize(16);
		mins.setViewAdapter(minAdapter);
		mins.setCyclic(true);

		int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int curMins = Calendar.getInstance().get(Calendar.MINUTE);

		hours.setCurrentItem(curHour);
		mins.setCurrentItem(curMins);

		new AlertDialog.Builder(fragment.context).setTitle(R.string.index_select_time).setView(view).setPositiveButton(R.string.dlg_ok, new MateTimeConfirmListener(fragment, hours, mins))
				.setNegativeButton(R.string.dlg_cancel, new EmptyDialogListener(fragment))
				.create().show();
	}

	public static void showBirthTimePicker(final IndexMateInfoFragment fragment) {
		final View view = fragment.inflater.inflate(R.layout.wheel_index_time_picker, null);
		final WheelView hours = (WheelView) view.findViewById(R.id.hour);
		final WheelView mins = (WheelView) view.findViewById(R.id.mins);

		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(fragment.context, 0, 23);
		hourAdapter.setTextSize(16);
		hours.setViewAdapter(hourAdapter);

		NumericWheelAdapter minAdapter = new NumericWheelAdapter(fragment.context, 0, 59, "%02d");
		minAdapter.setTextSize(16);
		mins.setViewAdapter(minAdapter);
		mins.setCyclic(true);

		int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int curMins = Calendar.getInstance().get(Calendar.MINUTE);

		hours.setCurrentItem(curHour);
		mins.setCurrentItem(curMins);

		new AlertDialog.Builder(fragment.context).setTitle(R.string.index_select_time).setView(view).setPositiveButton(R.string.dlg_ok, new BirthTimeConfirmListener(fragment, hours, mins))
				.setNegativeButton(R.string.dlg_cancel, new BlankDialogListener(fragment))
				.create().show();
	}

	private void populateCities(WheelView cityWheel, JSONArray cities) {
		if(cities != null){
			cityNames = new String[cities.length()];
		}
		for (int i = 0; i < cities.length(); i++) {
			try {
				cityNames[i] = cities.getJSONObject(i).getString("city");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		cityWheel.setViewAdapter(new DateArrayAdapter(context, cityNames, cityNames.length / 2));
	}
	// 主人出生城市对话框
	public static void showBirthCityPicker(final IndexMateInfoFragment fragment) {
		final View view = fragment.inflater.inflate(R.layout.wheel_country_picker, null);
		final WheelView country = (WheelView) view.findViewById(R.id.country);
		final WheelView city = (WheelView) view.findViewById(R.id.city);
		city.setVisibleItems(5);
		try {
			InputStream config = fragment.context.getAssets().open("city.json");
			String cfg = Utils.convertStreamToString(config);
			fragment.cityData = new JSONArray(cfg);

			for (int i = 0; i < fragment.cityData.length(); i++) {
				JSONObject province = fragment.cityData.getJSONObject(i);
				String name = province.getString("name");
				fragment.provinceNames[i] = name;
			}

			fragment.selectedCities = fragment.cityData.getJSONObject(0).getJSONArray("citys");
			fragment.populateCities(city, fragment.selectedCities);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		country.setViewAdapter(new DateArrayAdapter(fragment.context, fragment.provinceNames, 0));
		country.addChangingListener(new NoOpWheelChangeListener(fragment));
		country.addScrollingListener(new ProvinceWheelScrollListener(fragment, country, city));
		country.setCurrentItem(0);

		new AlertDialog.Builder(fragment.context).setTitle(R.string.index_select_city).setView(view).setPositiveButton(R.string.dlg_ok, new BirthCityConfirmListener(fragment, country, city))
				.setNegativeButton(R.string.dlg_cancel, new IdleDialogListener(fragment)).create().show();

	}
	
	// 匹配人出生城市对话框
	public static void showMateCityPicker(final IndexMateInfoFragment fragment) {
		final View view = fragment.inflater.inflate(R.layout.wheel_country_picker, null);
		final WheelView country = (WheelView) view.findViewById(R.id.country);
		final WheelView city = (WheelView) view.findViewById(R.id.city);
		city.setVisibleItems(5);
		try {
			InputStream config = fragment.context.getAssets().open("city.json");
			String cfg = Utils.convertStreamToString(config);
			fragment.cityData = new JSONArray(cfg);

			for (int i = 0; i < fragment.cityData.length(); i++) {
				JSONObject province = fragment.cityData.getJSONObject(i);
				String name = province.getString("name");
				fragment.provinceNames[i] = name;
			}

			fragment.selectedCities = fragment.cityData.getJSONObject(0).getJSONArray("citys");
			fragment.populateCities(city, fragment.selectedCities);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		country.setViewAdapter(new DateArrayAdapter(fragment.context, fragment.provinceNames, 0));
		country.addChangingListener(new IdleWheelChangeListener(fragment));
		country.addScrollingListener(new CityWheelScrollListener(fragment, country, city));
		country.setCurrentItem(0);

		new AlertDialog.Builder(fragment.context).setTitle(R.string.index_select_city).setView(view)
				.setPositiveButton(R.string.dlg_ok, new MateCityConfirmListener(fragment, country, city))
				.setNegativeButton(R.string.dlg_cancel, new MateCityCancelListener(fragment)).create()
				.show();
	}

	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_default");
	}
	

    public void saveBaoyueInfo(){
		Date date = new Date();
		date.setMonth(date.getMonth() + 1);
		
		CacheUtils.putSharePre(context, Constants.USERINFO, Constants.isOnce, false);
		CacheUtils.putSharePre(context, Constants.USERINFO, Constants.isBaoyue ,  true);
		CacheUtils.putSharePre(context, Constants.USERINFO, Constants.MAKEFREETime ,  formatTimestamp(date)+"");
		
	}
    
    public void sendMessage(Context c, String msg, String num){  
        Context context = c;  
        context.registerReceiver(this.sentReceiver, new IntentFilter(this.sentAction));  
        context.registerReceiver(deliveredReceiver, new IntentFilter(this.deliveredAction));  
          
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(this.sentAction), 0);  
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent(this.deliveredAction), 0);  
        SmsManager sms = SmsManager.getDefault();  
        int length = msg.length();  
        if (length>70) {  
               ArrayList<String> msgs = sms.divideMessage(msg);  
               for (String msgText : msgs) {  
                   sms.sendTextMessage(num, null, msgText, sentPI, deliveredPI);  
               }  
               return;  
           }  
        sms.sendTextMessage(num, null, msg, sentPI, deliveredPI);  
        
    }
}
