/*
 * Lists the signed-in user's friends using the paging, dialog and pull-to-refresh machinery of
 * StarUsersActivity. It supplies only the title, a FriendAdapter over the shared users list, and
 * the request that load sends. Replies go to a separate receiver, which fills users and advances
 * the page.
 */
package com.belriria.xzds.starpk;

import android.os.Bundle;

import com.belriria.xzds.R;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.share.WeiboEditor;

import unnamed.AstroFriendsHeaderListener;
import unnamed.AstroFriendsItemClickListener;
import unnamed.AstroFriendsResultReceiver;

/**
 * The signed-in user's friends from the server, paged; a tap shows the friend.
 */
public class AstroFriendsActivity extends StarUsersActivity {
    /**
     * One receiver serves every page request, so the what value passed to load is how it tells a
     * first page from a further one.
     */
    private final ConnectionHelper.RequestReceiver receiver = new AstroFriendsResultReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getString(R.string.social_my_friends), new FriendAdapter(this, users));
        header.setOnNavigationListener(new AstroFriendsHeaderListener(this));
        listView.getRefreshableView().setOnItemClickListener(new AstroFriendsItemClickListener(this));
    }

    @Override
    void load(int page, int what) {
        String user = WeiboEditor.getUserItem(this);
        // The same server call as the sign list, but with 3 in the third argument where that list
        // passes 1, and 0 in place of a sign value. The user item is signed before sending.
        getConnectionHelper().httpGet(ServerAPI.getStarUsers(this, user, ServerAPI.formatSignature(user), 3, page, "", "", "", 0, "", 0), what, receiver);
    }
}
