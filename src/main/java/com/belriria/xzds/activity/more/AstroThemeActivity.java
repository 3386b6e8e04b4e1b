/*
 * Lists two skins and checks the one in use. Tapping a row stores that skin through
 * AstroSkinContext.setSkin, which re-skins the open screens.
 */
package com.belriria.xzds.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.ui.SkinArrayAdapter;

import java.util.Arrays;

/**
 * Skin picker: the default skin and "skin2". The choice re-skins every open screen and is kept.
 */
public class AstroThemeActivity extends MoreBaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * The order matches the rows given to the adapter: row 0 is the default skin and row 1 is
	 * "skin2".
	 */
	private static final String[] SKINS = {AstroSkinContext.SKIN_DEFAULT, AstroSkinContext.SKIN_2};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new SkinArrayAdapter(this, android.R.layout.simple_list_item_single_choice,
				Arrays.asList(getString(R.string.theme_default), getString(R.string.theme_second))));
		// Any stored value other than "skin2" checks row 0.
		listView.setItemChecked(SKINS[1].equals(AstroSkinContext.getSkin(this)) ? 1 : 0, true);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected int getTitleRes() {
		return R.string.theme_title;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AstroSkinContext.setSkin(this, SKINS[position]);
	}
}
