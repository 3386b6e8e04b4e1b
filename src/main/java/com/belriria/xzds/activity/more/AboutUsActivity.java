/*
 * Shows the app name and its version name as one text block in the shared More-screen frame.
 */
package com.belriria.xzds.activity.more;

import android.os.Bundle;

import com.belriria.xzds.R;
import com.belriria.xzds.common.Utils;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends MoreBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The version comes from Utils.getAppVersionName and is put into the about_version format
		// string.
		showText(getString(R.string.app_name) + "\n" + getString(R.string.about_version, Utils.getAppVersionName(this)));
	}

	@Override
	protected int getTitleRes() {
		return R.string.about_title;
	}
}
