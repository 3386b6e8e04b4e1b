/*
 * Hosts the app's five tabs in one content frame. Each tab tag owns a fragment stack in mapStacks,
 * and pushFragments hides the fragment shown before and shows or adds the new one. At start-up the
 * activity runs the version check and the ad-key and device-report requests, then handles the
 * launch intent. handleIntent either forwards a deep-link action to its screen or turns an update
 * notification tap into a dialog. Back presses go first to the top fragment of the current tab
 * and, if it declines, open an exit prompt.
 */
package com.belriria.xzds.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import com.belriria.AdBanmeFinger;
import com.belriria.AdBanmeFullLayout;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.fortune.FortuneActivity;
import com.belriria.xzds.activity.more.LibraryActivity;
import com.belriria.xzds.activity.more.NewsActivity;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Preferences;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.download.UpdateService;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import unnamed.AdMobKeyReceiver;
import unnamed.CacheCleanThread;
import unnamed.CancelDialogListener;
import unnamed.CheckVersionThread;
import unnamed.ClearCacheExitListener;
import unnamed.DeviceInfoReportReceiver;
import unnamed.MainHandler;
import unnamed.MainTabChangeListener;
import unnamed.NoOpClickListenerOne;
import unnamed.NoOpClickListenerThree;
import unnamed.NoOpClickListenerTwo;
import unnamed.SliderOutFingerListener;
import unnamed.StartUpdateServiceAltListener;
import unnamed.StartUpdateServiceListener;
import unnamed.StopUpdateServiceListener;
import unnamed.TabContentFactoryFive;
import unnamed.TabContentFactoryFour;
import unnamed.TabContentFactoryOne;
import unnamed.TabContentFactoryThree;
import unnamed.TabContentFactoryTwo;

/**
 * Home screen: five tabs, each with its own fragment stack, shown and hidden in one content frame.
 */
public class MainActivity extends FragmentActivity {
	public Context context;
	private TabHost tabHost;
	/**
	 * Keyed by the tab tags built in onCreate. pushFragments and onBackPressed look stacks up by
	 * tag, so an unknown tag gives null.
	 */
	private Map<String, Stack<Fragment>> mapStacks = new HashMap<String, Stack<Fragment>>();
	private String curTab;
	private Fragment shownFragment;
	/**
	 * Made in the field initialiser with a reference to this activity, so it exists before
	 * onCreate runs.
	 */
	private Handler handler = new MainHandler(this);
	private Preferences cacher;
	private AdBanmeFinger adBanmeFinger;

	/**
	 * These static functions hand private state to code outside the class that is given the
	 * activity, such as its listener and receiver classes.
	 */
	public static Map getMapStacks(MainActivity a) {
		return a.mapStacks;
	}

	public static void setCurTab(MainActivity a, String tabId) {
		a.curTab = tabId;
	}

	public static Handler getHandler(MainActivity a) {
		return a.handler;
	}

	public static Preferences getCacher(MainActivity a) {
		return a.cacher;
	}

	/**
	 * The cache is cleared on a new thread, holding the application context so the activity can be
	 * released.
	 */
	public static void clearCache(MainActivity a) {
		new CacheCleanThread(a.getApplicationContext()).start();
	}

	public static AdBanmeFinger getAdBanmeFinger(MainActivity a) {
		return a.adBanmeFinger;
	}

	public static void setAdBanmeFinger(MainActivity a, AdBanmeFinger finger) {
		a.adBanmeFinger = finger;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs build their fragments anew below, so the host restores none of the old ones
		// (they would lie on top of the new ones, outside the tab stacks).
		super.onCreate(null);
		context = this;
		cacher = Preferences.getInstance(this);
		setContentView(R.layout.main_tab_layout);

		// The three arrays are read by the same index i. Tab i gets tags[i], labels[i] and
		// factories[i], so the arrays must stay the same length and in the same order.
		String[] tags = {"tab_tag_fortune", "tab_tag_astrolabe", "tab_tag_star_PK", "tab_tag_mate", "tab_tag_more"};
		int[] labels = {R.string.tab_fortune, R.string.tab_astrolabe, R.string.tab_star_pk, R.string.tab_mate, R.string.tab_more};
		TabHost.TabContentFactory[] factories = {new TabContentFactoryOne(this), new TabContentFactoryTwo(this),
				new TabContentFactoryThree(this), new TabContentFactoryFour(this), new TabContentFactoryFive(this)};
		// The stacks are created before any tab is added, because showing the first tab can push a
		// fragment under its tag, and a missing stack there would throw.
		for (String tag : tags) {
			mapStacks.put(tag, new Stack<Fragment>());
		}
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		for (int i = 0; i < tags.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(tags[i]).setIndicator(getString(labels[i])).setContent(factories[i]));
		}
		// Set after the tabs so the first tab is shown once, here, on every host.
		MainTabChangeListener tabChangeListener = new MainTabChangeListener(this);
		tabHost.setOnTabChangedListener(tabChangeListener);
		tabChangeListener.onTabChanged(tabHost.getCurrentTabTag());

		new CheckVersionThread(this).start();
		// Request id 0. The reply goes to AdMobKeyReceiver, which is built with this activity.
		ConnectionHelper.obtainInstance().httpGet(ServerAPI.getAdMobKey(this), 0, new AdMobKeyReceiver(this));
		// The device report is sent only while the stored flag is false.
		if (!cacher.getDeviceInfoReport()) {
			ConnectionHelper.obtainInstance().httpGet(ServerAPI.reportDeviceInfo(this), 0, new DeviceInfoReportReceiver(this));
		}
		new AdBanmeFullLayout(this).setSliderOutListener(new SliderOutFingerListener(this));
		// The launch intent goes through the same path as the intents delivered later in
		// onNewIntent.
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent instead of the launch
		// intent.
		setIntent(intent);
		handleIntent(intent);
	}

	/** Deep links (from UriActivity) and taps on update notifications. */
	private void handleIntent(Intent intent) {
		// The action picks a target screen. For example, "news" opens NewsActivity with all the
		// extras copied over, such as the item under "intent_key_news".
		String action = intent.getAction();
		Class<?> target = null;
		if ("horoscope".equals(action)) {
			target = FortuneActivity.class;
		} else if ("news".equals(action)) {
			target = NewsActivity.class;
		} else if ("book".equals(action)) {
			target = LibraryActivity.class;
		}
		if (target != null) {
			startActivity(new Intent(this, target).putExtras(intent));
			return;
		}
		// A missing flag reads as 0. A progress dialog, a retry dialog or a direct install is
		// chosen only when the value matches one of UpdateService's constants.
		switch (intent.getIntExtra(UpdateService.INTENT_FLAG, 0)) {
			case UpdateService.UPDATE_ING:
				new AlertDialog.Builder(this).setTitle(R.string.update_title)
						.setMessage(getString(R.string.update_progress, intent.getIntExtra(UpdateService.UPDATE_PROGRESS, 0)))
						.setPositiveButton(R.string.update_stop, new StopUpdateServiceListener(this))
						.setNegativeButton(R.string.update_continue, new NoOpClickListenerTwo(this)).show();
				break;
			case UpdateService.UPDATE_FAIL:
				new AlertDialog.Builder(this).setTitle(R.string.update_title).setMessage(R.string.update_failed)
						.setPositiveButton(R.string.update_retry, new StartUpdateServiceAltListener(this))
						.setNegativeButton(R.string.update_later, new NoOpClickListenerThree(this)).show();
				break;
			case UpdateService.UPDATE_FINISH:
				UpdateService.install(this);
				break;
		}
	}

	public void showUpdateDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.update_title).setMessage(R.string.update_message)
				.setPositiveButton(R.string.update_start, new StartUpdateServiceListener(this))
				.setNegativeButton(R.string.update_later, new NoOpClickListenerOne(this)).show();
	}

	/** Shows fragment in the content frame, hiding the one shown before; push adds it to the tab's stack. */
	public void pushFragments(String tabId, Fragment fragment, boolean animate, boolean push) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (animate) {
			ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		}
		// Hiding is skipped when the same fragment is shown again, since hiding it and then
		// showing it in one transaction would be wasted work.
		if (shownFragment != null && shownFragment != fragment) {
			ft.hide(shownFragment);
		}
		// push adds a new fragment to the frame, tagged with the tab id. Otherwise the fragment
		// must already have been added, because show only makes an added fragment visible.
		if (push) {
			mapStacks.get(tabId).push(fragment);
			ft.add(R.id.realtabcontent, fragment, tabId);
		} else {
			ft.show(fragment);
		}
		ft.commit();
		// This is recorded at once, although the transaction is committed asynchronously, so the
		// next call hides the right fragment.
		shownFragment = fragment;
	}

	@Override
	public void onBackPressed() {
		// curTab is null until the tab listener sets it. HashMap.get(null) then returns null and
		// goes straight to the exit prompt.
		Stack<Fragment> stack = mapStacks.get(curTab);
		// Every fragment pushed onto a stack must be a BaseFragment for this cast. When the top
		// fragment returns true it has handled back itself, for example by stepping back inside
		// its own screen.
		if (stack != null && !stack.isEmpty() && ((BaseFragment) stack.lastElement()).onBackPressed()) {
			return;
		}
		new AlertDialog.Builder(this).setTitle(R.string.exit_title).setMessage(R.string.exit_message)
				.setPositiveButton(R.string.exit_ok, new ClearCacheExitListener(this))
				.setNegativeButton(R.string.exit_cancel, new CancelDialogListener(this)).show();
	}
}
