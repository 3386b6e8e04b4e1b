// Stand-in: the RemoteSSO interface of the Weibo client app (its AIDL, not available from any registry).
package com.sina.sso;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteSSO extends IInterface {
    String getPackageName() throws RemoteException;

    String getActivityName() throws RemoteException;
}
