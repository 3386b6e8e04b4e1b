/*
 * Loads the PK history in one request and shows it as plain text lines. records and the adapter's
 * strings are filled together, one record per line. This parallel order is what lets a tap at a
 * position open that record's other user.
 */
package com.belriria.xzds.starpk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonPKHistoryResult;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.SkinArrayAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's PK history from the server, one line per PK; a tap shows the other user.
 */
public class PKHistoryActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener,
        ConnectionHelper.RequestReceiver, AdapterView.OnItemClickListener {
    /**
     * Kept in step with the adapter's strings: index i here is line i in the list.
     */
    private final List<GsonPKHistoryResult.Record> records = new ArrayList<GsonPKHistoryResult.Record>();
    private SkinArrayAdapter adapter;
    private CommonHeaderBar header;
    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_plain_list);
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(getString(R.string.social_pk_history));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavigationListener(this);
        ListView list = (ListView) findViewById(R.id.social_list);
        // The adapter starts with an empty list, so the first skinConfig call has no rows to skin.
        adapter = new SkinArrayAdapter(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        skinConfig();
        String user = WeiboEditor.getUserItem(this);
        // A single request with id 0. There is no paging or refresh, so the list is filled once.
        getConnectionHelper().httpGet(ServerAPI.getPKHistory(this, user, ServerAPI.formatSignature(user)), 0, this);
    }

    @Override
    public void onResult(int resultCode, int requestId, String raw) {
        try {
            // Only code 10200 is parsed. Anything else leaves result null and reaches the error
            // toast.
            GsonPKHistoryResult result = resultCode == 10200 ? new Gson().fromJson(raw, GsonPKHistoryResult.class) : null;
            // An empty data array returns with an empty list and no toast. Only a null result or
            // null data shows the error.
            if (result != null && result.data != null) {
                for (GsonPKHistoryResult.Record r : result.data) {
                    // The record is added before its line, so the two lists stay the same length.
                    records.add(r);
                    // The line format takes the date, your sign's name, the other user's nick
                    // name, their sign's name and the score, in that order.
                    adapter.add(getString(R.string.social_pk_line, r.date,
                            AstroConfig.getAstroNameCN(this, Astro.fromAstroValue(r.my_star)), r.user.nick_name,
                            AstroConfig.getAstroNameCN(this, Astro.fromAstroValue(r.user.star)), r.score));
                }
                return;
            }
        } catch (JsonSyntaxException e) {
        }
        Utils.Toast(this, getString(R.string.network_error));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header view, so position maps straight onto records.
        startActivity(new Intent(this, StarFriendInfoActivity.class).putExtra("useritem", records.get(position).user));
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        // Notifying the adapter re-binds every row so it picks up the new skin.
        adapter.notifyDataSetChanged();
    }
}
