/*
 * Describes one download so it can cross the binder between the download service and its clients.
 * The manager fills in the source URL and save directory, the transfer sets the name and sizes,
 * and getFile() joins directory and name into the target path. Parceling writes and reads the five
 * fields in one fixed order.
 */
package com.belriria.xzds.download;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import unnamed.DownloadFileCreator;

/**
 * One download: source URL, file name, sizes and the directory the file is saved in. The Parcel
 * constructor, writeToParcel and readFromParcel keep the same field order.
 */
public class DownloadFile implements Parcelable {

	public static final Parcelable.Creator<DownloadFile> CREATOR = new DownloadFileCreator();

	private String sourceUrl;
	private String fileName;
	private String saveDir;
	/**
	 * Volatile because a block thread sets it when a stream ends without a known length, while
	 * other threads read it for progress.
	 */
	private volatile long fileSize;
	private long loadedSize;

	public DownloadFile() {
	}

	public DownloadFile(String sourceUrl, String saveDir) {
		this.sourceUrl = sourceUrl;
		this.saveDir = saveDir;
	}

	public DownloadFile(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads three strings and then two longs, in the order writeToParcel wrote them. Reordering
	 * either side corrupts every field after the change.
	 */
	public void readFromParcel(Parcel in) {
		sourceUrl = in.readString();
		fileName = in.readString();
		saveDir = in.readString();
		fileSize = in.readLong();
		loadedSize = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(sourceUrl);
		out.writeString(fileName);
		out.writeString(saveDir);
		out.writeLong(fileSize);
		out.writeLong(loadedSize);
	}

	@Override
	public int describeContents() {
		// 0 means nothing here needs special parcel handling such as file descriptors.
		return 0;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getLoadedSize() {
		return loadedSize;
	}

	public void setLoadedSize(long loadedSize) {
		this.loadedSize = loadedSize;
	}

	/** The target file, or null while the name or directory is unknown. */
	public File getFile() {
		if (saveDir == null || fileName == null) {
			return null;
		}
		return new File(saveDir, fileName);
	}
}
