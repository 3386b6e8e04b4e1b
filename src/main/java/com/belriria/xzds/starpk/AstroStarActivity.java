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
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshBase;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshListView;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.CommonHeaderBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AstroStarAdapter;
import unnamed.AstroStarResultReceiver;

/**
 * The users of one sign (extra "star", 0 = all signs), paged, each with an add/remove friend button.
 */
public class AstroStarActivity extends BaseActivity implements CommonHeaderBar.OnNavgationListener,
        PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLoadMoreListener {
    private final List<GsonStarUsersResult.User> users = new ArrayList<GsonStarUsersResult.User>();
    private final ConnectionHelper.RequestReceiver receiver = new AstroStarResultReceiver(this);
    private AstroStarAdapter adapter;
    private PullToRefreshListView listView;
    private CommonHeaderBar header;
    private View root;
    private int star;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_user_list);
        star = getIntent().getIntExtra("star", 0);
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(star == 0 ? getString(R.string.social_all_users) : AstroConfig.getAstroNameCN(this, Astro.fromAstroValue(star)));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavgationListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.social_list);
        adapter = new AstroStarAdapter(this, this, users);
        listView.getRefreshableView().setAdapter(adapter);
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
        getConnectionHelper().httpGet(ServerAPI.getStarUsers(this, user, ServerAPI.formatSignature(user), 1, page, "", "", "", star, "", 0), what, receiver);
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
    public static void beforeLoadMore(AstroStarActivity a) {
        a.page++;
    }

    public static List<GsonStarUsersResult.User> getUsers(AstroStarActivity a) {
        return a.users;
    }

    public static Context getContext(AstroStarActivity a) {
        return a;
    }

    public static PullToRefreshListView getListView(AstroStarActivity a) {
        return a.listView;
    }

    public static BaseAdapter getAdapter(AstroStarActivity a) {
        return a.adapter;
    }

    public static void showToastRes(AstroStarActivity a, int resId) {
        Utils.Toast(a, a.getString(resId));
    }

    @Override
    public void onItemClick(View v, int id, CommonHeaderBar bar) {
        if (id == R.drawable.common_title_left_selector) {
            finish();
        }
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        adapter.notifyDataSetChanged();
    }
}
