/*
 * Shows two tabs, a plate list and a synastry list, and keeps exactly one tab's view in a shared
 * container at a time. The two tab views live in fields, are created only once and are reused when
 * the fragment's view is rebuilt. selectedTab records which tab is showing, so onResume reloads
 * only that list and skinConfig restores the matching highlight. Each reload asks a DAO singleton
 * for all rows, closes the DAO right away, and passes the list to the view only when it is not
 * null.
 */
package com.belriria.xzds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.plate.PlateBean;
import com.belriria.xzds.activity.plate.SynastryBean;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.provider.PlateDao;
import com.belriria.xzds.provider.SynastryDao;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.PlanetView;
import com.belriria.xzds.ui.SynastryView;

import java.util.ArrayList;

public class AstroLabeFragment extends BaseFragment implements
		View.OnClickListener {

	CommonHeaderBar header;
	private TextView plateTab, synastryTab;
	private LinearLayout contentContainer;
	private RelativeLayout plateTabBackground, synastryTabBackground;
	private PlanetView planetView;
	private SynastryView synastryView;
	/**
	 * Tab identifiers compared against selectedTab; only their equality matters, not their values.
	 */
	private static int TAB_PLATE = 1;
	private static int TAB_SYNASTRY = 2;
	private int selectedTab;
	LinearLayout adContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout root's own layout parameters are not resolved
		// against a container.
		rootView = inflater.inflate(R.layout.activity_astrolabe, null);
		setBackgroundDrawable(rootView, "act_bg_default");
		header = (CommonHeaderBar) findViewById(R.id.header);
		header.setTitle(R.string.title_tab_astrolabe);

		plateTabBackground = (RelativeLayout) findViewById(R.id.releative_plate);
		synastryTabBackground = (RelativeLayout) findViewById(R.id.releative_synastry);

		setBackgroundDrawable(plateTabBackground, "plate_draw_bg_selected");
		setBackgroundDrawable(synastryTabBackground, "plate_draw_bg_normal");
		plateTab = (TextView) findViewById(R.id.plate);
		plateTab.setOnClickListener(this);
		synastryTab = (TextView) findViewById(R.id.synastry);
		synastryTab.setOnClickListener(this);
		setTextColorStateList(plateTab, "font_color_textview_default");
		setTextColorStateList(synastryTab, "font_color_textview_default");

		contentContainer = (LinearLayout) findViewById(R.id.contentContainer);

		// A planetView kept from an earlier view of this fragment is reused rather than recreated.
		if (planetView == null)
			planetView = new PlanetView(getActivity());
		contentContainer.addView(planetView);
		// A rebuilt view always starts on the plate tab, whatever tab was selected before, and its
		// list is filled in onResume.
		selectedTab = TAB_PLATE;

		adContainer = (LinearLayout) findViewById(R.id.ad_container);
		Utils.AdBanme(getActivity(), adContainer,
				Utils.getAppVersionName(getActivity()), 4, -1, -1);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plate:
			setBackgroundDrawable(plateTabBackground, "plate_draw_bg_selected");
			setBackgroundDrawable(synastryTabBackground,
					"plate_draw_bg_normal");
			// The container holds only the active tab's view, so it is emptied first; adding a
			// view that already has a parent, such as clicking the tab already shown, would throw.
			contentContainer.removeAllViews();

			if (planetView == null)
				planetView = new PlanetView(getActivity());
			contentContainer.addView(planetView);
			selectedTab = TAB_PLATE;

			if (planetView == null || selectedTab != TAB_PLATE)
				break;

			// Reads every plate row and closes the DAO before the view gets the list; a null
			// result leaves the view's current data as it is.
			PlateDao plateDao = PlateDao.getInstance(getActivity());
			ArrayList<PlateBean> plateList = plateDao.getAll();
			plateDao.close();
			if (plateList != null) {
				planetView.notifyDataSetChanged(plateList, true);
			}
			break;
		case R.id.synastry:
			setBackgroundDrawable(plateTabBackground,
					"plate_draw_bg_normal");
			setBackgroundDrawable(synastryTabBackground,
					"plate_draw_bg_selected");

			// Same swap as the plate case: the container is emptied before the synastry view goes
			// in.
			contentContainer.removeAllViews();

			if (synastryView == null)
				synastryView = new SynastryView(getActivity());
			contentContainer.addView(synastryView);
			selectedTab = TAB_SYNASTRY;
			if (synastryView == null || selectedTab != TAB_SYNASTRY)
				break;

			SynastryDao synastryDao = SynastryDao.getInstance(getActivity());
			ArrayList<SynastryBean> synastryList = synastryDao.getAll();
			synastryDao.close();
			if (synastryList != null) {
				synastryView.notifyDataSetChanged(synastryList, true);
			}
			break;
		}
	}

	/** The kept tab views leave the old container, so that a new view of this fragment can take them. */
	@Override
	public void onDestroyView() {
		contentContainer.removeAllViews();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only the visible tab is refreshed; with selectedTab 2, only the synastry list is
		// reloaded, and the plate view keeps its old rows until it is chosen again.
		if (planetView != null && selectedTab == TAB_PLATE) {
			PlateDao plateDao = PlateDao.getInstance(getActivity());
			ArrayList<PlateBean> plateList = plateDao.getAll();
			plateDao.close();
			if (plateList != null) {
				planetView.notifyDataSetChanged(plateList, true);
			}
		}
		if (synastryView != null && selectedTab == TAB_SYNASTRY) {
			SynastryDao synastryDao = SynastryDao.getInstance(getActivity());
			ArrayList<SynastryBean> synastryList = synastryDao.getAll();
			synastryDao.close();
			if (synastryList != null) {
				synastryView.notifyDataSetChanged(synastryList, true);
			}
		}

	}

	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_default");
		header.refreshAllViews();
		setTextColorStateList(plateTab, "font_color_textview_default");
		setTextColorStateList(synastryTab, "font_color_textview_default");
		if (planetView != null) {
			planetView.reConfigSkin();
		}
		if (synastryView != null) {
			synastryView.reConfigSkin();
		}
		// Any value other than TAB_PLATE highlights the synastry tab.
		if(selectedTab ==TAB_PLATE){
			setBackgroundDrawable(plateTabBackground, "plate_draw_bg_selected");
			setBackgroundDrawable(synastryTabBackground, "plate_draw_bg_normal");
		}else{
			setBackgroundDrawable(plateTabBackground, "plate_draw_bg_normal");
			setBackgroundDrawable(synastryTabBackground, "plate_draw_bg_selected");
		}
	}

}
