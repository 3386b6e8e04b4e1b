/*
 * On every broadcast, asks the service whether the network is up, logs and stores that answer,
 * then calls handleNetworkChange.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belriria.xzds.download.DownloadService;

/**
 * Stores the live network state in the service, then lets it stop all downloads when offline.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
	final DownloadService service;

	public ConnectivityReceiver(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is never read; the state comes from the service's own check, so any broadcast
		// triggers a fresh one.
		boolean available = DownloadService.isNetworkAvailable(service);
		service.log("network available: " + available);
		DownloadService.setNetworkAvailable(service, available);
		DownloadService.handleNetworkChange(service);
	}
}
