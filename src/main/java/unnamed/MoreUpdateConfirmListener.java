/*
 * On a dialog button click, starts UpdateService through the more fragment's host context, using
 * both an explicit component and the service's action name. Which button was pressed is not
 * checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.belriria.xzds.download.UpdateService;
import com.belriria.xzds.fragment.MoreFragment;

public final class MoreUpdateConfirmListener implements
        DialogInterface.OnClickListener {
    
    final MoreFragment fragment;
    
    public MoreUpdateConfirmListener(MoreFragment fragment) {
        
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Starts the update service explicitly, with its action name.
        Intent intent = new Intent(MoreFragment.getHostContext(fragment), UpdateService.class);
        intent.setAction("com.belriria.xzds.download.UpdateService");

        MoreFragment.getHostContext(fragment).startService(intent);
    }
}
