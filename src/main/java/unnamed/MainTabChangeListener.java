/*
 * Tab change listener that records the new tab on the activity and makes sure the tab shows a
 * fragment. Each tab id has a fragment stack held by the activity. An empty stack gets a new root
 * fragment for one of five known ids, pushed with a final argument of true. A non-empty stack has
 * its top fragment pushed again with false. An unknown id with an empty stack gets no fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.fragment.AstroLabeFragment;
import com.belriria.xzds.fragment.FortuneFragment;
import com.belriria.xzds.fragment.MateFragment;
import com.belriria.xzds.fragment.MoreFragment;
import com.belriria.xzds.fragment.StarFriendsPKFragment;

import java.util.Stack;

public final class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    public MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        // The current tab is set before the stack lookup, so it changes even for unknown ids.
        MainActivity.setCurTab(activity, tabId);

        // Each tab id is expected to have a stack in this map; the raw casts assume the values are
        // Stack instances holding Fragments.
        if (((Stack) MainActivity.getMapStacks(activity).get(tabId)).size() == 0) {
            if (tabId.equals("tab_tag_fortune")) {
                FortuneFragment fortuneFragment = new FortuneFragment();
                activity.pushFragments(tabId, fortuneFragment, false, true);
            }
            else if (tabId.equals("tab_tag_astrolabe")) {
                AstroLabeFragment astroLabeFragment = new AstroLabeFragment();
                activity.pushFragments(tabId, astroLabeFragment, false, true);
            }
            else if (tabId.equals("tab_tag_star_PK")) {
                StarFriendsPKFragment starFriendsPKFragment = new StarFriendsPKFragment();
                activity.pushFragments(tabId, starFriendsPKFragment, false, true);
            }
            else if (tabId.equals("tab_tag_mate")) {
                MateFragment mateFragment = new MateFragment();
                activity.pushFragments(tabId, mateFragment, false, true);
            }
            else if (tabId.equals("tab_tag_more")) {
                MoreFragment moreFragment = new MoreFragment();
                activity.pushFragments(tabId, moreFragment, false, true);
            }
        }
        else {
            /*
             * The tab already has fragments on its stack: show the last one
             * again, without animation.
             */
            activity.pushFragments(tabId, (Fragment) ((Stack) MainActivity.getMapStacks(activity).get(tabId)).lastElement(), false, false);
        }

    }
}
