/*
 * Request callback that shows a fortune trend. It first dismisses the activity's dialog, if there
 * is one. For request type 10200 it parses the reply, saves the first trend locally and displays
 * it. On a JSON parse error or any other request type it displays the stored trend for the
 * selected astro instead. If nothing is stored, it shows a load-failed toast.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.fortune.FortuneActivity;
import com.belriria.xzds.api.GsonStarTrend;
import com.belriria.xzds.api.GsonStarTrendResult;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class FortuneResultReceiver implements ConnectionHelper.RequestReceiver {
    final FortuneActivity activity;

    public FortuneResultReceiver(FortuneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int reqType, int resType, String resMessage) {
        if (activity.mDialog != null) {
            activity.mDialog.dismiss();
        }
        if (reqType == 10200) {
            Gson gson = new Gson();
            GsonStarTrendResult retValue;
            try {
                retValue = gson.fromJson(resMessage,GsonStarTrendResult.class);
                // A reply that parses but has null or empty data is neither saved, displayed nor
                // replaced by the stored trend, so the view stays as it is.
                if (retValue != null && retValue.data != null && retValue.data.size() > 0) {
                    GsonStarTrend trend = retValue.data.get(0);
                    FortuneActivity.saveWeek2Local(activity, trend.trend);
                    FortuneActivity.initTrendData(activity, trend);
                }
            } catch (JsonSyntaxException e) {
                // fall back to the locally stored trend
                String json;
                // The lookup key is the selected astro's value as a string, and the stored JSON is
                // parsed as a single Trend, not as a full result.
                json = FortuneActivity.getWeekLocal(activity, String.valueOf(FortuneActivity.getSelectedAstro(activity).getAstroValue()));
                if (json != null) {
                    FortuneActivity.initTrendData(activity, GsonUtils.fromJson(json,GsonStarTrend.Trend.class));
                } else {
                    Utils.Toast(activity, activity.getString(R.string.fortune_load_failed));
                }
            }
        } else {
            String json;
            json = FortuneActivity.getWeekLocal(activity, String.valueOf(FortuneActivity.getSelectedAstro(activity).getAstroValue()));
            if (json != null) {
                FortuneActivity.initTrendData(activity, GsonUtils.fromJson(json, GsonStarTrend.Trend.class));
            } else {
                Utils.Toast(activity, activity.getString(R.string.fortune_load_failed));
            }
        }
    }
}
