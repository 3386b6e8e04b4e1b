/*
 * Parses Weibo user JSON with org.json into GsonUserItem objects of type 1. It takes uid from
 * idstr, nick_name from screen_name and icon from profile_image_url. Both public methods build
 * each user through toUserItem and turn a JSONException or NullPointerException into a null
 * result.
 */
package com.belriria.xzds.share;

import com.belriria.xzds.api.GsonUserItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Weibo web API replies into the app's user items.
 */
public class JsonUtility {

    /** A users/search reply {"users":[user, ...]}; null when it cannot be read. */
    public static List<GsonUserItem> getXWeiboSearch(String json) {
        try {
            JSONArray users = new JSONObject(json).getJSONArray("users");
            List<GsonUserItem> items = new ArrayList<GsonUserItem>();
            for (int i = 0; i < users.length(); i++) {
                // One bad user entry makes the whole search return null rather than being skipped.
                items.add(toUserItem(users.getJSONObject(i)));
            }
            return items;
        } catch (JSONException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /** A users/show reply; null when it cannot be read. */
    public static GsonUserItem getXWeiboUser(String json) {
        try {
            return toUserItem(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    private static GsonUserItem toUserItem(JSONObject user) throws JSONException {
        GsonUserItem item = new GsonUserItem();
        item.uid = user.getString("idstr");
        item.type = 1;
        item.nick_name = user.getString("screen_name");
        // A missing picture becomes an empty string, while a missing idstr or screen_name throws.
        item.icon = user.optString("profile_image_url", "");
        return item;
    }
}
