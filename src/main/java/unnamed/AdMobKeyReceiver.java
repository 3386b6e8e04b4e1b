/*
 * Request callback that saves an AdMob key from a server reply. For request type 10200 it parses
 * the message as JSON. When the result code is 0 and the key field is not empty, it decrypts the
 * key and stores it in the activity's cacher.
 */
package unnamed;

import android.text.TextUtils;

import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.commodule.GsonAdMobKeyResult;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.simplecrypto.SimpleCrypto;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class AdMobKeyReceiver implements ConnectionHelper.RequestReceiver {
    final MainActivity activity;

    public AdMobKeyReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int reqType, int resType, String resMessage) {
        if (reqType == 10200) {
            Gson gson = new Gson();
            try {
                // Malformed JSON is caught below and ignored, as are other request types and
                // nonzero codes.
                GsonAdMobKeyResult retValue = gson.fromJson(resMessage,GsonAdMobKeyResult.class);
                if (retValue != null && retValue.result != null) {
                    if (retValue.result.resultCode == 0 && !TextUtils.isEmpty(retValue.admobkey)) {
                        try {
                            // If decryption or storing throws, the exception is swallowed.
                            String key = SimpleCrypto.decrypt(retValue.admobkey);
                            MainActivity.getCacher(activity).setAdMobKey(key);
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
            }
        }
    }
}
