/*
 * Request callback that turns a server reply into an intent that opens MainActivity. For request
 * type 10200 it chooses the reply's shape by resType: 0 is a trend result, 2 a news detail and 3 a
 * book chapter list. Each case starts MainActivity with the action horoscope, news or book and the
 * matching payload as an extra. Parse errors, null or empty data, and other resType or request
 * values start nothing.
 */
package unnamed;

import android.content.Intent;

import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.activity.UriActivity;
import com.belriria.xzds.api.GsonBookChapterItemResult;
import com.belriria.xzds.api.GsonStarNewsDetailResult;
import com.belriria.xzds.api.GsonStarTrend;
import com.belriria.xzds.api.GsonStarTrendResult;
import com.belriria.xzds.conn.ConnectionHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class UriResultReceiver implements ConnectionHelper.RequestReceiver {
    final UriActivity activity;

    public UriResultReceiver(UriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int reqType, int resType, String resMessage) {
        if (reqType == 10200) {
            Gson gson = new Gson();
            GsonStarTrendResult trendResult;
            // The three branches are separate, so one reply starts at most one activity.
            if (resType == 0) {
                try {
                    trendResult = gson.fromJson(resMessage,GsonStarTrendResult.class);
                    if (trendResult != null && trendResult.data != null && trendResult.data.size() > 0) {
                        GsonStarTrend trend = trendResult.data.get(0);
                        Intent intent = new Intent();
                        // setClass with the activity as context makes this an explicit intent for
                        // MainActivity.
                        intent.setClass(activity, MainActivity.class);
                        intent.setAction("horoscope");
                        // Only the first trend's trend field goes into the extra, not the whole
                        // trend object.
                        intent.putExtra("intent_key_trend", trend.trend);
                        activity.startActivity(intent);
                    }
                } catch (JsonSyntaxException e) {
                }
            }
            else if (resType == 2) {
                try {
                    GsonStarNewsDetailResult newsResult = gson.fromJson(resMessage,GsonStarNewsDetailResult.class);
                    if (newsResult != null && newsResult.data != null) {
                        Intent intent = new Intent();
                        intent.setClass(activity, MainActivity.class);
                        intent.setAction("news");
                        // Unlike the other two cases, the whole data object is passed, with no
                        // size check.
                        intent.putExtra("intent_key_news", newsResult.data);
                        activity.startActivity(intent);
                    }
                } catch (JsonSyntaxException e) {
                }
            }
            else if (resType == 3) {
                try {
                    GsonBookChapterItemResult chapterResult = gson.fromJson(resMessage,GsonBookChapterItemResult.class);
                    if (chapterResult != null && chapterResult.data != null) {
                        // Only a non-empty chapter list starts the activity, carrying its first
                        // chapter under intent_key_chapter.
                        if (chapterResult.data != null && chapterResult.data.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(activity, MainActivity.class);
                            intent.setAction("book");
                            intent.putExtra("intent_key_chapter", chapterResult.data.get(0));
                            activity.startActivity(intent);
                        }
                    }
                } catch (JsonSyntaxException e) {
                }
            }
        }
    }
}
