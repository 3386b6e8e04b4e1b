/*
 * A hand-written Binder interface that delivers download events to listener objects, locally or
 * across processes. Stub is the receiving end. asInterface returns the same-process object when
 * one is registered under the descriptor, and otherwise wraps the binder in CallbackProxy.
 * onTransact maps codes 1 to 7 to the seven callbacks. The sending side and this dispatcher must
 * agree on the descriptor string, the code numbering and the order of parcel fields.
 */
package com.belriria.xzds.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import unnamed.CallbackProxy;

public interface ICallback extends IInterface {

	/**
	 * Declaration order matches transaction codes 1 to 7 in ICallback.Stub; keep them in step.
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

	public static abstract class Stub extends Binder implements ICallback {

		public Stub() {
			// Registers this object under the descriptor so queryLocalInterface finds it for
			// same-process callers.
			this.attachInterface(this, "com.belriria.xzds.download.ICallback");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static ICallback asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface("com.belriria.xzds.download.ICallback");
			// Also falls back to the proxy when the local object found is not an ICallback.
			return ((local == null) || !(local instanceof ICallback)) ? new CallbackProxy(binder) : (ICallback) local;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case 1: {
				data.enforceInterface("com.belriria.xzds.download.ICallback");
				// Codes 1 to 4 read only the interface token from data. The handler gets a freshly
				// built DownloadFile, which is written back into reply after a leading 1, the
				// usual non-null marker.
				DownloadFile download = new DownloadFile();
				this.onDownloadFileStatusChanged(download);
				reply.writeNoException();
				reply.writeInt(1);
				download.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case 2: {
				data.enforceInterface("com.belriria.xzds.download.ICallback");
				DownloadFile file = new DownloadFile();
				this.onDownloadFileAdd(file);
				reply.writeNoException();
				reply.writeInt(1);
				file.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case 3: {
				data.enforceInterface("com.belriria.xzds.download.ICallback");
				DownloadFile file = new DownloadFile();
				this.onDownloadFileFetchDetailInfoFromNet(file);
				reply.writeNoException();
				reply.writeInt(1);
				file.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case 4: {
				data.enforceInterface("com.belriria.xzds.download.ICallback");
				DownloadFile file = new DownloadFile();
				this.onDownloadFileRemove(file);
				reply.writeNoException();
				reply.writeInt(1);
				file.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case 5: {
				data.enforceInterface("com.belriria.xzds.download.ICallback");
				// Java evaluates arguments left to right, so the fields are read as id,
				// downloadSize, totalSize, percentage, and the sender must write them in that
				// order.
				this.onProgress(data.readString(), data.readLong(), data.readLong(), data.readInt());
				reply.writeNoException();
				return true;
			}
			case 6: {
				data.enforceInterface("com.belriria.xzds.download.ICallback");
				this.onDownloadSuccess(data.readString());
				reply.writeNoException();
				return true;
			}
			case 7: {
				data.enforceInterface("com.belriria.xzds.download.ICallback");
				// Reads id, then reason, then percentage, both ints in that order.
				this.onDownloadFailed(data.readString(), data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			}
			// Answers descriptor queries from remote callers.
			case IBinder.INTERFACE_TRANSACTION: {
				reply.writeString("com.belriria.xzds.download.ICallback");
				return true;
			}
			}
			// Unknown codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

	}
}
