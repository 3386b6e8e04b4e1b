/*
 * Forwards a button tap on the import-friend screen to the activity's handleButtonClick.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.starpk.ImportFriendActivity;

public final class ImportFriendClickListener implements View.OnClickListener
{
	final ImportFriendActivity activity;
	
	public ImportFriendClickListener(ImportFriendActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	 public final void onClick(View v) {
		ImportFriendActivity.handleButtonClick(activity);
	 }
}
