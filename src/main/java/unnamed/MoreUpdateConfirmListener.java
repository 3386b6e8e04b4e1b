package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.belriria.xzds.fragment.MoreFragment;

public final class MoreUpdateConfirmListener implements
        DialogInterface.OnClickListener {
    
    final MoreFragment fragment;
    
    public MoreUpdateConfirmListener(MoreFragment fragment) {
        
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // Starts the update service through its action name, so the manifest must declare a
        // matching action.
        intent.setAction("com.belriria.xzds.download.UpdateService");

        MoreFragment.getHostContext(fragment).startService(intent);
    }
}
