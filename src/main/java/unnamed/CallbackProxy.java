/*
 * A client-side Binder proxy that turns each ICallback method into one synchronous transact call
 * on the wrapped binder, using transaction codes 1 to 7 in declaration order. Every call first
 * writes the interface token so the receiving side can check the descriptor, then any arguments.
 * After the call, readException rethrows any exception that was written into the reply. Both
 * parcels come from the pool and are recycled in finally on every path, a thrown exception
 * included.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.belriria.xzds.download.DownloadFile;
import com.belriria.xzds.download.ICallback;

public final class CallbackProxy
  implements ICallback
{
  /**
   * The only state. Every method transacts through it, and asBinder hands it back as-is.
   */
  private IBinder remoteBinder;

  public CallbackProxy(IBinder paramIBinder) {
    this.remoteBinder = paramIBinder;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remoteBinder;
  }

  @Override
  public final void onDownloadFileStatusChanged(DownloadFile paramDownloadFile)
    throws RemoteException
  {
    // Data parcel is localParcel1 and reply parcel is localParcel2. Flag 0 makes transact block
    // until the reply is filled.
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      // No DownloadFile data is written. Only the token goes out under code 1.
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.ICallback");
      this.remoteBinder.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // A nonzero int in the reply means DownloadFile fields follow, and they are read into the
      // caller's object. Zero leaves that object untouched. A null argument fails here only when
      // the flag is nonzero.
      if (0 != localParcel2.readInt())
        paramDownloadFile.readFromParcel(localParcel2);
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void onDownloadFileAdd(DownloadFile paramDownloadFile)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.ICallback");
      // Same pattern as the status callback, under code 2.
      this.remoteBinder.transact(2, localParcel1, localParcel2, 0);
      localParcel2.readException();
      if (0 != localParcel2.readInt())
        paramDownloadFile.readFromParcel(localParcel2);
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void onDownloadFileFetchDetailInfoFromNet(DownloadFile paramDownloadFile)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.ICallback");
      // Code 3, same reply handling.
      this.remoteBinder.transact(3, localParcel1, localParcel2, 0);
      localParcel2.readException();
      if (0 != localParcel2.readInt())
        paramDownloadFile.readFromParcel(localParcel2);
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void onDownloadFileRemove(DownloadFile paramDownloadFile)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.ICallback");
      // Code 4, same reply handling.
      this.remoteBinder.transact(4, localParcel1, localParcel2, 0);
      localParcel2.readException();
      if (0 != localParcel2.readInt())
        paramDownloadFile.readFromParcel(localParcel2);
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void onProgress(String paramString, long paramLong1, long paramLong2, int paramInt)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.ICallback");
      // The receiver must read in this exact order: string, long, long, int. Nothing is read back
      // except a possible exception.
      localParcel1.writeString(paramString);
      localParcel1.writeLong(paramLong1);
      localParcel1.writeLong(paramLong2);
      localParcel1.writeInt(paramInt);
      this.remoteBinder.transact(5, localParcel1, localParcel2, 0);
      localParcel2.readException();
    } finally {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void onDownloadSuccess(String paramString)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.ICallback");
      localParcel1.writeString(paramString);
      // Code 6. The payload is the single string.
      this.remoteBinder.transact(6, localParcel1, localParcel2, 0);
      localParcel2.readException();
    } finally {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void onDownloadFailed(String paramString, int paramInt1, int paramInt2)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.belriria.xzds.download.ICallback");
      // Order on the wire is the string, then the two ints in parameter order, under code 7.
      localParcel1.writeString(paramString);
      localParcel1.writeInt(paramInt1);
      localParcel1.writeInt(paramInt2);
      this.remoteBinder.transact(7, localParcel1, localParcel2, 0);
      localParcel2.readException();
    } finally {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
