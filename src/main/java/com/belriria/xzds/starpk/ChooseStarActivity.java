/*
 * Shows the sign-picker layout with one button. Tapping it pops up a StarSelectorWindow anchored
 * to that button, and the selection listener built with this activity returns the result.
 */
package com.belriria.xzds.starpk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.ui.StarSelectorWindow;

import unnamed.StarSelectedListener;

/**
 * A sign picker: the chosen sign comes back as int extra "star" with RESULT_OK.
 */
public class ChooseStarActivity extends Activity implements View.OnClickListener {
    private StarSelectorWindow window;
    private View button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_choose_star);
        // The window is created once and reused for every tap.
        window = new StarSelectorWindow(this, new StarSelectedListener(this));
        button = findViewById(R.id.social_choose_star);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The window is anchored to the button view, so it pops up relative to it.
        window.show(button);
    }
}
