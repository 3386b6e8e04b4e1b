/*
 * Shows a header bar that callers switch between a titled bar with a left return button and a
 * plain titled bar. onCreateView must run first, since it alone sets headerBar and every setter
 * dereferences it.
 */
package com.belriria.xzds.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belriria.xzds.R;
import com.belriria.xzds.ui.CommonHeaderBarResult;

public class MateHeadFragment extends Fragment {

    private CommonHeaderBarResult headerBar;

    boolean visible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not applied by the
        // inflater.
        View view = inflater.inflate(R.layout.fragment_mate_header, null);
        headerBar = (CommonHeaderBarResult) view
                .findViewById(R.id.header_bar);
        headerBar.setTitle(R.string.text_mate);

        return view;
    }

    private void setHeaderTitle(String title) {
        headerBar.setTitle(title);
    }

    /**
     * Sets the title, adds the return icon on the left and sends its taps to the given listener;
     * either setHeader overload removes that left view again.
     */
    public void setHeaderBut(CommonHeaderBarResult.OnNavigationListener headerNavListener,
                             String title) {
        setHeaderTitle(title);
        headerBar.addFromLeft(R.drawable.ic_action_return_style_1);
        headerBar.setOnNavigationListener(headerNavListener);
    }

    public void setHeader(String title) {
        setHeaderTitle(title);
        headerBar.removeLeftNavViews();
    }

    public void setHeader(int resId) {
        headerBar.setTitle(resId);
        headerBar.removeLeftNavViews();
    }


}
