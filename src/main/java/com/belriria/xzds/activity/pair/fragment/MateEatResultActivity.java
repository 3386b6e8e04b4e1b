/*
 * Shows the food-matching result for two star indexes that are passed in the fragment's arguments.
 * onCreateView finds and skins the views, then calls loadResult, which shows a progress dialog,
 * sends an HTTP GET through ConnectionHelper to the receiver built with this fragment, and fills
 * the ad container. The static accessors give helper classes that hold this fragment access to its
 * context, content layout, header view and load runnable. showEatInfo rebuilds the content area
 * from a parsed result. Nothing can load before onCreateView, because loading needs the context
 * and views that it sets.
 */
package com.belriria.xzds.activity.pair.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonEatInfoItem;
import com.belriria.xzds.api.GsonEatInfoResult;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Statistics;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.cards.MateBaseCard;
import com.belriria.xzds.util.ImageUtility;

import unnamed.MateEatResultRequestReceiver;
import unnamed.MateEatResultRelayoutTask;
import unnamed.MateEatResultImageClickListener;
import unnamed.MateEatResultPhotoClickListener;

/**
 * The context, views and rootView are all null until onCreateView runs.
 */
public class MateEatResultActivity extends BaseFragment {

	public MateBaseCard.OnResultListener mOnResultListener;
	/**
	 * This is built when the field is set up, before onCreateView, so while it is being built the
	 * fragment has no context or views yet.
	 */
	private ConnectionHelper.RequestReceiver requestReceiver = new MateEatResultRequestReceiver(
			this);
	private LinearLayout rootLayout;
	private TextView titleView, subtitleView;
	private ImageView dividerView;
	private LinearLayout contentLayout;
	private LinearLayout adContainer;
	private Context context;

	private TextView headerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This must come before loadResult, because the dialog, the URL builder and the ad call
		// all read context.
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_result_text, null);
		rootLayout = (LinearLayout) findViewById(R.id.layout_root);
		titleView = (TextView) findViewById(R.id.tv_title);
		subtitleView = (TextView) findViewById(R.id.tv_subTitle);
		dividerView = (ImageView) findViewById(R.id.iv_divider);
		headerView = (TextView)rootView.findViewById(R.id.header_text);
		AstroSkinContext.setBackgroundDrawable(context, rootLayout,
				"act_bg_detail");
		AstroSkinContext.setTextColorStateList(context, titleView,
				"font_color_textview_default");
		AstroSkinContext.setTextColorStateList(context, subtitleView,
				"font_color_textview_default");
		AstroSkinContext.setBackgroundDrawable(context, dividerView,
				"list_horizontal_line");
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		adContainer = (LinearLayout) findViewById(R.id.add_container);
		// This runs last, because loadResult needs adContainer and the dialog needs context to be
		// set already.
		loadResult();
		return rootView;
	}

	/**
	 * 加载结果
	 */
	public void loadResult() {
		// If no arguments were set, getArguments returns null and this throws; a missing key gives
		// index 0.
		Bundle bundle = getArguments();
		loadResult(bundle.getInt("star1Index"), bundle.getInt("star2Index"));
	}

	public GsonEatInfoResult eatInfo;
	private ProgressDialog loadingDialog;

	/**
	 * The dialog stays up until something calls dismissLoadingDialog; nothing in this method hides
	 * it.
	 */
	public void loadResult(int star1Index, int star2Index) {
		showLoadingDialog();
		String url = ServerAPI.getEatInfo(context, star1Index, star2Index);
		ConnectionHelper.obtainInstance().httpGet(url, 0, requestReceiver);

		Utils.AdBanme((Activity)context, adContainer, Utils.getAppVersionName(context), 5, -1, 1);
		Statistics.pair_event(context, WeiboEditor.getGsonUserItem(context),
				"eat");
	}

	private Runnable loadRunnable = new MateEatResultRelayoutTask(this);

	/**
	 * One dialog is reused for the whole fragment; the message is set again on every call.
	 */
	protected void showLoadingDialog() {
		if (loadingDialog == null) {
			// 初始化加载框
			loadingDialog = new ProgressDialog(context);
		}
		loadingDialog.setMessage(getString(R.string.label_loading));
		loadingDialog.show();

	}

	public void dismissLoadingDialog() {
		// The null check lets a dismiss run safely even when no load has ever shown the dialog.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * These static getters let outside helpers reach private state through the fragment instance.
	 */
	public static Context getActivityContext(MateEatResultActivity ctx) {
		return ctx.context;
	}

	public static LinearLayout getContentLayout(MateEatResultActivity ctx) {
		return ctx.contentLayout;
	}

	public static TextView getHeaderView(MateEatResultActivity ctx) {
		return ctx.headerView;
	}

	public static Runnable getLoadRunnable(MateEatResultActivity ctx) {
		return ctx.loadRunnable;
	}

	/**
	 * For example, with three items, the first gives an optional image and its content with no
	 * title; the second and third each give an optional image, a title and content. A null or
	 * empty result returns early and leaves the old views in place.
	 */
	public static void showEatInfo(MateEatResultActivity ctx, GsonEatInfoResult eatInfo) {
		if (eatInfo == null || eatInfo.data == null
				|| eatInfo.data.size() <= 0) {
			return;
		}

		// Clearing first stops a second call from adding the same items twice.
		getContentLayout(ctx).removeAllViews();
		int index = 0;
		for (GsonEatInfoItem eatInfoItem : eatInfo.data) {
			// The first item's title is never shown; it is treated as the lead text.
			if (index == 0) {
				String image = eatInfoItem.image;
				String content = eatInfoItem.content;
				TextView textView = ctx.createContentView(content);
				AstroSkinContext.setTextColorStateList(getActivityContext(ctx), textView,
						"font_color_textview_default");
				if (TextUtils.isEmpty(image)) {
					getContentLayout(ctx).addView(textView);
				} else {
					ImageView view = new ImageView(getActivityContext(ctx));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Layout margins are in pixels, so the 20 px gap changes with screen density.
					params.leftMargin = 20;
					params.rightMargin = 20;
					params.gravity = Gravity.CENTER_HORIZONTAL;
					view.setLayoutParams(params);
					view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageUtility.loadImage(view, image, 0, 0, false);

					// The first item's image gets a different click listener class from the images
					// of later items.
					view.setOnClickListener(new MateEatResultPhotoClickListener(ctx, image));

					getContentLayout(ctx).addView(view);
					getContentLayout(ctx).addView(textView);
				}
			} else {
				String image = eatInfoItem.image;
				String title = eatInfoItem.title;
				String content = eatInfoItem.content;

				TextView titleTv = new TextView(getActivityContext(ctx));

				// setTextSize with a float uses sp, while the padding and line spacing are raw
				// pixels.
				titleTv.setTextSize(20.0F);
				titleTv.setPadding(23, 5, 23, 5);
				titleTv.setGravity(Gravity.CENTER);
				titleTv.setLineSpacing(15.0F, 1.0F);
				titleTv.setText(title);

				AstroSkinContext.setTextColorStateList(getActivityContext(ctx),
						titleTv, "font_color_textview_default");
				TextView contentTv = ctx.createContentView(content);
				AstroSkinContext.setTextColorStateList(getActivityContext(ctx),
						contentTv, "font_color_textview_default");
				if (TextUtils.isEmpty(image)) {
					getContentLayout(ctx).addView(titleTv);
					getContentLayout(ctx).addView(contentTv);
				} else {
					ImageView view = new ImageView(getActivityContext(ctx));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = 20;
					params.rightMargin = 20;
					params.gravity = Gravity.CENTER_HORIZONTAL;
					view.setLayoutParams(params);
					view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageUtility.loadImage(view, image, 0, 0, false);
					view.setOnClickListener(new MateEatResultImageClickListener(ctx, image));

					getContentLayout(ctx).addView(view);
					getContentLayout(ctx).addView(titleTv);
					getContentLayout(ctx).addView(contentTv);

				}
			}
			index++;
		}
	}

	/**
	 * Callers set the text colour themselves, because this helper does not skin the view.
	 */
	private TextView createContentView(String content) {
		TextView contentTv = new TextView(context);

		contentTv.setTextSize(18.0F);
		contentTv.setPadding(23, 5, 23, 5);
		contentTv.setLineSpacing(15.0F, 1.0F);
		contentTv.setText(content);
		return contentTv;
	}

	/**
	 * This depends on rootView, so it throws if called before onCreateView has inflated the
	 * layout.
	 */
	public void post(Runnable r) {
		rootView.post(r);
	}

	@Override
	protected void skinConfig() {

	}
}
