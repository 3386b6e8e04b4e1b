/*
 * Fragment that sends a request for two sexes and two star indexes taken from its arguments, and
 * has a result view plus three info views for the reply. onCreateView stores the host activity and
 * inflates and skins the layout. It then calls loadResult, which shows a progress dialog, issues
 * an HTTP GET, loads an ad banner and logs a statistics event. After that it records a first-use
 * flag in shared preferences. The reply goes to a MateLoveResultRequestReceiver built with this
 * fragment, and the static accessors expose the private views and context to code outside the
 * class.
 */
package com.belriria.xzds.activity.pair.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Statistics;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.simplecrypto.Constants;
import com.belriria.xzds.ui.cards.MateBaseCard;
import com.belriria.xzds.util.CacheUtils;

import unnamed.MateLoveResultRequestReceiver;

public class MateLoveResultActivity extends BaseFragment{
	/**
	 * Each code is 1 when the matching sex argument is "m" and 2 otherwise, and both are
	 * recomputed on every loadResult call.
	 */
	private int sex1Code, sex2Code;
	private ProgressDialog loadingDialog;
	private ImageView topDivider, bottomDivider;
	private TextView titleView, subtitleView;
	private TextView firstInfoView, secondInfoView, thirdInfoView;
	private TextView resultTextView;
	private LinearLayout headerLayout;
	private Button actionButton;
	private LinearLayout adContainer;
	private Context hostContext;
	public MateBaseCard.OnResultListener mOnResultListener;
	/**
	 * Created once per fragment instance and reused for every GET this fragment sends.
	 */
	private ConnectionHelper.RequestReceiver requestReceiver = new MateLoveResultRequestReceiver(this);
	/**
	 * Static accessors let code outside the class read these private fields; each returns null
	 * until onCreateView has assigned it.
	 */
	public static TextView getResultTextView(MateLoveResultActivity target){
		return target.resultTextView;
	}
	public static TextView getFirstInfoView(MateLoveResultActivity target){
		return target.firstInfoView;
	}
	public static TextView getSecondInfoView(MateLoveResultActivity target){
		return target.secondInfoView;
	}
	public static TextView getThirdInfoView(MateLoveResultActivity target){
		return target.thirdInfoView;
	}
	public static Context getHostContext(MateLoveResultActivity target){
		return target.hostContext;
	}
	@Override
	protected void skinConfig() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be assigned before loadResult and the preference calls, since all of them use it;
		// the ad call also casts it to Activity.
		hostContext = this.getActivity();
		rootView = inflater.inflate(R.layout.act_astro_detail_love, null);
		headerLayout = (LinearLayout)rootView.findViewById(R.id.ll_title_details);
		resultTextView = (TextView)rootView.findViewById(R.id.tv_result);
		actionButton = (Button)findViewById(R.id.btn_sub_action);
		topDivider = (ImageView)findViewById(R.id.iv_header_divider);
		bottomDivider = (ImageView)findViewById(R.id.iv_footer_divider);
		adContainer = (LinearLayout)findViewById(R.id.ll_advertisement);
		// These three text views are looked up by id and exposed through the accessors above.
		firstInfoView = (TextView)rootView.findViewById(R.id.tv_ouluo);
		secondInfoView = (TextView)rootView.findViewById(R.id.tv_fuhuo);
		thirdInfoView = (TextView)rootView.findViewById(R.id.tv_minggong);
		
		AstroSkinContext.setButtonTextColorStateList(hostContext, actionButton, "font_color_textview_default");
		AstroSkinContext.setBackgroundDrawable(hostContext, actionButton, "card_title_bg");
		AstroSkinContext.setTextColorStateList(hostContext, titleView, "font_color_textview_default");
		AstroSkinContext.setTextColorStateList(hostContext, subtitleView, "font_color_textview_default");
		AstroSkinContext.setTextColorStateList(hostContext, firstInfoView, "font_color_textview_default");
		AstroSkinContext.setTextColorStateList(hostContext, thirdInfoView, "font_color_textview_default");
		AstroSkinContext.setTextColorStateList(hostContext, secondInfoView, "font_color_textview_default");
		AstroSkinContext.setTextColorStateList(hostContext, resultTextView, "font_color_textview_default");
		AstroSkinContext.setBackgroundDrawable(hostContext, topDivider, "list_horizontal_line");
		AstroSkinContext.setBackgroundDrawable(hostContext, bottomDivider, "list_horizontal_line");
		
		adContainer = (LinearLayout)findViewById(R.id.ll_advertisement);
		
		
		// The request starts before the first-use flag is written, so the flag code never delays
		// the load.
		loadResult();
		// After the first run the flag reads true, so later runs skip the write.
		try { //第一次使用
		if (!CacheUtils.getSharePreBool(hostContext,Constants.USERINFO, Constants.isOnce)) {
			CacheUtils.putSharePre(hostContext,Constants.USERINFO, Constants.isOnce, true);
		} 
		} catch (IllegalArgumentException e) {
		e.printStackTrace();
		}
		return rootView;
	}
	
	
	/**
	 * Arguments must be set, and "sex1" and "sex2" must be present because the overload calls
	 * equals on them; a missing index key reads as 0.
	 */
	public void loadResult(){
		Bundle b = getArguments();
		String sex1 = b.getString("sex1");
		String sex2 = b.getString("sex2");
		String sstar1 = b.getString("sstar1");
		String sstar2 = b.getString("sstar2");
		int star1Index = b.getInt("star1Index");
		int star2Index = b.getInt("star2Index");
		loadResult(sex1, sex2, sstar1, sstar2, star1Index, star2Index);
	}

	public void loadResult(String sex1, String sex2, String sstar1,
			String sstar2, int star1Index, int star2Index) {
		// "m" maps to 1 and anything else maps to 2; for example, sex1 "f" and sex2 "m" give codes
		// 2 and 1.
		if (sex1.equals("m")) {
			sex1Code = 1;
		} else {
			sex1Code = 2;
		}

		if (sex2.equals("m")) {
			sex2Code = 1;
		} else {
			sex2Code = 2;
		}
		showLoadingDialog();
		// The URL is built from the raw sex strings and the star indexes, not from the numeric
		// codes.
		String url = ServerAPI.getPairInfo(hostContext, star1Index, sex1,
				star2Index, sex2);
		ConnectionHelper.obtainInstance().httpGet(url, 0, requestReceiver);

		Utils.AdBanme((Activity) hostContext, adContainer,
				Utils.getAppVersionName(hostContext), 5, -1, 0);
		Statistics.pair_event(hostContext,WeiboEditor.getGsonUserItem(hostContext),"love");
	}

	/**
	 * Creates one dialog lazily and reuses it, setting the message again on each show.
	 */
	protected void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(hostContext);
		}
		loadingDialog.setMessage(getString(R.string.dlg_getting_data));
		loadingDialog.show();
	}

	/**
	 * Does nothing when no dialog was ever created.
	 */
	public void dismissLoadingDialog() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	
	

	

}
