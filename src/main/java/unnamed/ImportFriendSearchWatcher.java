/*
 * Switches the import screen between its empty and filled layouts as the search field gains or
 * loses text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belriria.xzds.starpk.ImportFriendActivity;

public final class ImportFriendSearchWatcher implements TextWatcher
{
	final ImportFriendActivity activity;
	
	public ImportFriendSearchWatcher(ImportFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any text at all, even a single space, counts as filled; only an empty field brings back
        // the empty layout.
        if (s.length() > 0) {
            ImportFriendActivity.getFilledStateView(activity).setVisibility(View.VISIBLE);
            ImportFriendActivity.getEmptyStateView(activity).setVisibility(View.GONE);
            return;
        }
        ImportFriendActivity.getFilledStateView(activity).setVisibility(View.GONE);
        ImportFriendActivity.getEmptyStateView(activity).setVisibility(View.VISIBLE);
    }
}
