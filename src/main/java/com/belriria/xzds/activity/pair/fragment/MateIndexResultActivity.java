/*
 * Fragment that turns two sexes and two star indexes from its arguments into a server request, and
 * has text views for the reply. onCreateView inflates the layout and stores the host activity as
 * context. It then skins the views and calls loadResult, which shows a progress dialog, issues an
 * HTTP GET through the shared ConnectionHelper, loads an ad banner and logs a statistics event.
 * The reply goes to a MateIndexResultRequestReceiver built with this fragment. The static
 * accessors and dismissLoadingDialog are public, so code outside the class can reach the private
 * views, the context and the dialog.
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
import com.belriria.xzds.ui.cards.MateBaseCard;

import unnamed.MateIndexResultRequestReceiver;

public class MateIndexResultActivity extends BaseFragment{
	/**
	 * Each code is 1 when the matching sex argument is "m" and 2 otherwise, and both are set again
	 * on every loadResult call.
	 */
	private int sex1Code, sex2Code;
	private ProgressDialog loadingDialog;
	private ImageView topDivider, bottomDivider;
	private TextView titleView, descView;
	private TextView resultTextView;
	private TextView adviceTextView;
	private LinearLayout contentLayout;
	private Button actionButton;
	private LinearLayout adContainer;
	private Context context;
	public MateBaseCard.OnResultListener mOnResultListener;
	public String extraText;
	/**
	 * Built once per fragment instance and passed to every httpGet that this fragment issues.
	 */
	private ConnectionHelper.RequestReceiver requestReceiver = new MateIndexResultRequestReceiver(this);
	/**
	 * Static so code outside the class can read the private view; it stays null until onCreateView
	 * has run.
	 */
	public static TextView getResultTextView(MateIndexResultActivity target){
		return target.resultTextView;
	}
	public static TextView getAdviceTextView(MateIndexResultActivity target){
		return target.adviceTextView;
	}
	
	public static Context getHostContext(MateIndexResultActivity target){
		return target.context;
	}
	@Override
	protected void skinConfig() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must be set before loadResult runs, since the dialog, the URL builder, the ad call and
		// the statistics call all use it; the ad call also casts it to Activity.
		context = this.getActivity();
		rootView = inflater.inflate(R.layout.act_astro_detail_die_simple, null);
		actionButton = (Button)findViewById(R.id.btn_sub_action);
		topDivider = (ImageView)findViewById(R.id.iv_header_divider);
		bottomDivider = (ImageView)findViewById(R.id.iv_footer_divider);
		adContainer = (LinearLayout)findViewById(R.id.ll_advertisement);
		adviceTextView = (TextView) rootView.findViewById(R.id.tv_advice);
		resultTextView = (TextView) rootView.findViewById(R.id.tv_result);
		contentLayout = (LinearLayout)findViewById(R.id.ll_container);
		
		// Skin resources are looked up by name through AstroSkinContext instead of being fixed in
		// the layout.
		AstroSkinContext.setBackgroundDrawable(context, contentLayout, "act_bg_detail");
		AstroSkinContext.setButtonTextColorStateList(context, actionButton, "font_color_textview_default");
		AstroSkinContext.setBackgroundDrawable(context, actionButton, "card_title_bg");
		AstroSkinContext.setTextColorStateList(context, titleView, "font_color_textview_default");
		AstroSkinContext.setTextColorStateList(context, descView, "font_color_textview_default");
		AstroSkinContext.setTextColorStateList(context, adviceTextView, "font_color_textview_default");
		AstroSkinContext.setTextColorStateList(context, resultTextView, "font_color_textview_default");
		AstroSkinContext.setBackgroundDrawable(context, topDivider, "list_horizontal_line");
		AstroSkinContext.setBackgroundDrawable(context, bottomDivider, "list_horizontal_line");
		
		adContainer = (LinearLayout)findViewById(R.id.ll_advertisement);
		
		
		// Runs on every view creation, so recreating the view sends the request again.
		loadResult();
		return rootView;
	}
	
	
	/**
	 * The fragment arguments must be set, and "sex1" and "sex2" must be present because the
	 * overload calls equals on them; a missing index key reads as 0.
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
		// Any value other than "m", including "f" or an empty string, maps to 2; for example, sex1
		// "m" and sex2 "f" give codes 1 and 2.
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
		// codes above.
		String url = ServerAPI.getPairInfo(context, star1Index, sex1,
				star2Index, sex2);
		ConnectionHelper.obtainInstance().httpGet(url, 0, requestReceiver);

		Utils.AdBanme((Activity) context, adContainer,
				Utils.getAppVersionName(context), 5, -1, 0);
		// Logs the pair event under the "love" tag, together with the user item read through
		// WeiboEditor.
		Statistics.pair_event(context,WeiboEditor.getGsonUserItem(context),"love");
	}

	/**
	 * Creates the dialog on the first call and reuses it after that, resetting the message each
	 * time.
	 */
	protected void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(context);
		}
		loadingDialog.setMessage(getString(R.string.dlg_getting_data));
		loadingDialog.show();
	}

	/**
	 * Does nothing if the dialog was never created, so it may be called before any load has
	 * started.
	 */
	public void dismissLoadingDialog() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}
	

}
