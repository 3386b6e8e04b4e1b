/*
 * Holds one byte range of a download and the count of its bytes already written. BlockDownloader
 * advances that count and derives its resume offset from start plus loaded.
 */
package com.belriria.xzds.download.impl;

import com.belriria.xzds.download.DownloadFile;

/**
 * A byte range [startPos, endPos) of a DownloadFile and how much of it is loaded. An endPos below
 * 0 means the length is unknown: the range runs to the end of the stream.
 */
public class DownloadBlock {

	private final DownloadFile downloadFile;
	private final String url;
	private final long startPos;
	private final long endPos;
	/**
	 * Volatile: the downloading thread writes it, and other threads read it for progress.
	 */
	private volatile long loadedSize;

	public DownloadBlock(DownloadFile downloadFile, String url, long startPos, long endPos, int index) {
		this.downloadFile = downloadFile;
		this.url = url;
		this.startPos = startPos;
		this.endPos = endPos;
	}

	public boolean isCompleteLoad() {
		// Complete once the loaded bytes cover the range, e.g. start 1000 and end 3000 need 2000
		// bytes. A block of unknown length never reports complete.
		return endPos >= 0 && loadedSize >= endPos - startPos;
	}

	public long getLoadedSize() {
		return loadedSize;
	}

	void setLoadedSize(long loadedSize) {
		this.loadedSize = loadedSize;
	}

	DownloadFile getDownloadFile() {
		return downloadFile;
	}

	String getUrl() {
		return url;
	}

	long getStartPos() {
		return startPos;
	}

	long getEndPos() {
		return endPos;
	}
}
