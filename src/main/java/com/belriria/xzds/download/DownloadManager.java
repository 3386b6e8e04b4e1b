/*
 * Contract for a download queue whose tasks are addressed by string id. Tasks are started, stopped
 * or removed singly or all together, and removal can also delete the target file. The queue
 * exposes loaded and loading file lists and accepts DownloadListener registrations.
 */
package com.belriria.xzds.download;

import java.util.List;

public interface DownloadManager {
	
	boolean start(String id);
	boolean startAll();
	boolean stop(String id);
	boolean stopAll();
	boolean remove(String id, boolean needDeleteTargetFile);
	boolean removeAll(boolean needDeleteTargetFile);
	List<DownloadFile> getLoadedFiles();
	List<DownloadFile> getLoadingFiles();
	
	boolean isManaged(String id);
	
	void registerDownloadListener(DownloadListener listener);
	void unregisterDownloadListener(DownloadListener listener);
	
}
