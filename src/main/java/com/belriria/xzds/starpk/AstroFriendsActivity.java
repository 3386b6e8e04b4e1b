package com.belriria.xzds.starpk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshBase;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshListView;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.CommonHeaderBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AstroFriendsHeaderListener;
import unnamed.AstroFriendsItemClickListener;
import unnamed.AstroFriendsResultReceiver;

/**
 * The signed-in user's friends from the server, paged; a tap shows the friend.
 */
public class AstroFriendsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener,
        PullToRefreshBase.OnLoadMoreListener {
    private final List<GsonStarUsersResult.User> users = new ArrayList<GsonStarUsersResult.User>();
    private final ConnectionHelper.RequestReceiver receiver = new AstroFriendsResultReceiver(this);
    private FriendAdapter adapter;
    private PullToRefreshListView listView;
    private CommonHeaderBar header;
    private View root;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_user_list);
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(getString(R.string.social_my_friends));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavgationListener(new AstroFriendsHeaderListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.social_list);
        adapter = new FriendAdapter(this, users);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(new AstroFriendsItemClickListener(this));
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        skinConfig();
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.dlg_getting_data));
        mDialog.show();
        load(0, 1);
    }

    private void load(int page, int what) {
        String user = WeiboEditor.getUserItem(this);
        getConnectionHelper().httpGet(ServerAPI.getStarUsers(this, user, ServerAPI.formatSignature(user), 3, page, "", "", "", 0, "", 0), what, receiver);
    }

    @Override
    public void onRefresh() {
        page = 0;
        load(0, 1);
    }

    @Override
    public void onLoadMore() {
        load(page + 1, 0);
    }

    /** A further page arrived: it becomes the current one. */
    public static void beforeLoadMore(AstroFriendsActivity a) {
        a.page++;
    }

    public static List<GsonStarUsersResult.User> getUsers(AstroFriendsActivity a) {
        return a.users;
    }

    public static Context getContext(AstroFriendsActivity a) {
        return a;
    }

    public static PullToRefreshListView getListView(AstroFriendsActivity a) {
        return a.listView;
    }

    public static BaseAdapter getAdapter(AstroFriendsActivity a) {
        return a.adapter;
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        adapter.notifyDataSetChanged();
    }
}
