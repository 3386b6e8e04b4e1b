/*
 * Turns each reply into exactly one success or fail call. Transport failures pass their result
 * code through, and an error_code of 0 or none counts as success. Two specific error codes become
 * invalidTokenCode, other codes pass through, and text that does not parse fails with -1.
 */
package unnamed;

import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.share.WeiboCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a Weibo web API reply to its callback. An expired or invalid token fails with the code
 * of the binding kind the call was made with (-5 or -6).
 */
public final class WeiboApiReceiver implements ConnectionHelper.RequestReceiver {
    final WeiboCallBack callback;
    private final int invalidTokenCode;

    public WeiboApiReceiver(WeiboCallBack callback, int invalidTokenCode) {
        this.callback = callback;
        this.invalidTokenCode = invalidTokenCode;
    }

    @Override
    public void onResult(int resultCode, int requestId, String raw) {
        // Any result code other than 10200, or a null body, is reported with the result code
        // itself and the raw text as the message.
        if (resultCode != 10200 || raw == null) {
            callback.fail(resultCode, raw);
            return;
        }
        try {
            JSONObject reply = new JSONObject(raw);
            // A reply without error_code reads as 0 and so counts as success.
            int error = reply.optInt("error_code", 0);
            if (error == 21327 || error == 21332) {
                // Both codes map to invalidTokenCode, so a receiver built with -5 reports -5 for
                // either.
                callback.fail(invalidTokenCode, reply.optString("error"));
            } else if (error != 0) {
                callback.fail(error, reply.optString("error"));
            } else {
                callback.success(raw);
            }
        } catch (JSONException e) {
            // Text that is not a JSON object fails with -1, and the raw text is passed as the
            // message.
            callback.fail(-1, raw);
        }
    }
}
