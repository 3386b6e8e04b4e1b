/*
 * A worker thread that downloads the update APK from the URL ServerAPI supplies into a fixed file
 * in the app's own cache directory. It posts UPDATE_ING percentages to the service's handler while
 * reading. At end of stream, it accepts the file only if its signature set matches the installed
 * app's, sending UPDATE_FINISH. Otherwise it deletes the file and sends UPDATE_FAIL. Errors also
 * send UPDATE_FAIL. The loop checks UpdateService.isIdle after each write and stops without any
 * message when that returns true.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Message;

import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.download.UpdateService;
import com.belriria.xzds.simplecrypto.Constants;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public final class UpdateDownloadThread extends Thread
{
  final UpdateService service;

  public UpdateDownloadThread(UpdateService paramUpdateService)
  {
    this.service = paramUpdateService;
  }

  @Override
  public final void run()
  {
    HttpURLConnection localHttpURLConnection = null;
    InputStream localInputStream = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      // Holds the last percentage reported, so each value is posted at most once in a row.
      int lastPercent = 0;
      String apkUrl = ServerAPI.getUpdateApk(UpdateService.getAppContext());
      localHttpURLConnection = (HttpURLConnection)new URL(apkUrl).openConnection();
      localHttpURLConnection.connect();
      int contentLength = localHttpURLConnection.getContentLength();
      localInputStream = localHttpURLConnection.getInputStream();
      File cacheDir = StorageUtils.getOwnCacheDirectory(UpdateService.getAppContext(), Constants.DOWNLOAD_PATH);
      File apkFile = new File(cacheDir, "xzds.apk");
      if (apkFile.exists())
        apkFile.delete();
      localFileOutputStream = new FileOutputStream(apkFile);
      // Bytes are copied in chunks of up to 512.
      byte[] buffer = new byte[512];
      int received = 0;
      while (true)
      {
        // read returns -1 at end of stream. The guard below keeps -1 out of the running total.
        int count = localInputStream.read(buffer);
        if (count > 0)
          received += count;
        // For example, contentLength 2000 and received 1024 give 1024 / 2000 * 100 = 51.2, which
        // truncates to 51.
        int percent = (int)((float)received / contentLength * 100.0F);
        // only report when the percentage changes, and only of a known length (contentLength is -1 without one)
        if (contentLength > 0 && percent != lastPercent)
        {
          Message localMessage = new Message();
          localMessage.what = UpdateService.UPDATE_ING;
          localMessage.arg1 = percent;
          UpdateService.getUpdateHandler(this.service).sendMessage(localMessage);
        }
        else
        {
          // Keeps percent equal to lastPercent, so the assignment at the bottom leaves lastPercent
          // unchanged.
          percent = lastPercent;
        }
        if (count <= 0)
        {
          // Closed here so all bytes are on disk before the archive is parsed. The closeSilently
          // call in finally is then a second close, which FileOutputStream allows.
          localFileOutputStream.close();
          if (hasOwnSignature(apkFile))
          {
            UpdateService.getUpdateHandler(this.service).sendEmptyMessage(UpdateService.UPDATE_FINISH);
          }
          else
          {
            apkFile.delete();
            UpdateService.getUpdateHandler(this.service).sendEmptyMessage(UpdateService.UPDATE_FAIL);
          }
          break;
        }
        localFileOutputStream.write(buffer, 0, count);
        // A true result ends the loop with no finish or fail message.
        if (UpdateService.isIdle(this.service))
          break;
        lastPercent = percent;
      }
      return;
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      // Both exception types are subclasses of IOException, so they must be caught before it. All
      // three catches send the same UPDATE_FAIL.
      localFileNotFoundException.printStackTrace();
      UpdateService.getUpdateHandler(this.service).sendEmptyMessage(UpdateService.UPDATE_FAIL);
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
      UpdateService.getUpdateHandler(this.service).sendEmptyMessage(UpdateService.UPDATE_FAIL);
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      UpdateService.getUpdateHandler(this.service).sendEmptyMessage(UpdateService.UPDATE_FAIL);
    }
    finally
    {
      // Closed on every way out, an I/O error halfway included.
      IoUtils.closeSilently(localFileOutputStream);
      IoUtils.closeSilently(localInputStream);
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
  }

  /**
   * Returns true only when the archive parses, has signatures, and its signature set equals the
   * installed package's. Order and duplicates are ignored. An archive that cannot be read yields
   * null from getPackageArchiveInfo and so returns false.
   */
  private static boolean hasOwnSignature(File paramFile)
  {
    try
    {
      Context localContext = UpdateService.getAppContext();
      PackageManager localPackageManager = localContext.getPackageManager();
      PackageInfo localArchiveInfo = localPackageManager.getPackageArchiveInfo(paramFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
      if (localArchiveInfo == null || localArchiveInfo.signatures == null || localArchiveInfo.signatures.length == 0)
        return false;
      PackageInfo localOwnInfo = localPackageManager.getPackageInfo(localContext.getPackageName(), PackageManager.GET_SIGNATURES);
      if (localOwnInfo.signatures == null || localOwnInfo.signatures.length == 0)
        return false;
      return new HashSet<Signature>(Arrays.asList(localArchiveInfo.signatures)).equals(new HashSet<Signature>(Arrays.asList(localOwnInfo.signatures)));
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      // Only getPackageInfo for the app's own package name throws this.
      localNameNotFoundException.printStackTrace();
      return false;
    }
  }
}
