/*
 * Sign-on runs in three steps. authorize records the request code and binds the Weibo client's
 * remote SSO service through SsoServiceConnection. startSingleSignOn unbinds that service and
 * starts the client's sign-in activity named by the static remote fields. authorizeCallBack,
 * called from onActivityResult, then maps the result onto the listener. The remote package and
 * activity names must be set before startSingleSignOn builds its intent.
 */
package com.belriria.xzds.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import unnamed.SsoServiceConnection;

/**
 * Single sign-on through the Weibo client: binds its RemoteSSO service, starts the client's
 * sign-in screen for a result and hands "access_token" and "uid" to the auth listener.
 */
public class SsoHandler {
    private static String remotePackageName;
    private static String remoteActivityName;

    private final Activity activity;
    private final WeiboAuthListener authListener;
    private final ServiceConnection connection = new SsoServiceConnection(this);
    private int requestCode;

    public SsoHandler(Activity activity, WeiboAuthListener listener) {
        this.activity = activity;
        this.authListener = listener;
    }

    /** Binds the Weibo client's service; without the client the listener gets onError. */
    public void authorize(int requestCode) {
        this.requestCode = requestCode;
        Intent intent = new Intent("com.sina.weibo.remotessoservice");
        ResolveInfo info = activity.getPackageManager().resolveService(intent, 0);
        // onError covers both a device with no matching service and a bind the system refuses;
        // info is checked first, so a null result never reaches the bind.
        if (info == null || !activity.getApplicationContext().bindService(
                intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name), connection, Context.BIND_AUTO_CREATE)) {
            authListener.onError();
        }
    }

    /** To be called from the activity's onActivityResult. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to the activity and are ignored.
        if (requestCode != this.requestCode) {
            return;
        }
        // Success needs RESULT_OK, a data intent and no "error" extra. A cancel counts only when
        // there is no data, so a cancelled result with data, or RESULT_OK with an error, goes to
        // onError.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("error") == null) {
            authListener.onComplete(data.getExtras());
        } else if (resultCode == Activity.RESULT_CANCELED && data == null) {
            authListener.onCancel();
        } else {
            authListener.onError();
        }
    }

    public static void setRemotePackageName(String name) {
        remotePackageName = name;
    }

    public static void setRemoteActivityName(String name) {
        remoteActivityName = name;
    }

    public static boolean startSingleSignOn(SsoHandler handler, Activity activity, String appKey, String[] permissions, int requestCode) {
        Intent intent = new Intent().setClassName(remotePackageName, remoteActivityName);
        intent.putExtra("appKey", appKey);
        if (permissions.length > 0) {
            // Scopes are joined with commas, so {"a", "b"} gives "a,b"; an empty array leaves the
            // extra out.
            intent.putExtra("scope", TextUtils.join(",", permissions));
        }
        // The binding made by authorize is released before the client's sign-in screen opens.
        activity.getApplicationContext().unbindService(handler.connection);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // false tells the caller that the client's activity could not be started.
            return false;
        }
        return true;
    }

    public static Activity getActivity(SsoHandler handler) {
        return handler.activity;
    }

    public static int getRequestCode(SsoHandler handler) {
        return handler.requestCode;
    }

    public static WeiboAuthListener getAuthListener(SsoHandler handler) {
        return handler.authListener;
    }
}
