/*
 * Runs the find-friends screen. It starts one server request for the users list, filled by
 * onResult. A Weibo search driven by listener classes elsewhere fills searchUsers and switches
 * between the search list and the empty-state view. The two buttons open the sign picker, whose
 * result opens the per-sign list, or the friends list. Static accessors give those listener
 * classes access to the private lists, adapters and views.
 */
package com.belriria.xzds.starpk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.share.XWeibo;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImportFriendClickListener;
import unnamed.ImportFriendItemClickListener;
import unnamed.ImportFriendSearchCallback;
import unnamed.ImportFriendSearchWatcher;
import unnamed.ImportStarItemClickListener;

/**
 * Finding friends: a Weibo user search (shown while the box holds text) and the server's users,
 * with ways to the users of one sign and to the signed-in user's friends.
 */
public class ImportFriendActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener,
        ConnectionHelper.RequestReceiver, View.OnClickListener {
    /**
     * Holds Weibo search results. The search callback fills this list and refreshes searchAdapter.
     */
    private final List<GsonUserItem> searchUsers = new ArrayList<GsonUserItem>();
    /**
     * Filled only by onResult. Each onResult appends, and only one request is sent, in onCreate.
     */
    private final List<GsonStarUsersResult.User> starUsers = new ArrayList<GsonStarUsersResult.User>();
    private FriendAdapter searchAdapter;
    private FriendAdapter starAdapter;
    private EditText searchEdit;
    private View filledState;
    private View emptyState;
    private CommonHeaderBar header;
    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_import_friend);
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(getString(R.string.social_import_friend));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavigationListener(this);
        searchEdit = (EditText) findViewById(R.id.social_search_edit);
        searchEdit.addTextChangedListener(new ImportFriendSearchWatcher(this));
        findViewById(R.id.social_search_button).setOnClickListener(new ImportFriendClickListener(this));
        findViewById(R.id.social_by_star).setOnClickListener(this);
        findViewById(R.id.social_my_friends).setOnClickListener(this);
        ListView searchList = (ListView) findViewById(R.id.social_search_list);
        ListView starList = (ListView) findViewById(R.id.social_star_list);
        // The search list stands in for the filled state. The text watcher and search callback
        // show it or the empty-state view.
        filledState = searchList;
        emptyState = findViewById(R.id.social_empty_state);
        // Each list gets a header label, so the positions its click listener receives include that
        // header at position 0.
        searchList.addHeaderView(label(R.string.social_weibo_users));
        starList.addHeaderView(label(R.string.social_all_users));
        searchAdapter = new FriendAdapter(this, searchUsers);
        starAdapter = new FriendAdapter(this, starUsers);
        searchList.setAdapter(searchAdapter);
        starList.setAdapter(starAdapter);
        searchList.setOnItemClickListener(new ImportFriendItemClickListener(this));
        starList.setOnItemClickListener(new ImportStarItemClickListener(this));
        // Runs after both adapters exist, because skinConfig notifies them.
        skinConfig();
        String user = WeiboEditor.getUserItem(this);
        // Requests page 0 of list kind 2 with no sign filter. requestId 0 is not checked in
        // onResult.
        getConnectionHelper().httpGet(ServerAPI.getStarUsers(this, user, ServerAPI.formatSignature(user), 2, 0, "", "", "", 0, "", 0), 0, this);
    }

    private TextView label(int resId) {
        TextView label = new TextView(this);
        label.setPadding(20, 10, 20, 10);
        label.setText(resId);
        return label;
    }

    /** The search button: searches Weibo users for the typed name. */
    public static void handleButtonClick(ImportFriendActivity a) {
        // A keyword that trims to nothing starts no search.
        String keyword = Utils.trim(a.searchEdit.getText().toString());
        if (keyword.length() > 0) {
            XWeibo.searchUsers(a, keyword, new ImportFriendSearchCallback(a));
        }
    }

    /** An invalid token clears that binding; anything else is a network error. */
    public static void onSearchFailed(ImportFriendActivity a, int code) {
        // For example, code -5 clears binding 1 (-4 - -5) and code -6 clears binding 2. Every
        // other code shows the generic network-error toast.
        if (code == -5 || code == -6) {
            WeiboEditor.clearWeibo(a, -4 - code);
            Utils.Toast(a, a.getString(R.string.weibo_auth_invalid_title));
        } else {
            Utils.Toast(a, a.getString(R.string.network_error));
        }
    }

    @Override
    public void onResult(int resultCode, int requestId, String raw) {
        try {
            // Only 10200 counts as success. Any other code leaves result null and falls through to
            // the error toast.
            GsonStarUsersResult result = resultCode == 10200 ? new Gson().fromJson(raw, GsonStarUsersResult.class) : null;
            // A reply missing data or users is treated like a failure.
            if (result != null && result.data != null && result.data.users != null) {
                starUsers.addAll(result.data.users);
                starAdapter.notifyDataSetChanged();
                return;
            }
        } catch (JsonSyntaxException e) {
        }
        Utils.Toast(this, getString(R.string.network_error));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.social_by_star) {
            // Request code 1 is the one onActivityResult checks for the chosen sign.
            startActivityForResult(new Intent(this, ChooseStarActivity.class), 1);
        } else {
            // Any other click is the my-friends button, the only other view this listener is set
            // on.
            startActivity(new Intent(this, AstroFriendsActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The chosen sign is passed on unchanged. If ChooseStarActivity returned no star, 0
            // opens the all-users list.
            startActivity(new Intent(this, AstroStarActivity.class).putExtra("star", data.getIntExtra("star", 0)));
        }
    }

    /**
     * The accessors below let the listener and callback classes reach private state. They return
     * the live objects, not copies.
     */
    public static List<GsonUserItem> getSearchUsers(ImportFriendActivity a) {
        return a.searchUsers;
    }

    public static BaseAdapter getSearchAdapter(ImportFriendActivity a) {
        return a.searchAdapter;
    }

    public static List<GsonStarUsersResult.User> getStarUsers(ImportFriendActivity a) {
        return a.starUsers;
    }

    public static View getFilledStateView(ImportFriendActivity a) {
        return a.filledState;
    }

    public static View getEmptyStateView(ImportFriendActivity a) {
        return a.emptyState;
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        setTextColorStateList(searchEdit, "font_color_textview_default");
        // Both adapters are notified so their rows re-bind and pick up the new skin from
        // FriendAdapter.bindRow.
        searchAdapter.notifyDataSetChanged();
        starAdapter.notifyDataSetChanged();
    }
}
