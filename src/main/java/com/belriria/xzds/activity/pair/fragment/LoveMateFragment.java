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
import android.widget.Toast;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoveMateClickListener;
import unnamed.LoveMateCityTouchListener;
import unnamed.LoveMateWheelChangeListener;
import unnamed.LoveMateDateConfirmListener;
import unnamed.LoveMateCancelDialogListener;
import unnamed.LoveMateTimeConfirmListener;
import unnamed.LoveMateIdleDialogListener;
import unnamed.LoveMateEmptyWheelListener;
import unnamed.LoveMateProvinceScrollListener;
import unnamed.LoveMateAreaConfirmListener;
import unnamed.LoveMateDialogCancelListener;
import unnamed.LoveMatePayHandler;
import unnamed.LoveMateHttpRunnable;
import unnamed.LoveMatePayClickListener;
import unnamed.LoveMateSmsResultReceiver;
import unnamed.LoveMateDeliveredSmsReceiver;
import unnamed.LoveMateBillingListener;
import unnamed.LoveMateDateTouchListener;
import unnamed.LoveMateTimeTouchListener;

public class LoveMateFragment extends BaseFragment{
	private int[] labelIds={R.string.jan,R.string.feb,R.string.mar,R.string.apr,R.string.may,
			R.string.june,R.string.july,R.string.aug,R.string.sept,R.string.oct,R.string.nov,R.string.dec};
	
	private String [] provinceNames=new String [32];
	private String [] cityNames=null;
	private EditText dateEdit, timeEdit, cityEdit; 
	private LayoutInflater inflater = null;
	private Button confirmButton;
	private JSONArray provinces;
	private JSONArray citys;
	private int yearIndex;
	private int monthIndex;
	private int dayIndex;
	private int provinceIndex;
	private int cityIndex;
	private int hourIndex;
	private int minuteIndex;
	private Astro  mateAstro	;
	private Astro  astro;
	private Context hostContext;
	private MateFragment mateFragment;
	public ConfirmJiFeiDialog payDialog;
	public SuccessDialog successDialog = null;
	private Billing billing;
	public Handler handler = new LoveMatePayHandler(this);
	public Runnable networkRunnable = new LoveMateHttpRunnable(this);
	private int payMode = 0;
	
	private View.OnClickListener confirmClickListener = new LoveMateClickListener(this);
	private  View.OnClickListener dialogClickListener =  new LoveMatePayClickListener(this);
	private BroadcastReceiver sentReceiver=new LoveMateSmsResultReceiver(this);
	
	private String sentSmsAction="SENT_SMS_ACTIONlove";
	private String deliveredSmsAction="DELIVERED_SMS_ACTIONlove";
	private static BroadcastReceiver deliveredReceiver=new LoveMateDeliveredSmsReceiver();
	
	public LoveMateFragment() {
	}
	

	public static Context getHostContext(LoveMateFragment fragment) {
		return fragment.hostContext;
	}


	/**
	 * 我的
	 * @param fragment
	 * @return
	 */
	public static Astro getAstro(LoveMateFragment fragment) {
		return fragment.astro;
	}


	/**
	 * 	情人星座
	 * @param fragment
	 * @return
	 */
	public static Astro getMateAstro(LoveMateFragment fragment) {
		return fragment.mateAstro;
	}


	public static EditText getDateEdit(LoveMateFragment fragment) {
		return fragment.dateEdit;
	}


	public static EditText getTimeEdit(LoveMateFragment fragment) {
		return fragment.timeEdit;
	}


	public static EditText getCityEdit(LoveMateFragment fragment) {
		return fragment.cityEdit;
	}


	public static void setCitys(LoveMateFragment fragment, JSONArray citys) {
		fragment.citys = citys;
	}


	public static JSONArray getProvinces(LoveMateFragment fragment) {
		return fragment.provinces;
	}


	public static JSONArray getCitys(LoveMateFragment fragment) {
		return fragment.citys;
	}


	public static void setDayIndex(LoveMateFragment fragment, int dayIndex) {
		fragment.dayIndex = dayIndex;
	}


	public static void setMonthIndex(LoveMateFragment fragment, int monthIndex) {
		fragment.monthIndex = monthIndex;
	}


	public static void setYearIndex(LoveMateFragment fragment, int yearIndex) {
		fragment.yearIndex = yearIndex;
	}


	public static void setCityIndex(LoveMateFragment fragment, int cityIndex) {
		fragment.cityIndex = cityIndex;
	}


	public static void setProvinceIndex(LoveMateFragment fragment,
			int provinceIndex) {
		fragment.provinceIndex = provinceIndex;
	}


	public static void setHourIndex(LoveMateFragment fragment, int hourIndex) {
		fragment.hourIndex = hourIndex;
	}


	public static void setMinuteIndex(LoveMateFragment fragment, int minuteIndex) {
		fragment.minuteIndex = minuteIndex;
	}


	public static int getHourIndex(LoveMateFragment fragment) {
		return fragment.hourIndex;
	}


	public static int getMinuteIndex(LoveMateFragment fragment) {
		return fragment.minuteIndex;
	}


	public static int getMonthIndex(LoveMateFragment fragment) {
		return fragment.monthIndex;
	}


	public static int getYearIndex(LoveMateFragment fragment) {
		return fragment.yearIndex;
	}


	public static int getDayIndex(LoveMateFragment fragment) {
		return fragment.dayIndex;
	}


	public static int getProvinceIndex(LoveMateFragment fragment) {
		return fragment.provinceIndex;
	}


	public static int getCityIndex(LoveMateFragment fragment) {
		return fragment.cityIndex;
	}


	public static String[] getProvinceNames(LoveMateFragment fragment) {
		return fragment.provinceNames;
	}


	public static String[] getCityNames(LoveMateFragment fragment) {
		return fragment.cityNames;
	}


	public void setMateFragment(MateFragment mateFragment) {
		this.mateFragment = mateFragment;
	}


	public static void checkPurchaseState(LoveMateFragment fragment) {
		boolean isOnce = CacheUtils.getSharePreBool(fragment.hostContext, Constants.USERINFO, Constants.isOnce);
		long onceTime = CacheUtils.getSharePrelong(fragment.hostContext, Constants.USERINFO, Constants.onceTime );
		long onceTimeEnd = CacheUtils.getSharePrelong(fragment.hostContext, Constants.USERINFO, Constants.onceTimeEnd );
		boolean isBaoyue = CacheUtils.getSharePreBool(fragment.hostContext, Constants.USERINFO, Constants.isBaoyue );
		
		long yueTime = new Date().getTime();
		String makeFreeTime = CacheUtils.getSharePreStr(fragment.hostContext,Constants.USERINFO, Constants.MAKEFREETime);
		long makeFreeTimel = 0;
		if(!"".equals(makeFreeTime)){
			makeFreeTimel = Long.parseLong(makeFreeTime);
		}
		
		if(makeFreeTimel > yueTime & isBaoyue){
			fragment.loadResult("f","m",fragment.astro,fragment.mateAstro);
		}else{
			CacheUtils.putSharePre(fragment.hostContext, Constants.USERINFO, Constants.isBaoyue, false);
			boolean oncetag = onceTime==0? true:false;
			if(oncetag&!isOnce){
				CacheUtils.putSharePre(fragment.hostContext, Constants.USERINFO, Constants.isOnce, false);

					fragment.payMode = 0;
					fragment.startNetworkLoad();
			}else{
				boolean oncetag2 = onceTimeEnd<=yueTime?false:true;
				if(oncetag2&onceTime<yueTime){
					CacheUtils.putSharePre(fragment.hostContext, Constants.USERINFO, Constants.isOnce, false);
					
						fragment.payMode = 0;
						fragment.startNetworkLoad();
					
				}else{
					if(fragment.payDialog==null)
						fragment.payDialog = new ConfirmJiFeiDialog(fragment.hostContext);
					fragment.payDialog.setMsg(R.string.dialogDes_msn);
					fragment.payDialog.setClickListener(fragment.dialogClickListener);
					fragment.payDialog.show();
				}
			}
		}
	}
	private void startNetworkLoad() {
		if(!CacheUtils.isConnectInternet(hostContext)){
			Toast.makeText(hostContext, "网络连接有问题,请查看网络！", Toast.LENGTH_SHORT).show();
		}else{
			new Thread(networkRunnable).start();
		}
	}


	public void loadResult(String sex1 ,String sex2,Astro astro,Astro mateAstro){
		mateFragment.loveResult(sex1,sex2,astro,mateAstro);
	}
	
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	public static void setPayMode(LoveMateFragment fragment, int payMode) {
		fragment.payMode = payMode;
	}

	public static int getPayMode(LoveMateFragment fragment) {
		return fragment.payMode;
	}

	public static View.OnClickListener getDialogClickListener(LoveMateFragment fragment) {
		return fragment.dialogClickListener;
	}


	private static String formatTimeKey(Date date) {
		SimpleDateFormat formatTime = new SimpleDateFormat("yyyyMMddHHmmss");
		String key = formatTime.format(date);
		try {
			long n = formatTime.parse(key).getTime();
			key = n+"";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return key;
	}
	
	public static String toTimeKey(Date date) {
		return formatTimeKey(date);
	}


	public void smsPay() {
		if(payMode == 5){
 			sendMessage(hostContext,  com.belriria.util.Constants.billingidFive , com.belriria.util.Constants.Number_send);
 		}else if(payMode == 2){
 			sendMessage(hostContext,  com.belriria.util.Constants.billingidFive , com.belriria.util.Constants.Number_send);
 		}else if(payMode == 0){
 			loadResult("f","m",astro,mateAstro);
 		}
	}
	
	
	public void billingPay(){
		if(payMode == 5){
			// 五元
			billing.order(hostContext, com.belriria.util.Constants.billingidFiveB, formatTimeKey(new Date()), "星座大师", com.belriria.util.Constants.colorId);
 		}else if(payMode ==2){
 			//两元
 			billing.order(hostContext, com.belriria.util.Constants.billingidTowB, formatTimeKey(new Date()), "星座大师", com.belriria.util.Constants.colorId);
 		}else if(payMode ==0){
 			//免费
 			billing.order(hostContext, com.belriria.util.Constants.billingidZreo, formatTimeKey(new Date()), "星座大师", com.belriria.util.Constants.colorId);
 		}
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.matefragment, null);
		hostContext=getActivity();

		confirmButton=(Button)rootView.findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(confirmClickListener);
		
		int astro=getInt(1, 12);
		this.mateAstro = Astro.fromAstroValueRandom(getInt(1, 12));
		this.astro = Astro.fromAstroValueRandom(astro);
		billing  = Billing.getInstance();
		billing.setBillingListener(new LoveMateBillingListener(this));
		
		this.inflater = LayoutInflater.from(hostContext);
		dateEdit=(EditText)findViewById(R.id.dateEdit);
		timeEdit=(EditText)findViewById(R.id.timeEdit);
		cityEdit=(EditText)findViewById(R.id.appearCityEdit);
		
		dateEdit.setOnTouchListener(new LoveMateDateTouchListener(this));
		timeEdit.setOnTouchListener(new LoveMateTimeTouchListener(this));
		cityEdit.setOnTouchListener(new LoveMateCityTouchListener(this));
		return rootView ;
	}


	public static void showDatePicker(LoveMateFragment fragment) {
		View dialogView=fragment.inflater.inflate(R.layout.data_picker_layout, null);
		WheelView yearWheel=(WheelView) dialogView.findViewById(R.id.yearWv);
		WheelView monthWheel=(WheelView) dialogView.findViewById(R.id.monthWv);
		WheelView dayWheel=(WheelView) dialogView.findViewById(R.id.dayWv);
		
		LoveMateWheelChangeListener wheelChangeListener = new LoveMateWheelChangeListener(fragment,yearWheel,monthWheel,dayWheel) ;
		int monthCurrent=Calendar.getInstance().get(Calendar.MONTH);
		
		String [] label=new String[12];
		label[0]=fragment.hostContext.getString(fragment.labelIds[0]);
		label[1]=fragment.hostContext.getString(fragment.labelIds[1]);
		label[2]=fragment.hostContext.getString(fragment.labelIds[2]);
		label[3]=fragment.hostContext.getString(fragment.labelIds[3]);
		label[4]=fragment.hostContext.getString(fragment.labelIds[4]);
		label[5]=fragment.hostContext.getString(fragment.labelIds[5]);
		label[6]=fragment.hostContext.getString(fragment.labelIds[6]);
		label[7]=fragment.hostContext.getString(fragment.labelIds[7]);
		label[8]=fragment.hostContext.getString(fragment.labelIds[8]);
		label[9]=fragment.hostContext.getString(fragment.labelIds[9]);
		label[10]=fragment.hostContext.getString(fragment.labelIds[10]);
		label[11]=fragment.hostContext.getString(fragment.labelIds[11]);
		
		DateArrayAdapter monthAdapter=new DateArrayAdapter(fragment.hostContext, label, monthCurrent);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(monthCurrent);
		monthWheel.addChangingListener(wheelChangeListener);
		
		int yearCurrent=Calendar.getInstance().get(Calendar.YEAR);
		DateNumericAdapter yearAdapter=new DateNumericAdapter(fragment.hostContext, yearCurrent-100, yearCurrent, 100);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(100);
		yearWheel.addChangingListener(wheelChangeListener);
		
		fragment.updateDayWheel(yearWheel, monthWheel, dayWheel);
		dayWheel.addChangingListener(wheelChangeListener);
		int dayCurrent=Calendar.getInstance().get(Calendar.DATE);
		dayWheel.setCurrentItem(dayCurrent-1);
		
		new AlertDialog.Builder(fragment.hostContext).setTitle(R.string.dateLabel)
		.setView(dialogView)
		.setPositiveButton(R.string.ok,  new LoveMateDateConfirmListener(fragment,yearWheel,monthWheel,dayWheel))
		.setNegativeButton(R.string.cancel,new LoveMateCancelDialogListener(fragment))
		.create().show();
	}
	
	public final void updateDayWheel(WheelView yearWheel,WheelView monthWheel, WheelView dayWheel) {
		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		int year=calendar.get(Calendar.YEAR)-(100-yearWheel.getCurrentItem());
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
		int dayCount=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int currentDay=Calendar.getInstance().get(Calendar.DATE)-1;
		DateNumericAdapter dayAdapter=new DateNumericAdapter(hostContext, 1, dayCount, currentDay);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(Math.min(dayCount, dayWheel.getCurrentItem()+1)-1, true);
	}


	public static void showTimePicker(LoveMateFragment fragment) {
		View dialogView=fragment.inflater.inflate(R.layout.time_picker_layout, null);
		WheelView hourWheel=(WheelView) dialogView.findViewById(R.id.hour);
		WheelView minuteWheel=(WheelView) dialogView.findViewById(R.id.mins);
		
		NumericWheelAdapter hourAdapter=new NumericWheelAdapter(fragment.hostContext, 0, 23);
		hourAdapter.setTextSize(16);
		hourWheel.setViewAdapter(hourAdapter);
		
		NumericWheelAdapter minuteAdapter=new NumericWheelAdapter(fragment.hostContext, 0, 59, "%02d");
		minuteAdapter.setTextSize(16);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setCyclic(true);
		
		int curHour=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int curMinu=Calendar.getInstance().get(Calendar.MINUTE);
		hourWheel.setCurrentItem(curHour);
		minuteWheel.setCurrentItem(curMinu);
		
		new AlertDialog.Builder(fragment.hostContext).setTitle(R.string.timeLabel)
		.setView(dialogView)
		.setPositiveButton(R.string.ok,new LoveMateTimeConfirmListener(fragment,hourWheel,minuteWheel))
		.setNegativeButton(R.string.cancel, new LoveMateIdleDialogListener(fragment))
		.create().show();
	}
	
	public static void fillCityWheelOf(LoveMateFragment fragment,WheelView city, JSONArray params) {
		fragment.fillCityWheel(city, params);
	}
	
	
	private void fillCityWheel(WheelView cityWheel, JSONArray params) {
		if(params!=null)
		cityNames=new String[params.length()];
		for(int i=0;i<params.length();i++){
			try {
				cityNames[i]=params.getJSONObject(i).getString("city");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		DateArrayAdapter cityAdapter=new DateArrayAdapter(hostContext, cityNames, cityNames.length/2);
		cityWheel.setViewAdapter(cityAdapter);
	}
	
	public static void showCityPicker(LoveMateFragment fragment) {
		View dialogView=fragment.inflater.inflate(R.layout.city_picker_layout, null);
		WheelView provinceWheel=(WheelView) dialogView.findViewById(R.id.provWv);
		WheelView cityWheel=(WheelView)dialogView.findViewById(R.id.cityWv);
		cityWheel.setVisibleItems(5);
		
		try {
			String json = Utils.convertStreamToString(fragment.hostContext.getAssets().open("city.json"));
			fragment.provinces = new JSONArray(json);
			JSONObject province=null;
			for(int i=0;i<fragment.provinces.length();i++){
				province=fragment.provinces.getJSONObject(i);
				fragment.provinceNames[i]=province.getString("name");
			}
			fragment.citys=fragment.provinces.getJSONObject(0).getJSONArray("citys");
			fragment.fillCityWheel(cityWheel, fragment.citys);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		DateArrayAdapter provinceAdapter=new DateArrayAdapter(fragment.hostContext, fragment.provinceNames, 0);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.addChangingListener(new LoveMateEmptyWheelListener(fragment));
		provinceWheel.addScrollingListener(new LoveMateProvinceScrollListener(fragment, provinceWheel, cityWheel));
		
		provinceWheel.setCurrentItem(0);
		new AlertDialog.Builder(fragment.hostContext).setTitle(R.string.placeLabel)
		.setView(dialogView)
		.setPositiveButton(R.string.ok,new LoveMateAreaConfirmListener(fragment,provinceWheel,cityWheel))
		.setNegativeButton(R.string.cancel, new LoveMateDialogCancelListener(fragment))
		.create().show();
	}

	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_default");	
	}



	
	/**************************************手机***********************************/

	/**
	 * 发送短信,并创建短信发送、接收信息，当相应短信事件完成后，接收相应短信处理信息
	 * @param number 发送
	 */
	public void sendMessage(Context context,String billingId,String number)
	{
		//注册短信发送、接收相应信息
	    context.registerReceiver(sentReceiver, new IntentFilter(sentSmsAction), android.Manifest.permission.SEND_SMS, null);
	    context.registerReceiver(deliveredReceiver, new IntentFilter(deliveredSmsAction), android.Manifest.permission.SEND_SMS, null);
		
	    //创建PendingIntent，传入短信发送、接收广播类型
	    Intent sentBroadcast=new Intent(sentSmsAction);
	    sentBroadcast.setPackage(context.getPackageName());
	    Intent deliveredBroadcast=new Intent(deliveredSmsAction);
	    deliveredBroadcast.setPackage(context.getPackageName());
	    PendingIntent sentIntent=PendingIntent.getBroadcast(context, 0, sentBroadcast, 0);
	    PendingIntent deliverIntent=PendingIntent.getBroadcast(context, 0, deliveredBroadcast, 0);

	    SmsManager smsManager=SmsManager.getDefault();
		String text = billingId;
		   
	    //分条发送短信
	    if(text.length()<=70)
	    {
	    	smsManager.sendTextMessage(number, null, text, sentIntent, deliverIntent);
	    }
	    else
	    {
	    	ArrayList<String> smsList=smsManager.divideMessage(text);
	    	
	    	for(String msg:smsList)
	    	{
	    		smsManager.sendTextMessage(number, null, msg, sentIntent, deliverIntent);
	    	}
	    }
	}





	
}
