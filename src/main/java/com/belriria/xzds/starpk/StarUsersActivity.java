/*
 * Gives its subclasses a header, a pull-to-refresh list and page counting. init builds the screen
 * and loads page 0 with what 1. Pull-down reloads page 0, and load-more asks for page + 1 with
 * what 0. The page counter only moves when beforeLoadMore is called after a further page arrives.
 * The users list is shared with subclasses and their result receivers through package access and
 * static accessors.
 */
package com.belriria.xzds.starpk;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshBase;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshListView;
import com.belriria.xzds.ui.CommonHeaderBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged pull-to-refresh list of server users under a header; subclasses say which users.
 */
public abstract class StarUsersActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener,
        PullToRefreshBase.OnLoadMoreListener {
    /**
     * Filled by the subclasses' result receivers, and read by the adapter the subclass passes to
     * init.
     */
    final List<GsonStarUsersResult.User> users = new ArrayList<GsonStarUsersResult.User>();
    private BaseAdapter adapter;
    PullToRefreshListView listView;
    CommonHeaderBar header;
    private View root;
    /**
     * The last page loaded. It starts at 0, is reset by onRefresh, and is raised only by
     * beforeLoadMore.
     */
    private int page;

    /** Shows the list under this title with this adapter, then loads the first page. */
    void init(String title, BaseAdapter adapter) {
        // init must run after super.onCreate in a subclass, and before anything uses header or
        // listView, which are null until then.
        setContentView(R.layout.social_user_list);
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(title);
        header.addFromLeft(R.drawable.common_title_left_selector);
        listView = (PullToRefreshListView) findViewById(R.id.social_list);
        this.adapter = adapter;
        listView.getRefreshableView().setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        // skinConfig needs header and adapter, so it runs only after both are set.
        skinConfig();
        // mDialog comes from BaseActivity. It is shown for the first load only, not for refresh or
        // load-more.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.dlg_getting_data));
        mDialog.show();
        // Page 0 with what 1 marks a first-page load for the receiver.
        load(0, 1);
    }

    /** Asks the server for a page of users: what 1 for the first page, 0 for a further one. */
    abstract void load(int page, int what);

    @Override
    public void onRefresh() {
        page = 0;
        load(0, 1);
    }

    @Override
    public void onLoadMore() {
        // The counter is not raised here. A failed request therefore leaves page unchanged, and
        // the next load-more asks for the same page again. For example, from page 2 this asks for
        // 3, and page becomes 3 only after beforeLoadMore.
        load(page + 1, 0);
    }

    /** A further page arrived: it becomes the current one. */
    public static void beforeLoadMore(StarUsersActivity a) {
        a.page++;
    }

    public static List<GsonStarUsersResult.User> getUsers(StarUsersActivity a) {
        return a.users;
    }

    public static Context getContext(StarUsersActivity a) {
        return a;
    }

    public static PullToRefreshListView getListView(StarUsersActivity a) {
        return a.listView;
    }

    public static BaseAdapter getAdapter(StarUsersActivity a) {
        return a.adapter;
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        // Notifying the adapter re-binds every row so it picks up the new skin.
        adapter.notifyDataSetChanged();
    }
}
