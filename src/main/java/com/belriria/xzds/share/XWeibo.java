/*
 * Each request URL is built from the server_base_url string resource, a "weibo/" path and the
 * encoded access token. The request goes through ConnectionHelper with a WeiboApiReceiver that
 * reports to the caller's callback and is given -4 minus the stored binding kind as its code.
 * upload reads the whole picture into memory and sends it base64-encoded in a form body.
 */
package com.belriria.xzds.share;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.belriria.xzds.R;
import com.belriria.xzds.conn.ConnectionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.WeiboApiReceiver;

/**
 * The Weibo web API calls the app makes (user info, user search, post with picture). Weibo's
 * service is not rebuilt: its base URL is the stand-in server's.
 */
public class XWeibo {
    public static String sina_app_key = "YOUR_SINA_APP_KEY";

    private static String api(Context ctx, String path, String token) {
        // The query values here, and those that callers append, are percent-encoded with
        // Uri.encode.
        return ctx.getString(R.string.server_base_url) + "weibo/" + path + "?access_token=" + Uri.encode(token);
    }

    public static void getUserInfo(Context ctx, String token, String uid, WeiboCallBack cb) {
        // Takes the token as an argument because it runs during sign-on, before WeiboEditor holds
        // one; the other calls read the stored token.
        ConnectionHelper.obtainInstance().httpGet(api(ctx, "users/show", token) + "&uid=" + Uri.encode(uid), 0,
                new WeiboApiReceiver(cb, -4 - WeiboEditor.getUserType(ctx)));
    }

    public static void searchUsers(Context ctx, String keyword, WeiboCallBack cb) {
        ConnectionHelper.obtainInstance().httpGet(api(ctx, "search/users", WeiboEditor.getToken(ctx)) + "&q=" + Uri.encode(keyword), 0,
                new WeiboApiReceiver(cb, -4 - WeiboEditor.getUserType(ctx)));
    }

    /** Posts the status with the picture file (sent base64-encoded); a missing file posts the text alone. */
    public static void upload(Context ctx, String status, String imagePath, WeiboCallBack cb) {
        String body = "status=" + Uri.encode(status);
        if (imagePath != null && new File(imagePath).isFile()) {
            try {
                FileInputStream in = new FileInputStream(imagePath);
                // The buffer is sized from the file length, so the whole file is read at once and
                // must fit in an int-sized array.
                byte[] data = new byte[(int) new File(imagePath).length()];
                int n = 0;
                while (n < data.length) {
                    n += in.read(data, n, data.length - n);
                }
                in.close();
                // NO_WRAP keeps the base64 on one line before it is percent-encoded into the body.
                body += "&pic=" + Uri.encode(Base64.encodeToString(data, Base64.NO_WRAP));
            } catch (IOException e) {
                // A read error fails with -1, and no request is sent.
                cb.fail(-1, e.getMessage());
                return;
            }
        }
        ConnectionHelper.obtainInstance().httpPost(api(ctx, "statuses/upload", WeiboEditor.getToken(ctx)), 0, body,
                new WeiboApiReceiver(cb, -4 - WeiboEditor.getUserType(ctx)));
    }
}
