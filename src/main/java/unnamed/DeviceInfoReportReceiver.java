/*
 * Request callback that records a successful device-info report. For request type 10200 it parses
 * the reply as a common JSON result and, on result code 0, sets the cacher's report flag to true.
 */
package unnamed;

import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.commodule.GsonCommonResult;
import com.belriria.xzds.conn.ConnectionHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class DeviceInfoReportReceiver implements ConnectionHelper.RequestReceiver {
    final MainActivity activity;

    public DeviceInfoReportReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int reqType, int resType, String resMessage) {
        if (reqType == 10200) {
            Gson gson = new Gson();
            GsonCommonResult retValue;
            try {
                // Malformed JSON, a null result or a nonzero code leaves the flag as it was; no
                // failure is recorded.
                retValue = gson.fromJson(resMessage, GsonCommonResult.class);
                if (retValue != null && retValue.result != null) {
                    if (retValue.result.resultCode == 0) {
                        MainActivity.getCacher(activity).setDeviceInfoReport(true);
                    }
                }
            } catch (JsonSyntaxException e) {
            }
        }
    }
}
