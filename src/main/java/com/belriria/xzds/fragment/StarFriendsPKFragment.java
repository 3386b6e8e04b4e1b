/*
 * Shows the user's friends grouped by star value, with a favourites group first, plus a hidden
 * flat list for name search. onCreateView wires the header, both lists and their adapters over the
 * fragment-owned lists starGroups and searchResults, then loadStarUsers sends an HTTP GET whose
 * reply goes to requestReceiver. Other classes change this fragment only through the static
 * methods, which refill those lists in place and then notify the matching adapter, and through the
 * static getters. The preference listener is registered in onCreateView and removed in onDestroy.
 */
package com.belriria.xzds.fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Keys;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.provider.MyFriendsDao;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshExpandableListView;
import com.belriria.xzds.pulltorefresh.library.PullToRefreshListView;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.StarFriendsPKHeader;

import java.util.ArrayList;
import java.util.List;

import unnamed.FriendListAdapter;
import unnamed.GroupChildClickListener;
import unnamed.GroupClickListener;
import unnamed.GroupExpandListener;
import unnamed.StarFriendsPreferenceListener;
import unnamed.StarFriendItemClickListener;
import unnamed.StarFriendsHeaderNavListener;
import unnamed.StarFriendsResultReceiver;
import unnamed.StarFriendsSearchWatcher;
import unnamed.StarGroup;
import unnamed.StarGroupAdapter;

/**
 * 星友PK列表
 *
 */
public class StarFriendsPKFragment extends BaseFragment {
    private PullToRefreshExpandableListView _elViewFriends;
    private List<StarGroup> starGroups;
    private StarGroupAdapter starGroupAdapter;
    /**
     * Registered for change callbacks in onCreateView and used again by onDestroy to unregister.
     */
    public SharedPreferences preferences;
    CommonHeaderBar headerBar;
    private EditText edtSearch;

    private List<GsonUserItem> searchResults;
    private FriendListAdapter friendListAdapter;
    private PullToRefreshListView pullToRefreshUserItemList;
    StarFriendsPKHeader header;
    private ProgressDialog progressDialog;

    /**
     * Field initializers like this one run at construction, so every listener object exists before
     * onCreateView hands it to a view.
     */
    ConnectionHelper.RequestReceiver requestReceiver = new StarFriendsResultReceiver(this);

    /**
     * These static getters expose private state to code holding the fragment; all but
     * getProgressDialog return null until onCreateView has run, and that one stays null until
     * loadStarUsers finds a signed-in user.
     */
    public static StarGroupAdapter getStarGroupAdapter(StarFriendsPKFragment ref) {
        return ref.starGroupAdapter;
    }

    public static List<GsonUserItem> getSearchResults(StarFriendsPKFragment ref) {
		return ref.searchResults;
	}

	public static ProgressDialog getProgressDialog(StarFriendsPKFragment ref) {
		return ref.progressDialog;
	}

	public static List<StarGroup> getStarGroups(StarFriendsPKFragment ref) {
        return ref.starGroups;
    }

	public static PullToRefreshExpandableListView getExpandableListView(StarFriendsPKFragment ref) {
		return ref._elViewFriends;
	}

    public static PullToRefreshListView getUserItemListView(StarFriendsPKFragment ref) {
        return ref.pullToRefreshUserItemList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_result,
                null);
        setBackgroundDrawable(rootView, "act_bg_default");

        preferences = Keys.source(getActivity());
        // SharedPreferences keeps registered listeners only weakly, so the listener is held in a
        // field rather than created inline.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // initialize the header navigator top bar.
        headerBar = (CommonHeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitle(getString(R.string.text_friends));
        headerBar.addFromLeft(R.drawable.common_header_pk_history);
        headerBar.addFromRight(R.drawable.common_header_add);
        headerBar.setOnNavigationListener(headerNavListener);
        // ------------- header navigator top bar.

        this.header = new StarFriendsPKHeader(getActivity());

        _elViewFriends = (PullToRefreshExpandableListView) findViewById(R.id.elViewFriends);
        // The header is added before setAdapter below; older ListView versions throw if a header
        // is added after an adapter is set.
        _elViewFriends.getRefreshableView().addHeaderView(header);

        // The adapter is given this list itself, so populateGroups must change it in place rather
        // than replace it.
        starGroups = new ArrayList<StarGroup>();
        starGroupAdapter = new StarGroupAdapter(this, getActivity(), starGroups);
        _elViewFriends.getRefreshableView().setAdapter(starGroupAdapter);
        _elViewFriends.setPullToRefreshEnabled(false);
        _elViewFriends
                .getRefreshableView()
                .setOnChildClickListener(childClickListener);

        // Shared with friendListAdapter the same way; filterFriends clears and refills it in
        // place.
        searchResults = new ArrayList<GsonUserItem>();

        friendListAdapter = new FriendListAdapter(this, getActivity(), searchResults);
        pullToRefreshUserItemList = (PullToRefreshListView) findViewById(R.id.elViewFriendsResult);
        pullToRefreshUserItemList.getRefreshableView().setAdapter(friendListAdapter);
        pullToRefreshUserItemList.getRefreshableView().setOnItemClickListener(itemClickListener);
        pullToRefreshUserItemList.setPullToRefreshEnabled(false);

        // The search result list starts hidden, so after creation only the grouped list is
        // visible.
        pullToRefreshUserItemList.setVisibility(View.GONE);

        _elViewFriends.getRefreshableView().setOnGroupClickListener(new GroupClickListener(this));
        _elViewFriends.getRefreshableView().setOnGroupExpandListener(new GroupExpandListener(this));

        edtSearch = (EditText) findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(searchWatcher);
        //init data of the friends list to show
        loadStarUsers();

		// The same search-box skin steps as skinConfig, applied once at creation.
		setBackgroundDrawable(rootView, "act_bg_default");
		setEditTextCompoundDrawables(edtSearch, "bg_search_left", null, null, null);
		setEditTextBackground(edtSearch, "edittext_bg");
		setEditTextColorStateList(edtSearch, "font_color_textview_default");

        starGroupAdapter.notifyDataSetChanged();
        friendListAdapter.notifyDataSetChanged();

        return rootView;
    }

    /**
     * Watches the text of the search box.
     */
    private TextWatcher searchWatcher = new StarFriendsSearchWatcher(this);

    /**
     * Reloads every friend from MyFriendsDao and keeps those whose nick_name starts with keyword,
     * case-sensitively: "Li" keeps "Lily" but not "lin", and an empty keyword keeps everyone. If
     * the store returns null or no friends, the previous results and the adapter are left as they
     * were.
     */
    public static void filterFriends(StarFriendsPKFragment ref, String keyword) {
        List<GsonUserItem> friendItems = MyFriendsDao.getInstance(ref.getActivity()).getAllFriends();
        if (friendItems != null && friendItems.size() > 0) {
            if (ref.searchResults.size() > 0) {
                ref.searchResults.clear();
            }

            for (int index = 0, total = friendItems.size(); index < total; index++) {
                GsonUserItem userItem = friendItems.get(index);

                if (userItem.nick_name.startsWith(keyword)) {
                    ref.searchResults.add(userItem);
                }
            }

            ref.friendListAdapter.notifyDataSetChanged();
        }

    }

    private AdapterView.OnItemClickListener itemClickListener = new StarFriendItemClickListener(this);

    /**
     * Rebuilds starGroups in place with one group for each star value 0 to 12 that has at least
     * one friend, in ascending order, then puts a group of friends with favorite == 1 at index 0
     * with star -1. Stars 2, 2, 5 with one favourite give: favourites, star 2 (two), star 5 (one).
     * A star outside 0 to 12 lands in no star group. Null or empty input empties the list.
     */
    public static void populateGroups(StarFriendsPKFragment ref, List<GsonUserItem> friendItems) {
        if ((friendItems != null) && (friendItems.size() > 0)) {
            if (ref.starGroups.size() > 0) {
                ref.starGroups.clear();
            }

            int friendCount = friendItems.size();

            // Scans the whole friend list once for each of the 13 star values.
            for (int index = 0; index < 13; index++) {
                StarGroup starGroup = new StarGroup(ref);
                List<GsonUserItem> userItemList = new ArrayList<GsonUserItem>();
                for (int itemIndex = 0; itemIndex < friendCount; itemIndex++) {
                    GsonUserItem tmpUserItem = friendItems.get(itemIndex);
                    if (tmpUserItem.star == index) {
                        userItemList.add(tmpUserItem);
                    }
                }

                if (userItemList.size() > 0) {
                    starGroup.star = index;
                    starGroup.userItems = userItemList;
                    ref.starGroups.add(starGroup);
                }
            }

            // adding the Favorite Group.
            StarGroup starGroup = new StarGroup(ref);
            List<GsonUserItem> userItemList = new ArrayList<GsonUserItem>();
            for (int index = 0; index < friendCount; index++) {
                if (friendItems.get(index).favorite == 1) {
                    userItemList.add(friendItems.get(index));
                }
            }

            if (userItemList.size() > 0) {
                starGroup.star = -1;
                starGroup.userItems = userItemList;
                ref.starGroups.add(0, starGroup);
            }
        } else {
            ref.starGroups.clear();
        }

        ref.starGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Null is ignored; an empty list is still passed to the store's insert.
     */
    public static void saveFriends(StarFriendsPKFragment ref, List<GsonUserItem> friendItems) {
        if (friendItems != null) {
            MyFriendsDao.getInstance(ref.getActivity()).insert(friendItems);
        }
    }

    /**
     * Lets other code rerun the same load that onCreateView starts.
     */
    public static void refreshFriends(StarFriendsPKFragment ref) {
        ref.loadStarUsers();
    }

    /**
     * Does nothing unless WeiboEditor reports a signed-in user. The progress dialog is created
     * once and reused on later calls; in this class only onDestroy dismisses it.
     */
    private void loadStarUsers() {
        if (WeiboEditor.getUserStatus(this.getActivity())) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this.getActivity());
            }
            progressDialog.setMessage(this.getString(R.string.chart_loading));
            progressDialog.show();

            int mateType = 3;
            String signature = ServerAPI.formatSignature(WeiboEditor
                    .getUserItem(this.getActivity()));
            int page = 0;

            String url = ServerAPI.getStarUsers(this.getActivity(), WeiboEditor.getUserItem(this.getActivity()),
                    signature, mateType, page, "", "", "", 0, "", 0);
            this.getConnectionHelper().httpGet(url, 0, requestReceiver);
        }
    }

    private CommonHeaderBar.OnNavigationListener headerNavListener = new StarFriendsHeaderNavListener(this);

    private ExpandableListView.OnChildClickListener childClickListener = new GroupChildClickListener(this);

    /**
     * Writes false under friend_is_Change and uses commit, which writes synchronously; its boolean
     * result is ignored.
     */
    public static void clearFriendChangedFlag(StarFriendsPKFragment ref) {
        SharedPreferences.Editor editor = Keys.source(ref.getActivity()).edit();
        editor.putBoolean("friend_is_Change", false);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreateView; the progress dialog, if one was ever
        // created, is dismissed so it does not outlive the fragment.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new StarFriendsPreferenceListener(this);

    /**
     * Reapplies the themed resources, has the list header redo its own setup, and notifies both
     * adapters so visible rows are rebuilt with the new skin.
     */
    @Override
    protected void skinConfig() {
        setBackgroundDrawable(rootView, "act_bg_default");
        setEditTextCompoundDrawables(edtSearch, "bg_search_left", null, null, null);
        setEditTextBackground(edtSearch, "edittext_bg");
        setEditTextColorStateList(edtSearch, "font_color_textview_default");
        headerBar.refreshAllViews();
        header.reConfig();
        starGroupAdapter.notifyDataSetChanged();
        friendListAdapter.notifyDataSetChanged();
    }

}
