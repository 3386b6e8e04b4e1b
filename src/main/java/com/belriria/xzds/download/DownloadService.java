/*
 * Hosts a DownloadManagerImpl in a Service and hands it to binding clients as the IDownloadManager
 * binder. onCreate builds the manager, registers a connectivity broadcast receiver and checks the
 * network once, stopping all tasks if offline. A start intent carrying the START_ALL_TASK command
 * resumes every task; other command values are ignored. The static setNetworkAvailable and
 * handleNetworkChange let code outside the instance update the shared networkAvailable flag and
 * re-run the offline check, so the flag must be set before that check runs.
 */
package com.belriria.xzds.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.belriria.xzds.download.impl.DownloadManagerImpl;

import unnamed.ConnectivityReceiver;

public class DownloadService extends Service {
	
	public static final String KEY_DOWNLOAD_COMMAND = "KEY_DOWNLOAD_COMMAND";
	public static final int KEY_CODE_DOWNLOAD_COMMAND_NA = 0;
	public static final int KEY_CODE_DOWNLOAD_COMMAND_START_SERVICE = 1;
	public static final int KEY_CODE_DOWNLOAD_COMMAND_START_ALL_TASK = 2;
	public static final String SERVICE_ACTION = "com.belriria.xzds.download.DownloadService";
	private DownloadManagerImpl downloadManager;
	private IDownloadManager.Stub binder;
	
	private boolean networkAvailable = false;
	
	// 广播监听网络变化
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	// 下载
	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs on the main thread, so the manager gets the main looper.
		downloadManager = new DownloadManagerImpl(getApplicationContext(), Looper.myLooper());
		// The manager is itself the Stub, so onBind hands every client the same object.
		binder = downloadManager;
		// 注册监听网络状态变化
		IntentFilter cf = new IntentFilter();
        cf.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, cf);
        
        networkAvailable = Utils.isNetworkAvailable(this);
        // Runs after the flag is read, so a service created offline stops tasks at once.
        stopDownloadsIfOffline();
	}

	// 启动下载
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int command = intent.getIntExtra(KEY_DOWNLOAD_COMMAND, KEY_CODE_DOWNLOAD_COMMAND_NA);
			if (command == KEY_CODE_DOWNLOAD_COMMAND_START_ALL_TASK) {
				downloadManager.startAll();
			}
		}
		// A null intent or one without the start-all command falls through to the base default.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate.
		unregisterReceiver(connectivityReceiver);
	}
	
	public static void handleNetworkChange(DownloadService service) {
		service.stopDownloadsIfOffline();
	}
	
	private void stopDownloadsIfOffline() {
		// Uses the stored flag rather than a fresh check, and when online it restarts nothing.
		if (!networkAvailable) {
			downloadManager.stopAll();
		}
	}
	
	public static void setNetworkAvailable(DownloadService service, boolean available) {
		service.networkAvailable = available;
	}
	
	/**
	 * Queries the system directly and leaves the stored flag untouched.
	 */
	public static boolean isNetworkAvailable(DownloadService service) {
		return Utils.isNetworkAvailable(service);
	}
	
	public void log(String message) {
		Log.d("DownloadService", "" + message);
	}
}
