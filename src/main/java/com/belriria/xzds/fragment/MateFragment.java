/*
 * Hosts the pairing screen as two child fragments, a header and a body with three mode buttons,
 * and swaps the content frame as the user moves through the flow. A button click puts that mode's
 * input form in the content frame and hands the form this fragment through setMateFragment.
 * loveResult, indexResult and eatResult each build a result fragment from a Bundle and show it in
 * the same frame. currentMode records the step, and a back press anywhere but the start returns to
 * the button view.
 */
package com.belriria.xzds.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.billing.main.Billing;
import com.belriria.util.Constants;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.activity.pair.fragment.MateEatResultActivity;
import com.belriria.xzds.activity.pair.fragment.MateIndexResultActivity;
import com.belriria.xzds.activity.pair.fragment.MateLoveResultActivity;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.ui.CommonHeaderBarResult;

import unnamed.MateHeaderNavListener;

public class MateFragment extends BaseFragment implements View.OnClickListener {
	private ImageView discImage, whatToEatButton, relationIndexButton,
	loveButton;
	/**
	 * Holds only the transaction begun in onCreateView; the other methods begin their own.
	 */
	private FragmentTransaction transaction;     
	private MateHeadFragment headFragment;
	private MateBodyFragment bodyFragment;
	private LoveMateFragment loveFragment;
	private MateEatMainFragment eatFragment;
	private IndexMateInfoFragment indexFragment;
	/**
	 * Any nonzero value makes the next back press return to the button view instead of leaving.
	 */
	public int currentMode = 0;// 0代表初始界面, 1代表吃什么，2代表相性指数，3代表爱情配对，4代表结果页面
	private Context context;
	Billing billing;

	CommonHeaderBarResult.OnNavigationListener navigationListener = new MateHeaderNavListener(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.activity_mate, null);
		setBackgroundDrawable(rootView, "act_bg_default");
		context = getActivity();
		// Head and body replace whatever the host restored in their frames, in one transaction.
		// commitAllowingStateLoss avoids an exception if state was already saved, but then the
		// change is not kept across a state restore.
		transaction=this.getChildFragmentManager().beginTransaction();
		//放入头文件
		headFragment = new MateHeadFragment();
		//放入缩略版的轮盘
		bodyFragment=new MateBodyFragment();
		// The body reads this listener while building its view, so it must be set before the
		// transaction below commits.
		bodyFragment.setonClickMateType(this);
		transaction.replace(R.id.frame_head, headFragment);
		//生成缩略版轮盘
		transaction.replace(R.id.frame_content, bodyFragment);
		transaction.commitAllowingStateLoss();
		
		// Billing is initialised on every view creation with the app and channel ids from
		// Constants.
		billing = Billing.getInstance();
		billing.init(context,Constants.appid,"6020",Constants.channelid);
		return rootView;
	}
	
	public void loveResult(String sex1,String sex2,Astro sstar1,Astro sstar2){
		// The header switches to its result-mode button, wired to navigationListener.
		headFragment.setHeaderBut(navigationListener, "爱情配对");
		MateLoveResultActivity loveResult= new MateLoveResultActivity();
		 FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
		 currentMode = 4;
		 String sSstar2 = AstroConfig.getAstroNameCN(context, sstar2);
		 String sSstar1 = AstroConfig.getAstroNameCN(context, sstar1);
		 // Each sign goes in twice, as a localized name and as a server tag, so the bundle carries
		 // sstar1, sstar2, star1Index, star2Index, sex1 and sex2.
		 int sstar1Index = sstar1.getTagForServer();
		 int sstar2Index = sstar2.getTagForServer();
		 Bundle bundle= new Bundle();
		 bundle.putString("sstar2", sSstar2);
		 bundle.putString("sstar1", sSstar1);
		 bundle.putInt("star1Index", sstar1Index);
		 bundle.putInt("star2Index", sstar2Index);
		 bundle.putString("sex1", sex1);
		 bundle.putString("sex2", sex2);
		 loveResult.setArguments(bundle);
		 
		 // A new result fragment is made on each call and replaces the input form in the content
		 // frame.
		 transaction.replace(R.id.frame_content, loveResult);
		 transaction.commitAllowingStateLoss();
	}
	
	public void indexResult(String sex1,String sex2,Astro sstar1,Astro sstar2){
		MateIndexResultActivity indexResult= new MateIndexResultActivity();
		FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
		
		headFragment.setHeaderBut(navigationListener, "相性指数");
		currentMode = 4;
		
		String sSstar2 = AstroConfig.getAstroNameCN(context, sstar2);
		String sSstar1 = AstroConfig.getAstroNameCN(context, sstar1);
		int sstar1Index = sstar1.getTagForServer();
		int sstar2Index = sstar2.getTagForServer();
		Bundle bundle= new Bundle();
		bundle.putString("sstar2", sSstar2);
		bundle.putString("sstar1", sSstar1);
		bundle.putInt("star1Index", sstar1Index);
		bundle.putInt("star2Index", sstar2Index);
		bundle.putString("sex1", sex1);
		bundle.putString("sex2", sex2);
		indexResult.setArguments(bundle);
		
		transaction.replace(R.id.frame_content, indexResult);
		transaction.commitAllowingStateLoss(); 
	}
	
	public void eatResult(Astro sstar1,Astro sstar2){
		MateEatResultActivity eatResult= new MateEatResultActivity();
		FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
		headFragment.setHeaderBut(navigationListener, "吃什么");
		currentMode = 4;
		// Eat results carry only the two sign tags, with no names or sexes.
		int sstar1Index = sstar1.getTagForServer();
		int sstar2Index = sstar2.getTagForServer();
		Bundle bundle= new Bundle();
		bundle.putInt("star1Index", sstar1Index);
		bundle.putInt("star2Index", sstar2Index);
		eatResult.setArguments(bundle);
		transaction.replace(R.id.frame_content, eatResult);
		transaction.commitAllowingStateLoss(); 
	}
	
	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
		switch(v.getId()){
		  case R.id.but_eat:
			  currentMode = 1;
  			  // Dropping indexFragment means the next relation-index visit gets a new form, while
  			  // the eat and love forms are kept and reused.
  			  indexFragment = null;
			  if(eatFragment == null){
				  eatFragment = new MateEatMainFragment();					  
			  }
			  headFragment.setHeader("吃什么");
			  // The form is handed this fragment on every visit, including when it is reused.
			  eatFragment.setMateFragment(MateFragment.this);
			  transaction.replace(R.id.frame_content, eatFragment);
			  transaction.commitAllowingStateLoss(); 
			  break;
		  case R.id.but_index:
			  currentMode = 2;
			  if(indexFragment == null){
 			     indexFragment=new IndexMateInfoFragment();
			  }
			  headFragment.setHeader("相性指数");
			  indexFragment.setMateFragment(MateFragment.this);
			  transaction.replace(R.id.frame_content, indexFragment);
              transaction.commitAllowingStateLoss(); 
			  break;
		  case R.id.but_love:
			   if(loveFragment==null){
				   loveFragment=new LoveMateFragment();
		       }
			   headFragment.setHeader("爱情配对");
			   currentMode = 3;
			   loveFragment.setMateFragment(MateFragment.this);
			   transaction.replace(R.id.frame_content, loveFragment);
			   transaction.commitAllowingStateLoss();
			   break;
		}
	}

	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_default");
		setImageDrawable(discImage, "mate_disc_bg");
		setBackgroundDrawable(whatToEatButton, "btn_mate_what_to_eat");
		setBackgroundDrawable(relationIndexButton, "btn_mate_relation_index");
		setBackgroundDrawable(loveButton, "btn_mate_love");
	}

	@Override
	public boolean onBackPressed() {
		boolean result = false;
		// After a result (mode 4), back shows the button view, sets mode 0 and is consumed; a
		// second back goes to the base handling.
		if (currentMode != 0) {
			currentMode = 0;
			showBodyFragment();
			result = true;
		} else if(currentMode == 0){
			
			result = super.onBackPressed();
		}
		return result;
	}

	// Used by the header navigation listener to return to the initial view
	public static void showBody(MateFragment fragment) {
		fragment.showBodyFragment();
	}

	private void showBodyFragment() {
			// The header goes back to the pairing title before the body returns.
			headFragment.setHeader(R.string.astro_mate);
			FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
			
			   // bodyFragment is created in onCreateView, so this normally reuses that same
			   // instance.
			   if(bodyFragment == null){
			    	bodyFragment = new MateBodyFragment();
			   }
			    transaction.replace(R.id.frame_content, bodyFragment);
				transaction.commitAllowingStateLoss();
		}
}
