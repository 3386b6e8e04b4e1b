/*
 * Shows a zodiac disc and a news line that cycles through unread messages. Its listener, ticker
 * and receiver objects are built with this fragment and reach its private state through the static
 * accessors. Each time the fragment becomes visible, the message list is rebuilt from the local
 * email cache with read ones removed. When that leaves nothing and WeiboEditor reports a logged-in
 * user, a server request goes out, answered by the same receiver that handles the recommended news
 * requested in onCreateView. Resume, pause and hide all pass through updateVisibility, which
 * starts or stops the blink task.
 */
package com.belriria.xzds.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.fortune.FortuneActivity;
import com.belriria.xzds.api.GsonMessageResult.Msg;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.Preferences;
import com.belriria.xzds.common.Preferences.PreferencesObserver;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.provider.EmailCache;
import com.belriria.xzds.provider.EmailReadRecord;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.DiscDecoratorDefaultImpl;
import com.belriria.xzds.ui.RoundDiscView;
import com.belriria.xzds.user.MessageDetailPageActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FortuneDiscListener;
import unnamed.FortuneFragmentPrefsObserver;
import unnamed.FortuneHeaderNavListener;
import unnamed.FortuneMessageTicker;
import unnamed.FortuneMessagesReceiver;

public class FortuneFragment extends BaseFragment implements View.OnClickListener{
	private Preferences preferences;
	private CommonHeaderBar header;
	private RoundDiscView discView;
	/**
	 * Written by updateVisibility and deactivate; helpers read it through isActive.
	 */
	private boolean active = true;
	private PreferencesObserver preferencesObserver = new FortuneFragmentPrefsObserver(this);
	DiscDecoratorDefaultImpl discDecorator = new DiscDecoratorDefaultImpl();
	private Astro currentAstro;
	private List<Msg> messages = new ArrayList<Msg>();
	private TextView newsView;
	private CommonHeaderBar.OnNavigationListener navigationListener = new FortuneHeaderNavListener(this);
    private RoundDiscView.DiscListener discListener = new FortuneDiscListener(this);
	private Animation animation;
	/**
	 * onClick reads messages.get(currentIndex - 1), so a value of 1 selects the first message.
	 */
	private int currentIndex = 0;//发给目前显示的第几条消息，目前用于弹出消息详情使用

	// Accessors used by the helper listeners
	public static RoundDiscView getDiscView(FortuneFragment fragment) {
		return fragment.discView;
	}

	public static boolean isActive(FortuneFragment fragment) {
		return fragment.active;
	}

	public static void deactivate(FortuneFragment fragment) {
		fragment.active = false;
	}

	public static TextView getNewsView(FortuneFragment fragment) {
		return fragment.newsView;
	}

	public static void setAnimation(FortuneFragment fragment, Animation animation) {
		fragment.animation = animation;
	}

	public static Animation getAnimation(FortuneFragment fragment) {
		return fragment.animation;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it are seen by
	 * updateNewsVisibility and onClick.
	 */
	public static List getMessages(FortuneFragment fragment) {
		return fragment.messages;
	}

	public static void refreshNewsVisibility(FortuneFragment fragment) {
		fragment.updateNewsVisibility();
	}

	public static void setCurrentIndex(FortuneFragment fragment, int currentIndex) {
		fragment.currentIndex = currentIndex;
	}

	public static int getCurrentIndex(FortuneFragment fragment) {
		return fragment.currentIndex;
	}

	/**
	 * Stores the list in the email cache for the current user; the next updateVisibility(true)
	 * reads it back and filters it.
	 */
	public static void cacheEmails(FortuneFragment fragment, List list) {
		fragment.ec.addEmailForCurrentUser(fragment.getActivity(), list);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = Preferences.getInstance(getActivity());
		// Registered here and removed in onDestroy, so the observer lives for the whole fragment,
		// across view rebuilds.
		preferences.registerObserver(preferencesObserver );
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		preferences.unregisterObserver(preferencesObserver);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_title_home, null);
		setBackgroundDrawable(rootView, "act_bg_default");
		
		// Fallback order is the saved current sign, then the user's own sign, then BAI_YANG; with
		// neither saved, the disc opens on BAI_YANG.
		currentAstro = preferences.getCurrentAstro();

        Astro myAstro = preferences.getMyAstro();
        
        if (currentAstro == null) {
        	currentAstro = myAstro;
        }
        
        if (currentAstro == null) {
        	currentAstro = Astro.BAI_YANG;
        }
        
        int index = currentAstro.getAstroValue();//首页初始没有选择，默认为白羊
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        discView = (RoundDiscView) findViewById(R.id.disc);
        discView.setDiscDecorator(discDecorator);
        discView.setCurrentMapping(index);
        // The golden mark is set only for a known own sign; null and Unknown leave the decorator
        // unchanged.
        if (myAstro != null && myAstro != Astro.Unknown) {
	        // set the saved mate to the disc
	        discDecorator.setGoldenIndex(myAstro.getAstroValue());
        }
        discView.setDiscListener(discListener);
        
        newsView = (TextView)findViewById(R.id.vNews);
        setTextColorStateList(newsView, "font_color_textview_default");
        newsView.setOnClickListener(this);
        
        //星座的消息
        String url = ServerAPI.getRecommendNews(getActivity(), null, currentAstro.getAstroValue(), 0, 20);
		// Recommended news for the shown sign, 0 and 20 as passed; the reply goes to
		// requestReceiver.
		ConnectionHelper.obtainInstance().httpGet(url, 0, requestReceiver );
        
		header = (CommonHeaderBar) findViewById(R.id.header);
        header.setTitle(R.string.fortune_title);
        header.addFromRight(R.drawable.common_header_userind);
        header.setOnNavigationListener(navigationListener);
        
		return rootView;
	}
	
	public void startStarDetail(Astro astro){
		if (astro == null)
			return;
		// The preference is written only when the chosen sign differs from the current one; the
		// activity starts either way.
		if(astro != currentAstro ){
		   currentAstro = astro;
		   preferences.setCurrentAstro(currentAstro);//保存当前显示的星座
		}
		Intent intent = new Intent(getActivity(), FortuneActivity.class);
		intent.putExtra("activity_key", "fortune");
		intent.putExtra("intent_extra_current_star", astro.getAstroValue());
		startActivity(intent);
	}
	
	public void refreshStartInfo(){
		
		// Unlike onCreateView, this falls back straight to BAI_YANG without consulting the user's
		// own sign.
		currentAstro = preferences.getCurrentAstro(Astro.BAI_YANG);
		Astro myAstro = preferences.getMyAstro(Astro.Unknown);
		discView.setCurrentMapping(currentAstro.getIndexFromOne());
        if (myAstro != Astro.Unknown) {
        	discDecorator.setGoldenIndex(myAstro.getAstroValue());
        }
	}
    private void updateNewsVisibility() {
		if (newsView != null) {
			if (messages.size() > 0) {
				setViewVisibility(newsView, View.VISIBLE);
				// Removing before posting keeps at most one blink task queued, so repeated calls
				// restart the blink instead of stacking it.
				newsView.removeCallbacks(blinkTask);
				newsView.post(blinkTask);
			} else {
				setViewVisibility(newsView, View.INVISIBLE);
			}
		}
	}
	
	private static void setViewVisibility(View view, int visibility) {
		// Null views are ignored, and a visibility already in place is not set again.
		if (view != null && view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		updateVisibility(true);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		updateVisibility(false);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		updateVisibility(!hidden);
	}
	
	private EmailCache ec = new EmailCache();
	private void updateVisibility(boolean active){
		if (active) {
			this.active = true;
			
			ArrayList<Msg> email = new ArrayList<Msg>();
			// Refilled from the cache on every activation; three cached emails with two already
			// read leave one message, so no server request is made and the news line starts
			// blinking.
			messages.clear();
			
			ec.getEmailForCurrentUser(getActivity(), email);
			EmailReadRecord er = EmailReadRecord.getInstance(getActivity());
			Iterator<Msg> iter = email.iterator();
			while(iter.hasNext()){
				Msg msgEmail = iter.next();
				if( !er.isMessageReaded(msgEmail))
					messages.add(msgEmail);
            }
			email.clear();
			// With nothing unread and no login, neither branch runs, and the news line keeps
			// whatever visibility it had.
			if (messages.isEmpty()) {
				boolean islogin = WeiboEditor.getUserStatus(getActivity());
			    if (islogin) {//用户已登录微博，请求服务器获取消息
			    	String weiboInfo = WeiboEditor.getUserItem(getActivity());
	    			String sign = ServerAPI.formatSignature(weiboInfo);
		            String url = ServerAPI.getMyMessages(getActivity(), weiboInfo, sign, 21 );
		            getConnectionHelper().httpGet(url, 0, requestReceiver );
				}
			}else{
				updateNewsVisibility();
			}
			if (discView != null) {
				// The sound preference is read again on each activation, so a change made
				// elsewhere applies on return.
				discView.setSoundEnable(preferences.getSound());
			}
		} else {
			// Going inactive hides the news line and cancels any pending blink before active is
			// cleared.
			if (newsView != null) {
				setViewVisibility(newsView, View.INVISIBLE);
				newsView.removeCallbacks(blinkTask);
			}
			this.active = false;
		}
	}
	
	private Runnable blinkTask = new FortuneMessageTicker(this);
	/**
	 * Both are field initializers that run at construction, so requestReceiver is set before
	 * onCreateView sends its first request.
	 */
	ConnectionHelper.RequestReceiver requestReceiver = new FortuneMessagesReceiver(this);

	@Override
	public void onClick(View v) {
		//点击每条新闻到看消息详情页
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.vNews:
			// The detail page opens only when there is at least one message.
			if(messages.size()>0){
				intent.setClass(getActivity(), MessageDetailPageActivity.class);
				intent.putExtra("intent_extra_email_obj", messages.get(currentIndex-1) );
				startActivity(intent);
			}
			break;
		
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The disc is released after the view is torn down; a rebuilt view finds a new disc in
		// onCreateView.
		discView.destroy();
	}

	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_default");
		setTextColorStateList(newsView, "font_color_textview_default");
		header.refreshAllViews();
		// The disc reloads its configuration before it is redrawn.
		discView.reConfig();
		discView.refreshDisc();
	}
	

}
