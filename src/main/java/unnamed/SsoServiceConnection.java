/*
 * Starts single sign-on once the remote SSO service binds. It converts the binder to the RemoteSSO
 * interface and records the service's package and activity names as static state on SsoHandler. It
 * then launches sign-on with the app key, an empty permission array and the handler's request
 * code. A false launch result or a RemoteException both report to the handler's auth listener
 * through onError. Disconnection is ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belriria.xzds.share.SsoHandler;
import com.belriria.xzds.share.XWeibo;
import com.sina.sso.RemoteSSO;

public final class SsoServiceConnection implements ServiceConnection
{
	final SsoHandler handler;

    public SsoServiceConnection(SsoHandler ssoHandler)
    {
        handler = ssoHandler;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        RemoteSSO sso = RemoteSSO.Stub.asInterface(ibinder);
        try
        {
            // The names are stored before startSingleSignOn, which is the call that follows and
            // runs with them.
            SsoHandler.setRemotePackageName(sso.getPackageName());
            SsoHandler.setRemoteActivityName(sso.getActivityName());
            // The empty array means no extra permissions are requested.
            boolean flag = SsoHandler.startSingleSignOn(handler, SsoHandler.getActivity(handler), XWeibo.sina_app_key, new String[0], SsoHandler.getRequestCode(handler));
            if(!flag)
                SsoHandler.getAuthListener(handler).onError();
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
            SsoHandler.getAuthListener(handler).onError();
        }
    }
}
