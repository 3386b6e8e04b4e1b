/*
 * Keeps one Weibo binding in a private preferences file: its kind, its access token and the user
 * item serialised with Gson. A binding exists only when the kind is nonzero and a user item is
 * stored; otherwise getGsonUserItem returns null. saveWeibo builds the item from a user-info reply
 * through JsonUtility, setUserStar rewrites it, and clearWeibo drops everything.
 */
package com.belriria.xzds.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.xzds.api.GsonUserItem;
import com.google.gson.Gson;

/**
 * Stores the signed-in Weibo user: binding kind (0 = none), token and the user item as JSON.
 */
public class WeiboEditor {

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("weibo_editor", Context.MODE_PRIVATE);
    }

    /** Keeps the binding of the given kind for the user described by a Weibo user-info reply. */
    public static boolean saveWeibo(Context ctx, int kind, String token, String userInfoJson) {
        GsonUserItem user = JsonUtility.getXWeiboUser(userInfoJson);
        // An unreadable reply leaves the previous binding untouched.
        if (user == null) {
            return false;
        }
        // The item's type becomes the binding kind, replacing the 1 that JsonUtility sets.
        user.type = kind;
        prefs(ctx).edit().putInt("type", kind).putString("token", token)
                .putString("user_item", new Gson().toJson(user)).commit();
        return true;
    }

    public static boolean getUserStatus(Context ctx) {
        return getUserType(ctx) != 0 && getUserItem(ctx).length() > 0;
    }

    public static int getUserType(Context ctx) {
        return prefs(ctx).getInt("type", 0);
    }

    public static String getUserItem(Context ctx) {
        return prefs(ctx).getString("user_item", "");
    }

    public static String getToken(Context ctx) {
        return prefs(ctx).getString("token", "");
    }

    public static GsonUserItem getGsonUserItem(Context ctx) {
        return getUserStatus(ctx) ? new Gson().fromJson(getUserItem(ctx), GsonUserItem.class) : null;
    }

    /** Keeps the user's own sign in the stored user item, which the requests send. */
    public static void setUserStar(Context ctx, int star) {
        GsonUserItem user = getGsonUserItem(ctx);
        // Without a binding nothing is written.
        if (user != null) {
            user.star = star;
            prefs(ctx).edit().putString("user_item", new Gson().toJson(user)).commit();
        }
    }

    /** Removes the binding when it is of the given kind. */
    public static void clearWeibo(Context ctx, int kind) {
        if (getUserType(ctx) == kind) {
            // clear removes the kind, token and user item together, so getUserType then returns 0.
            prefs(ctx).edit().clear().commit();
        }
    }
}
