/*
 * Tests the star friends tab and AstroStarActivity with StubServer on port 8203. signIn, shared
 * with WeiboTest, takes a token and user from the server's weibo endpoints and saves them with
 * WeiboEditor. http is a minimal GET/POST client used to seed server data. The tests check how the
 * tab groups and searches friends fetched from the server, and that it falls back to
 * MyFriendsDao's stored copy when the server is down. They also check that it asks nothing while
 * signed out, and that adding and removing a user from a sign's list reloads the tab.
 */
package com.belriria.xzds.starpk;

import static com.belriria.xzds.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.fragment.StarFriendsPKFragment;
import com.belriria.xzds.provider.MyFriendsDao;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshListView;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.user.ChooseLoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StarFriendsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start(8203);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Sends a GET when body is null and otherwise a POST of the UTF-8 body, then returns the whole
     * reply, since the \A delimiter makes next() read to the end. An error status throws from
     * getInputStream, and an empty reply throws from next(), either way failing the test.
     */
    static String http(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        try (InputStream in = conn.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Signs the account in at the Weibo stand-in and keeps the binding as the app does. */
    public static void signIn(Application app, String account) throws Exception {
        String base = app.getString(R.string.server_base_url) + "weibo/";
        // The SSO reply carries access_token and uid; passing both to users/show returns the user
        // JSON that is stored as the binding.
        JSONObject auth = new JSONObject(http(base + "oauth2/sso?account=" + account, null));
        String token = auth.getString("access_token");
        String info = http(base + "users/show?access_token=" + token + "&uid=" + auth.getString("uid"), null);
        // saveWeibo must report success, so a bad reply fails here rather than later.
        assertTrue(WeiboEditor.saveWeibo(app, 1, token, info));
    }

    private StarFriendsPKFragment openStarTab() {
        // Builds a new MainActivity on each call, so a second call shows a new fragment reflecting
        // the current sign-in state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_tag_star_PK");
        shadowOf(Looper.getMainLooper()).idle();
        return (StarFriendsPKFragment) main.getSupportFragmentManager().findFragmentByTag("tab_tag_star_PK");
    }

    @Test
    public void friendsFromTheServerAreGroupedSearchedAndShown() throws Exception {
        signIn(app, "pk_owner");
        String user = WeiboEditor.getUserItem(app);
        // Posts three friends through updateUsers: one of sign 1 and two of sign 2, one of which
        // is a favourite.
        http(ServerAPI.updateUsers(app, user, ServerAPI.formatSignature(user), 0),
                "[{\"uid\":\"1000\",\"type\":1,\"nick_name\":\"星友1\",\"star\":1},"
                        + "{\"uid\":\"1001\",\"type\":1,\"nick_name\":\"星友2\",\"star\":2,\"favorite\":1},"
                        + "{\"uid\":\"1013\",\"type\":1,\"nick_name\":\"星友14\",\"star\":2}]");
        StarFriendsPKFragment tab = openStarTab();
        // Three groups are expected: favourites (star -1) first, then sign 1, then sign 2 holding
        // both sign-2 users, so a favourite also stays in its own sign's group.
        await(() -> StarFriendsPKFragment.getStarGroups(tab).size() == 3);
        // favourites first, then the signs in order
        assertEquals(-1, StarFriendsPKFragment.getStarGroups(tab).get(0).star);
        assertEquals(1, StarFriendsPKFragment.getStarGroups(tab).get(1).star);
        assertEquals(2, StarFriendsPKFragment.getStarGroups(tab).get(2).userItems.size());
        // Null convertView and parent make the adapter build a new header, whose text must begin
        // with the favourites label.
        TextView favourites = (TextView) StarFriendsPKFragment.getStarGroupAdapter(tab).getGroupView(0, false, null, null);
        assertTrue(favourites.getText().toString().startsWith(app.getString(R.string.social_favorites)));

        ((EditText) tab.getView().findViewById(R.id.edt_search)).setText("星友1");
        PullToRefreshListView results = StarFriendsPKFragment.getUserItemListView(tab);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, StarFriendsPKFragment.getExpandableListView(tab).getVisibility());
        assertEquals(2, StarFriendsPKFragment.getSearchResults(tab).size());

        ListView list = results.getRefreshableView();
        // Position 1, because row 0 is the pull header; the click must start
        // StarFriendInfoActivity for 星友1.
        list.performItemClick(null, 1, 0);
        Intent info = shadowOf(tab.getActivity()).getNextStartedActivity();
        StarFriendInfoActivity shown = Robolectric.buildActivity(StarFriendInfoActivity.class, info).setup().get();
        assertEquals("星友1", ((TextView) shown.findViewById(R.id.social_name)).getText().toString());
    }

    @Test
    public void serverDownShowsTheStoredCopyAndSignedOutAsksNothing() throws Exception {
        signIn(app, "offline_owner");
        GsonUserItem stored = new GsonUserItem();
        stored.uid = "1004";
        stored.type = 1;
        stored.nick_name = "星友5";
        stored.star = 5;
        // Seeds the local friends table before stopping the server, so the tab can only show this
        // stored copy.
        MyFriendsDao.getInstance(app).insert(java.util.Collections.singletonList(stored));
        StubServer.stop();
        StarFriendsPKFragment tab = openStarTab();
        await(() -> StarFriendsPKFragment.getStarGroups(tab).size() == 1);
        assertEquals(5, StarFriendsPKFragment.getStarGroups(tab).get(0).star);

        WeiboEditor.clearWeibo(app, 1);
        StarFriendsPKFragment signedOut = openStarTab();
        // With no binding, the tab starts no load and so never creates a progress dialog; the add
        // button must send the user to log in.
        assertNull(StarFriendsPKFragment.getProgressDialog(signedOut));
        signedOut.getView().findViewById(R.drawable.common_header_add).performClick();
        assertEquals(ChooseLoginActivity.class.getName(),
                shadowOf(signedOut.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingAndRemovingAStarUserReloadsTheFriendsTabAndPagesLoadMore() throws Exception {
        signIn(app, "adder");
        StarFriendsPKFragment tab = openStarTab();
        AstroStarActivity stars = Robolectric.buildActivity(AstroStarActivity.class,
                new Intent(app, AstroStarActivity.class).putExtra("star", 3)).setup().get();
        // Sign 3 on the server is expected to hold exactly three users.
        await(() -> AstroStarActivity.getUsers(stars).size() == 3);
        ListView list = AstroStarActivity.getListView(stars).getRefreshableView();
        String nick = AstroStarActivity.getUsers(stars).get(0).user.nick_name;

        // Row 1 is the first user, since row 0 is the header; its action button adds that user as
        // a friend, which must reload the friends tab to one group.
        list.getAdapter().getView(1, null, list).findViewById(R.id.action).performClick();
        await(() -> StarFriendsPKFragment.getStarGroups(tab).size() == 1);
        assertEquals(nick, StarFriendsPKFragment.getStarGroups(tab).get(0).userItems.get(0).nick_name);

        TextView action = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.action);
        // The same row's button must now read as remove, and clicking it empties the tab.
        assertEquals(app.getString(R.string.chat_remove), action.getText().toString());
        action.performClick();
        await(() -> StarFriendsPKFragment.getStarGroups(tab).isEmpty());

        // Without a star extra, every user is listed in pages of 20; clicking the last row, the
        // footer, must load more than the first page.
        AstroStarActivity all = Robolectric.buildActivity(AstroStarActivity.class).setup().get();
        await(() -> AstroStarActivity.getUsers(all).size() == 20);
        ListView allList = AstroStarActivity.getListView(all).getRefreshableView();
        allList.getAdapter().getView(allList.getAdapter().getCount() - 1, null, allList).performClick();
        await(() -> AstroStarActivity.getUsers(all).size() > 20);
    }
}
