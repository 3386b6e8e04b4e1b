/*
 * Handles the message-list reply for the fortune fragment. For request mode 10200 it parses the
 * JSON and caches a non-empty message list. It then puts each message at the front of the
 * fragment's list and refreshes the news visibility.
 */
package unnamed;

import com.belriria.xzds.api.GsonMessageResult;
import com.belriria.xzds.api.GsonMessageResult.Msg;
import com.belriria.xzds.conn.ConnectionHelper.RequestReceiver;
import com.belriria.xzds.fragment.FortuneFragment;
import com.belriria.xzds.util.GsonUtils;

import java.util.List;

public final class FortuneMessagesReceiver implements RequestReceiver 
{
    
    final FortuneFragment fragment;
    
    public FortuneMessagesReceiver(FortuneFragment fragment)
    {
        
        this.fragment = fragment;
    }

    @Override
    public void onResult(int requestMode, int status, String result) {

        // Any exception, such as bad JSON or null data, is swallowed without any message to the
        // user. A failure before the caching step leaves the fragment unchanged.
        try {

            if (requestMode == 10200) {

                List<Msg> msgs = GsonUtils.fromJson(result, GsonMessageResult.class).data.msgs;

                if (msgs != null && !msgs.isEmpty()) {

                    FortuneFragment.cacheEmails(fragment, msgs);

                    for (Msg msg : msgs) {

                        // Inserting each message at index 0 reverses the batch, so A, B, C arrive
                        // as C, B, A ahead of the older entries.
                        FortuneFragment.getMessages(fragment).add(0, msg);
                    }

                    FortuneFragment.refreshNewsVisibility(fragment);
                }
            }

        } catch (Exception e) {
        }
    }
}
