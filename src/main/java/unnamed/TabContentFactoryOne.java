/*
 * Tab content factory that hands back the activity's existing realtabcontent view for any tag,
 * never creating a view.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;

public final class TabContentFactoryOne implements TabHost.TabContentFactory {
    final MainActivity activity;

    public TabContentFactoryOne(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View createTabContent(String tag) {
        return activity.findViewById(R.id.realtabcontent);
    }
}
