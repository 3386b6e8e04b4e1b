package com.belriria.xzds.download;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Extends IInterface so it can cross Binder. Each call may reach another process and fail with
 * RemoteException.
 */
public interface ICallback extends IInterface {

	/**
	 * Declaration order matches transaction codes 1 to 7 in ICallback$Stub; keep them in step.
	 */
	public void onDownloadFileStatusChanged(DownloadFile file)
			throws RemoteException;

	public void onDownloadFileAdd(com.belriria.xzds.download.DownloadFile file)
			throws RemoteException;

	public void onDownloadFileFetchDetailInfoFromNet(
			com.belriria.xzds.download.DownloadFile file) throws RemoteException;

	public void onDownloadFileRemove(com.belriria.xzds.download.DownloadFile file)
			throws RemoteException;

	public void onProgress(String id, long downloadSize, long totalSize,
			int percentage) throws RemoteException;

	public void onDownloadSuccess(String id) throws RemoteException;

	public void onDownloadFailed(String id, int reason, int percentage)
			throws RemoteException;
}
