/*
 * A Handler that turns update message codes into a status notification. Each handled case builds
 * an Intent to MainActivity that carries the code under INTENT_FLAG, wraps it in a PendingIntent
 * with request code 1111 and FLAG_CANCEL_CURRENT, and posts a notification through
 * NotificationUtil. UPDATE_FINISH also starts the package installer on the downloaded APK. Codes
 * it does not know are ignored.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.belriria.util.NotificationUtil;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.download.UpdateService;
import com.belriria.xzds.simplecrypto.Constants;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class UpdateServiceHandler extends Handler
{
  final UpdateService service;

  public UpdateServiceHandler(UpdateService paramUpdateService)
  {
    this.service = paramUpdateService;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // One Intent is reused. In the finish path it is modified after the PendingIntent has already
    // captured it.
    Intent localIntent = new Intent();
    PendingIntent localPendingIntent;
    NotificationManager localNotificationManager;
    switch (paramMessage.what)
    {
    default:
      return;
    case UpdateService.UPDATE_CANCEL:
      // After posting, this case cancels the notification with id 1111 through
      // NotificationManager.
      localIntent.putExtra(UpdateService.INTENT_FLAG, UpdateService.UPDATE_CANCEL);
      localIntent.setClass(UpdateService.getAppContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Every case uses the same request code and component. FLAG_CANCEL_CURRENT therefore
      // discards the previous PendingIntent, and the new extras take effect.
      localPendingIntent = PendingIntent.getActivity(UpdateService.getAppContext(), 1111, localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
      NotificationUtil.getNotification(UpdateService.getAppContext(), 10, "更新取消", "星座大师更新", "更新已经取消", localPendingIntent, false);
      localNotificationManager = (NotificationManager)UpdateService.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
      localNotificationManager.cancel(1111);
      return;
    case UpdateService.UPDATE_ING:
      localIntent.putExtra(UpdateService.INTENT_FLAG, UpdateService.UPDATE_ING);
      // arg1 is the 0-100 percentage computed by UpdateDownloadThread.
      localIntent.putExtra(UpdateService.UPDATE_PROGRESS, paramMessage.arg1);
      localIntent.setClass(UpdateService.getAppContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localPendingIntent = PendingIntent.getActivity(UpdateService.getAppContext(), 1111, localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
      NotificationUtil.getNotification(UpdateService.getAppContext(), 10, "星座大师后台更新中", "星座大师软件更新", "下载进度" + paramMessage.arg1 + "%", localPendingIntent, false);
      return;
    case UpdateService.UPDATE_FAIL:
      localIntent.putExtra(UpdateService.INTENT_FLAG, UpdateService.UPDATE_FAIL);
      localIntent.setClass(UpdateService.getAppContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localPendingIntent = PendingIntent.getActivity(UpdateService.getAppContext(), 1111, localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
      NotificationUtil.getNotification(UpdateService.getAppContext(), 10, "星座大师更新提示", "星座大师软件更新", "更新失败，点击重试", localPendingIntent, false);
      return;
    // This case leaves the switch and runs the code below it.
    case UpdateService.UPDATE_FINISH:
    }
    localIntent.putExtra(UpdateService.INTENT_FLAG, UpdateService.UPDATE_FINISH);
    localIntent.setClass(UpdateService.getAppContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    localPendingIntent = PendingIntent.getActivity(UpdateService.getAppContext(), 1111, localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    NotificationUtil.getNotification(UpdateService.getAppContext(), 10, "星座大师更新提示", "星座大师软件更新", "更新完成，点击安装", localPendingIntent, false);
    // The APK is where UpdateDownloadThread saved it; the view intent goes to the installer, not MainActivity.
    File localFile = StorageUtils.getOwnCacheDirectory(UpdateService.getAppContext(), Constants.DOWNLOAD_PATH);
    // Clearing the component drops the MainActivity target set by setClass, so the system resolves
    // the target by action and type. The PendingIntent above still points to MainActivity.
    localIntent.setAction(Intent.ACTION_VIEW).setComponent(null);
    // setFlags replaces the earlier flags. FLAG_ACTIVITY_NEW_TASK is required when an activity is
    // started from a Service context.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Data and type must be set together, because setData alone would clear the type.
    localIntent.setDataAndType(Uri.fromFile(new File(localFile, "xzds.apk")), "application/vnd.android.package-archive");
    this.service.startActivity(localIntent);
  }
}
