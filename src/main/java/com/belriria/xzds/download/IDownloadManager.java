/*
 * Defines the binder contract clients use to start, stop, remove and list downloads and to
 * register for callbacks. A client calls through the proxy, which writes a transaction code and
 * the arguments. Stub.onTransact reads them in the same order, calls the implementing method, and
 * writes back a no-exception marker and the result. Booleans cross the binder as ints, 1 for true.
 */
package com.belriria.xzds.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import unnamed.DownloadManagerProxy;

/**
 * Binder interface of DownloadService. Declaration order matches transaction codes 1 to 11 in
 * IDownloadManager.Stub and DownloadManagerProxy.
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

	/**
	 * Receiving side of IDownloadManager. Maps transaction codes 1 to 11 onto its methods, reading
	 * arguments in the order DownloadManagerProxy writes them.
	 */
	public static abstract class Stub extends Binder implements IDownloadManager {

		private static final String DESCRIPTOR = "com.belriria.xzds.download.IDownloadManager";

		public Stub() {
			// Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
			// it when caller and service share a process.
			this.attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Null gives null. A same-process binder returns the object itself; any other binder is
		 * wrapped in DownloadManagerProxy.
		 */
		public static IDownloadManager asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return (local instanceof IDownloadManager) ? (IDownloadManager) local : new DownloadManagerProxy(binder);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Answers the framework's descriptor query without checking the interface token.
			if (code == IBinder.INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Unknown codes go to Binder, which handles its other system transactions.
			if (code < 1 || code > 11) {
				return super.onTransact(code, data, reply, flags);
			}
			// Throws if the caller's interface token is not DESCRIPTOR, so a parcel meant for
			// another interface is refused.
			data.enforceInterface(DESCRIPTOR);
			boolean result = false;
			switch (code) {
			case 1:
				result = start(data.readString());
				break;
			case 2:
				result = startAll();
				break;
			case 3:
				result = stop(data.readString());
				break;
			case 4:
				result = stopAll();
				break;
			case 5:
				// Arguments are read in the order they were written: the id string first, then the
				// flag as an int, where any nonzero value is true.
				result = remove(data.readString(), data.readInt() != 0);
				break;
			case 6:
				result = removeAll(data.readInt() != 0);
				break;
			case 7:
				// List results skip the shared boolean tail below. The no-exception marker must
				// precede the list for the proxy to read it.
				reply.writeNoException();
				reply.writeTypedList(getLoadingFiles());
				return true;
			case 8:
				reply.writeNoException();
				reply.writeTypedList(getLoadedFiles());
				return true;
			case 9:
				result = isManaged(data.readString());
				break;
			case 10:
				// The callback binder is wrapped back into an ICallback so the manager can call
				// into the client.
				registerICallback(ICallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case 11:
				unregisterICallback(ICallback.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			// Shared tail for the boolean methods, e.g. stop returning true is written as 1.
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
	}
}
