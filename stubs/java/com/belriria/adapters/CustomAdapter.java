// Stand-in for the AdBanme ad SDK's custom-ad adapter: displays nothing.
package com.belriria.adapters;

import com.belriria.AdBanmeLayout;

import java.lang.ref.WeakReference;

public class CustomAdapter {
	public WeakReference<AdBanmeLayout> adBanmeLayoutReference;

	public void displayCustom() {
	}
}
