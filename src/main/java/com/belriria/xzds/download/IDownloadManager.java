package com.belriria.xzds.download;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of DownloadService. Declaration order matches transaction codes 1 to 11 in
 * IDownloadManager$Stub and DownloadManagerProxy.
 */
public interface IDownloadManager extends IInterface {

	boolean start(String id) throws RemoteException;

	boolean startAll() throws RemoteException;

	boolean stop(String id) throws RemoteException;

	boolean stopAll() throws RemoteException;

	boolean remove(String id, boolean needDeleteTargetFile) throws RemoteException;

	boolean removeAll(boolean needDeleteTargetFile) throws RemoteException;

	List<DownloadFile> getLoadingFiles() throws RemoteException;

	List<DownloadFile> getLoadedFiles() throws RemoteException;

	boolean isManaged(String id) throws RemoteException;

	void registerICallback(ICallback callback) throws RemoteException;

	void unregisterICallback(ICallback callback) throws RemoteException;
}
