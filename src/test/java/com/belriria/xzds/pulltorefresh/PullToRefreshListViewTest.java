/*
 * Checks that LoadControlerForPullToRefresh pages a PullToRefreshListView through StubServer's
 * star-user list. The anonymous DataSource records each load type it is asked for, builds the
 * getStarUsers URL for page index/20, and parses nick names while keeping the server's total. The
 * test pulls to refresh, then taps the footer to load more until the whole total is held, and
 * checks that a further tap asks nothing. Finally, a new controller's first load must fill from
 * the cache before any server reply.
 */
package com.belriria.xzds.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.common.LoadControlerForPullToRefresh;
import com.belriria.xzds.provider.SimpleCache;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The stand-in server's user list (36 or more others, pages of 20) paged through a pull-to-refresh list. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final List<Object> items = new ArrayList<Object>();
	/**
	 * Load types in the order the controller asked for them; the asserts tell refresh (2), load
	 * more (3) and first load (1) apart by these values.
	 */
	private final List<Integer> loadTypes = new ArrayList<Integer>();

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/**
	 * Written by parseResult and returned by getLastParseTotalSize, so it always holds the total
	 * from the latest parsed page.
	 */
	private int total;
	private final LoadControlerForPullToRefresh.DataSource users = new LoadControlerForPullToRefresh.DataSource() {
		private final String me = new Gson().toJson(user("pull-test"));

		public String getLoadUrl(int type, int index) {
			loadTypes.add(type);
			// The page number is index/20: holding 20 items asks for page 1, and holding 40 asks
			// for page 2.
			return ServerAPI.getStarUsers(activity, me, ServerAPI.formatSignature(me), 2, index / 20, "", "", "", 0, "", 0);
		}

		public SimpleCache.Translater getCacheTranslater() {
			// Cached values are decoded as a JSON string before they are parsed.
			return stored -> new Gson().fromJson((String) stored, String.class);
		}

		public List parseResult(String raw) {
			GsonStarUsersResult result = new Gson().fromJson(raw, GsonStarUsersResult.class);
			total = result.data.total;
			List<String> names = new ArrayList<String>();
			for (GsonStarUsersResult.User u : result.data.users)
				names.add(u.user.nick_name);
			return names;
		}

		public int getLastParseTotalSize() {
			return total;
		}
	};

	private static GsonUserItem user(String uid) {
		GsonUserItem u = new GsonUserItem();
		u.uid = uid;
		u.type = 1;
		u.nick_name = uid;
		return u;
	}

	private void awaitLoads(int count) throws InterruptedException {
		// Polls up to 200 times at 25 ms, about five seconds, until the expected number of loads
		// has happened, the list has rows and the footer shows its idle label again. On timeout it
		// returns quietly and the asserts report the failure.
		for (int i = 0; i < 200 && !(loadTypes.size() == count && items.size() > 0 && footer().getText().toString().equals("加载更多")); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private PullToRefreshListView list;

	private TextView footer() {
		ListView lv = list.getRefreshableView();
		// The footer is the adapter's last row; the pull header occupies row 0 of the ListView.
		return (TextView) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
	}

	@Test
	public void pullRefreshesAndLoadMoreAppendsUntilTheTotal() throws Exception {
		StubServer.start(8203);
		list = new PullToRefreshListView(activity, Robolectric.buildAttributeSet().build());
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(activity, android.R.layout.simple_list_item_1, items);
		list.getRefreshableView().setAdapter(adapter);
		activity.setContentView(list);
		// Built after the adapter and list are in place, because the controller is handed both.
		new LoadControlerForPullToRefresh(list, adapter, items, users, "users", "pull-test", 20);

		// Pull the list down well past the threshold and let go.
		ListView lv = list.getRefreshableView();
		long t = SystemClock.uptimeMillis();
		// Down at y=10 and up at y=400 is a 390-pixel pull.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
		awaitLoads(1);
		assertEquals("[2]", loadTypes.toString());
		assertEquals(20, items.size());
		// Row 0 is the header, so the first user is at position 1.
		assertEquals(items.get(0), lv.getItemAtPosition(1));

		// Earlier tests' late requests may add users, so page until the server's total.
		for (int loads = 2; items.size() < total && loads < 5; loads++) {
			// Bounded at load 4, so a total that keeps growing cannot loop forever; each footer
			// tap must ask for type 3.
			footer().performClick();
			awaitLoads(loads);
			assertEquals(3, (int) loadTypes.get(loads - 1));
		}
		// More than one page must have existed, or load more was never exercised.
		assertTrue(total > 20);
		assertEquals(total, items.size());

		// All are held: load more asks the server nothing and the footer is ready again.
		int asked = loadTypes.size();
		footer().performClick();
		// With every item held, the footer tap makes no request at all.
		assertEquals(asked, loadTypes.size());
		assertEquals("加载更多", footer().getText().toString());

		// A first load shows the cached pages before the server's answer.
		items.clear();
		LoadControlerForPullToRefresh again = new LoadControlerForPullToRefresh(list, adapter, items, users, "users", "pull-test", 20);
		// The count matches straight after load(1), so the cached pages saved under
		// "users"/"pull-test" fill the list before any reply; the request is still logged as type
		// 1.
		again.load(1);
		assertEquals(total, items.size());
		assertEquals(1, (int) loadTypes.get(asked));
	}
}
