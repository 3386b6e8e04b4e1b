/*
 * A client-side Binder proxy for IDownloadManager that forwards each call to the wrapped binder as
 * a blocking transaction, using codes 1 to 11 in declaration order. Each call writes the
 * IDownloadManager token, then its arguments, then transacts, then calls readException. Booleans
 * travel as ints: true is sent as 1, and any nonzero reply counts as true. The two list queries
 * rebuild DownloadFile objects through DownloadFile.CREATOR. The register calls pass the
 * callback's binder, so the other side can call back through it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.belriria.xzds.download.DownloadFile;
import com.belriria.xzds.download.ICallback;
import com.belriria.xzds.download.IDownloadManager;

import java.util.List;

public final class DownloadManagerProxy
  implements IDownloadManager
{
  /**
   * Shared by every method. Nothing here resets or swaps it after construction.
   */
  private IBinder remoteBinder;

  public DownloadManagerProxy(IBinder paramIBinder)
  {
    this.remoteBinder = paramIBinder;
  }

  @Override
  public final IBinder asBinder() {
    return this.remoteBinder;
  }

  @Override
  public final boolean start(String paramString)
    throws RemoteException
  {
    // Starts true and flips to false on a zero reply. The default-false methods give the same
    // mapping: zero is false, anything else is true. If transact or readException throws, the
    // exception propagates, so the initial value is never returned on failure.
    boolean bool = true;
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      // A null string is allowed here; writeString records it as null.
      localParcel1.writeString(paramString);
      this.remoteBinder.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // For example, a reply int of 0 yields false, and 1 or 7 yields true.
      if (0 == localParcel2.readInt())
        bool = false;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return bool;
  }

  @Override
  public final boolean startAll()
    throws RemoteException
  {
    boolean bool = false;
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      this.remoteBinder.transact(2, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // This read comes after readException, so it only happens when no exception was reported.
      int i = localParcel2.readInt();
      if (0 != i)
        bool = true;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return bool;
  }

  @Override
  public final boolean stop(String paramString)
    throws RemoteException
  {
    boolean bool = false;
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      localParcel1.writeString(paramString);
      this.remoteBinder.transact(3, localParcel1, localParcel2, 0);
      localParcel2.readException();
      int i = localParcel2.readInt();
      if (0 != i)
        bool = true;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return bool;
  }

  @Override
  public final boolean stopAll()
    throws RemoteException
  {
    boolean bool = false;
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      this.remoteBinder.transact(4, localParcel1, localParcel2, 0);
      localParcel2.readException();
      int i = localParcel2.readInt();
      if (0 != i)
        bool = true;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return bool;
  }

  @Override
  public final boolean remove(String paramString, boolean paramBoolean)
    throws RemoteException
  {
    boolean bool = true;
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      localParcel1.writeString(paramString);
      // Encodes the flag as 1 for true and 0 for false, which is the usual AIDL boolean layout.
      localParcel1.writeInt(!paramBoolean ? 0 : 1);
      this.remoteBinder.transact(5, localParcel1, localParcel2, 0);
      localParcel2.readException();

      int i = localParcel2.readInt();
      if (0 == i)
        bool = false;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return bool;
  }

  @Override
  public final boolean removeAll(boolean paramBoolean)
    throws RemoteException
  {
    boolean bool = true;
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      // Only the flag is sent. There is no key string, unlike remove.
      localParcel1.writeInt(!paramBoolean ? 0 : 1);
      this.remoteBinder.transact(6, localParcel1, localParcel2, 0);
      localParcel2.readException();
      int i = localParcel2.readInt();
      if (0 == i)
        bool = false;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return bool;
  }

  @Override
  public final List<DownloadFile> getLoadingFiles()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      this.remoteBinder.transact(7, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // Reads a count and then that many elements. A negative count gives null rather than an
      // empty list, so callers may see either.
      List<DownloadFile> localList = localParcel2.createTypedArrayList(DownloadFile.CREATOR);
      // The list is fully built before finally recycles the reply parcel, so returning from inside
      // try is sound.
      return localList;
    } finally {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final List<DownloadFile> getLoadedFiles()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      this.remoteBinder.transact(8, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // Same decoding as getLoadingFiles, under code 8.
      List<DownloadFile> localList = localParcel2.createTypedArrayList(DownloadFile.CREATOR);
      return localList;
    } finally {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final boolean isManaged(String paramString)
    throws RemoteException
  {
    boolean bool = false;
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      localParcel1.writeString(paramString);
      this.remoteBinder.transact(9, localParcel1, localParcel2, 0);
      localParcel2.readException();
      int i = localParcel2.readInt();
      if (0 != i)
        bool = true;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return bool;
  }

  @Override
  public final void registerICallback(ICallback paramICallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      IBinder localIBinder;
      // A null callback is sent as a null binder instead of throwing.
      if (paramICallback != null)
        localIBinder = paramICallback.asBinder();
      else
        localIBinder = null;
      // Sends the live binder object itself, not a copy of its state, so the other side can invoke
      // it.
      localParcel1.writeStrongBinder(localIBinder);
      this.remoteBinder.transact(10, localParcel1, localParcel2, 0);
      localParcel2.readException();
    } finally {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void unregisterICallback(ICallback paramICallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.IDownloadManager");
      IBinder localIBinder;
      if (paramICallback != null)
        localIBinder = paramICallback.asBinder();
      else
        localIBinder = null;
      // Sends the same asBinder() object that registration sends, under code 11.
      localParcel1.writeStrongBinder(localIBinder);
      this.remoteBinder.transact(11, localParcel1, localParcel2, 0);
      localParcel2.readException();
    } finally {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
