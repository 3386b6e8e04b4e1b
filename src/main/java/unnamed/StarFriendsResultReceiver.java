/*
 * Fills the star-friends groups from a friends reply and falls back to the local friends store. It
 * first dismisses any progress dialog. For request mode 10200 it parses the JSON with Gson, takes
 * the user item out of each entry, saves the list and populates the groups. A JSON syntax error,
 * or any other request mode, loads all friends from MyFriendsDao instead, and shows the network
 * error toast when that result is null or empty.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarUsersResult;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper.RequestReceiver;
import com.belriria.xzds.fragment.StarFriendsPKFragment;
import com.belriria.xzds.provider.MyFriendsDao;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public final class StarFriendsResultReceiver implements RequestReceiver {
    
    final StarFriendsPKFragment fragment;
    
    public StarFriendsResultReceiver(StarFriendsPKFragment fragment) {
        
        this.fragment = fragment;
    }

    public void onResult(int requestMode, int status, String result) {
        
        if (StarFriendsPKFragment.getProgressDialog(fragment) != null)
            StarFriendsPKFragment.getProgressDialog(fragment).dismiss();
        
        if (requestMode == 10200)
        {
            // 解析json
            Gson gson = new Gson();
            
            try
            {
                GsonStarUsersResult mResults = gson.fromJson(result, GsonStarUsersResult.class);
                
                // size() >= 0 holds for every list, so a reply with no users still saves and
                // populates an empty list, and the stored friends are not used. A null result or
                // null data does nothing at all: no groups, no fallback and no toast.
                if (mResults != null && mResults.data != null && mResults.data.users != null && mResults.data.users.size() >= 0)
                {
                    List<GsonUserItem> friends = new ArrayList<GsonUserItem>();
                    
                    for (GsonStarUsersResult.User user : mResults.data.users)
                    {
                        // Each entry adds its user field as it is, so a null user goes into the
                        // list as null.
                        friends.add(user.user);
                    }
                    
                    StarFriendsPKFragment.saveFriends(fragment, friends);
                    StarFriendsPKFragment.populateGroups(fragment, friends);
                }
            }
            catch (JsonSyntaxException ex)
            {
                // 服务器无响应，取数据库
                List<GsonUserItem> friends = MyFriendsDao.getInstance(fragment.getActivity()).getAllFriends();
                // Only a JsonSyntaxException reaches this fallback. Other runtime exceptions from
                // parsing or populating are not caught here.
                if (friends != null && friends.size() > 0)
                    StarFriendsPKFragment.populateGroups(fragment, friends);
                else
                    Utils.Toast(fragment.getActivity(), fragment.getString(R.string.network_err));
            }
            
        }
        else // 服务器无响应，取数据库
        {
            List<GsonUserItem> friends = MyFriendsDao.getInstance(fragment.getActivity()).getAllFriends();
            if (friends != null && friends.size() > 0)
                StarFriendsPKFragment.populateGroups(fragment, friends);
            else
                Utils.Toast(fragment.getActivity(), fragment.getString(R.string.network_err));
        }
        
        
    }

   
}
