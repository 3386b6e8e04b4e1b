/*
 * Runs an app update download as a background Android service and posts a progress notification
 * that opens MainActivity. Each start command clears the idle flag, shows the notification and
 * starts an UpdateDownloadThread given this service. Bound clients get an UpdateBinder that
 * returns the service instance. Static helpers expose the idle flag and handler, compare version
 * numbers, detect whether the service is running, and open the package installer for the
 * downloaded apk.
 */
package com.belriria.xzds.download;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.belriria.util.NotificationUtil;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.simplecrypto.Constants;
import com.belriria.xzds.util.CacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.List;

import unnamed.UpdateDownloadThread;
import unnamed.UpdateServiceHandler;

/**
 * 文件下载Service
 *
 */
@SuppressLint("HandlerLeak")
public class UpdateService extends Service{

	
	// 下载动作标志
	public static String INTENT_FLAG = "intentFlag";
	
	// 当前服务状态闲
	private boolean idle = true;
	
	// 文件下载处理
	private UpdateServiceHandler updateHandler;
	private Binder binder = new UpdateBinder(this);
	/**
	 * Set in onCreate and never cleared by this class, so it is null only before the first
	 * creation.
	 */
	private static Context appContext;
	public static Context getAppContext() {
		return appContext;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before onStartCommand runs, because downloadStart builds its intent and
		// notification with appContext.
		appContext = this;
		updateHandler = new UpdateServiceHandler(this);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start command, even one arriving while a download is running, starts another
		// thread; START_NOT_STICKY keeps the system from restarting the service after it is
		// killed.
		downloadStart();
		new UpdateDownloadThread(this).start();
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		idle = true;
		// Pending messages are dropped first so that UPDATE_CANCEL is the only message left in the
		// queue.
		updateHandler.removeCallbacksAndMessages(null);
		updateHandler.sendEmptyMessage(UPDATE_CANCEL);
	}
	
	
	public static boolean isIdle(UpdateService updateService) {
		return updateService.idle;
	}

	public static UpdateServiceHandler getUpdateHandler(UpdateService updateService) {
		return updateService.updateHandler;
	}

	
	/**
	 * 通知栏显示下载进度
	 */
	public void downloadStart() {
		idle = false;
		Intent updateIntent = new Intent();// 点击通知栏以后进入的界面
		updateIntent.putExtra(INTENT_FLAG, UPDATE_ING);
		updateIntent.putExtra(UPDATE_PROGRESS, 0);
		updateIntent.setClass(appContext, MainActivity.class).setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent that has the same
		// request code.
		PendingIntent pendingintent = PendingIntent.getActivity(appContext,
				1111, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationUtil.getNotification(appContext, 10,
				"星座大师后台更新中", "开始更新", "后台更新中", pendingintent, false);
	}
	
	public static final int UPDATE_ING = 1113;
	public static final int UPDATE_FAIL = 1114;
	public static final int UPDATE_FINISH = 1115;
	public static final int UPDATE_CANCEL = 1116;
	public static final String UPDATE_PROGRESS = "updateProgress";
	
	/**
	 * 安装应用
	 */
	public static void install(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File updateDir = StorageUtils.getOwnCacheDirectory(context, Constants.DOWNLOAD_PATH);
		
		// The apk path is fixed and not checked for existence before the installer is started.
		File updateFile = new File(updateDir, "xzds" + ".apk");
		intent.setDataAndType(Uri.fromFile(updateFile),
		"application/vnd.android.package-archive");
		context.startActivity(intent);
	}	
	
	/**
	 * 是否更新
	 */
	public static boolean checkUpdate(Context context, int version){
		// Strictly greater: a version equal to the cached one gives false; for example, 5 against
		// 4 gives true.
		if(version > CacheUtils.getCurVersion(context))
			return true;
		return false;
	}
	
	public static boolean isServiceRun(Context context){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 300 running services are scanned, matched by full class name.
		List<RunningServiceInfo> runs = am.getRunningServices(300);
		for(RunningServiceInfo run:runs){
			if (run.service.getClassName().equals(UpdateService.class.getName())) {
				return true;
			}
		}
		return false;
	}
	
	public String apkpath = "";
	public static String name = "com.wifigx.wifishare.service.UpdateService";

	public static class UpdateBinder extends Binder {

		final UpdateService service;
		
		public UpdateBinder(UpdateService service){
			this.service = service;
		}
		
		public UpdateService getService(){
			return service;
		}
	}
}
