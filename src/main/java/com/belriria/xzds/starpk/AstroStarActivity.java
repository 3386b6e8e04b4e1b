/*
 * Lists the users of one sign, or of all signs, on top of StarUsersActivity. The activity is also
 * the header's navigation listener and is handed to the row adapter, so the add and remove friend
 * buttons can call back into it.
 */
package com.belriria.xzds.starpk;

import android.os.Bundle;

import com.belriria.xzds.R;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.CommonHeaderBar;

import unnamed.AstroStarAdapter;
import unnamed.AstroStarResultReceiver;

/**
 * The users of one sign (extra "star", 0 = all signs), paged, each with an add/remove friend button.
 */
public class AstroStarActivity extends StarUsersActivity implements CommonHeaderBar.OnNavigationListener {
    private final ConnectionHelper.RequestReceiver receiver = new AstroStarResultReceiver(this);
    /**
     * Read once in onCreate and reused by every load, so refresh and further pages stay on the
     * same sign.
     */
    private int star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which the title choice and the request both treat as all signs.
        star = getIntent().getIntExtra("star", 0);
        // For example, star 0 gives the all-users title, and any other value gives that sign's
        // Chinese name.
        init(star == 0 ? getString(R.string.social_all_users) : AstroConfig.getAstroNameCN(this, Astro.fromAstroValue(star)),
                new AstroStarAdapter(this, this, users));
        header.setOnNavigationListener(this);
    }

    @Override
    void load(int page, int what) {
        String user = WeiboEditor.getUserItem(this);
        // The sign value goes into the request's ninth argument, and 1 is the list kind. Page and
        // what pass straight through from StarUsersActivity.
        getConnectionHelper().httpGet(ServerAPI.getStarUsers(this, user, ServerAPI.formatSignature(user), 1, page, "", "", "", star, "", 0), what, receiver);
    }

    /**
     * A static entry point so a holder of the activity can show a toast from a string resource.
     */
    public static void showToastRes(AstroStarActivity a, int resId) {
        Utils.Toast(a, a.getString(resId));
    }
}
