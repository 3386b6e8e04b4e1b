/*
 * Parcelable creator for DownloadFile: each instance is rebuilt through DownloadFile's Parcel
 * constructor, and newArray returns an array of the requested length whose slots are null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.belriria.xzds.download.DownloadFile;

public final class DownloadFileCreator implements Parcelable.Creator<DownloadFile> {
	@Override
	public DownloadFile createFromParcel(Parcel paramParcel) {
		return new DownloadFile(paramParcel);
	}

	@Override
	public DownloadFile[] newArray(int paramInt) {
		return new DownloadFile[paramInt];
	}
}
