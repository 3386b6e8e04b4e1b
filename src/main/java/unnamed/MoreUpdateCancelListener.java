/*
 * Dialog button listener for the more fragment whose click does nothing beyond what the dialog
 * itself does.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.fragment.MoreFragment;

public final class MoreUpdateCancelListener implements
        DialogInterface.OnClickListener {
    
    final MoreFragment fragment;
    
    public MoreUpdateCancelListener(MoreFragment fragment) {
        
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
