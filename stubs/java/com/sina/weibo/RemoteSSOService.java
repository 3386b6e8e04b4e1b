// Stand-in for the Weibo client app's single sign-on service: names its sign-in screen (SSOActivity).
package com.sina.weibo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sina.sso.RemoteSSO;

public class RemoteSSOService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new RemoteSSO.Stub() {
            @Override
            public String getPackageName() {
                return RemoteSSOService.this.getPackageName();
            }

            @Override
            public String getActivityName() {
                return SSOActivity.class.getName();
            }
        };
    }
}
