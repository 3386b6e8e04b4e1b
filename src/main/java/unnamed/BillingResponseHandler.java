/*
 * Receives the native billing client's callbacks and turns them into work for one Billing
 * instance. OnResponse decodes the reply text with Util.b64Decode and reads it as GBK. It logs the
 * text and passes it to the ResponseResolve parser chosen by the message id, along with the
 * handler that should hear the result. OnError sends that handler choice a message with what = 2,
 * and for ids 0 and 1 it first clears the stored auth info. Id 0 goes to the Billing's auth
 * handler, and every other handled id goes to its main handler.
 */
package unnamed;

import android.os.Message;

import com.billing.main.Billing;
import com.billing.main.Logs;
import com.billing.main.ResponseResolve;
import com.billing.main.Util;
import com.isc.jni.BillingClient;

public final class BillingResponseHandler extends BillingClient {
    
    /**
     * The Billing whose handlers and auth state both callbacks use. It is set once, in the
     * constructor.
     */
    final Billing billing;

    public BillingResponseHandler(Billing billing) {

        super();
        this.billing = billing;
    }

    /***** 收取返回下来数据,当请求成功返回 */
    @Override
    public void OnResponse(int MessageId, String info) {

        ResponseResolve resolve = ResponseResolve.getInstance();

        try {

            Logs.logE("base64", info);
            // The raw text is logged before decoding and again after, so both forms show in the
            // log. If decoding or the charset fails, control goes to the catch below, and no
            // handler gets a message for this reply.
            info = new String(Util.b64Decode(info.toString()), "GBK");
            Logs.logE("返回参数", info);

            switch (MessageId) {

            case 0:
                // A reply for id 0 is parsed only while the app is not yet authed. A reply that
                // comes after auth is dropped without any message.
                if (!Billing.isAppAuthed(billing))
                    resolve.AppAuth(info, Billing.getAuthHandler(billing));
                break;

            case 1:
                resolve.AppAuth(info, Billing.getHandler(billing));
                break;

            case 2:
                resolve.GetPhoneNum(info, Billing.getHandler(billing));
                break;

            case 3:
                resolve.UserAuth(info, Billing.getHandler(billing));
                break;

            case 4:
                resolve.GetPhoneVerify(info, Billing.getHandler(billing));
                break;

            case 5:
                resolve.GetGoodsInfo(info, Billing.getHandler(billing));
                break;

            case 6:
                resolve.BuyGoods(info, Billing.getHandler(billing));
                break;

            // Id 8 is parsed the same way as id 2. Id 7 and any unlisted id get no handling here.
            case 8:
                resolve.GetPhoneNum(info, Billing.getHandler(billing));
                break;
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /***** 错误回调,当请求失败返回 */
    @Override
    public void OnError(int MessageId, int nErrorNo, String strError) {

        Logs.logE("nErrorNo", "" + nErrorNo);

        // The message is obtained from the main handler even when the auth handler sends it.
        // Handler.sendMessage retargets it to the handler it is sent through.
        Message msg = Billing.getHandler(billing).obtainMessage();

        switch (MessageId) {

        case 0:
            // Ids 0 and 1 reset the stored auth info to null before they report the error.
            Billing.setAuthInfo(billing, null);

            msg.what = 2;
            Billing.getAuthHandler(billing).sendMessage(msg);
            break;

        case 1:
            Billing.setAuthInfo(billing, null);

            msg.what = 2;
            Billing.getHandler(billing).sendMessage(msg);
            break;

        case 2:
            msg.what = 2;
            Billing.getHandler(billing).sendMessage(msg);
            break;

        case 3:
            msg.what = 2;
            Billing.getHandler(billing).sendMessage(msg);
            break;

        case 4:
            msg.what = 2;
            Billing.getHandler(billing).sendMessage(msg);
            break;

        case 5:
            msg.what = 2;
            Billing.getHandler(billing).sendMessage(msg);
            break;

        case 6:
            msg.what = 2;
            Billing.getHandler(billing).sendMessage(msg);
            break;

        case 7:
            msg.what = 2;
            Billing.getHandler(billing).sendMessage(msg);
            break;

        case 8:
            msg.what = 2;
            Billing.getHandler(billing).sendMessage(msg);

            break;
        }
    }

}
