/*
 * Implements the download service's binder interface. Client calls on binder threads create,
 * start, stop and remove DownloadTasks keyed by source URL, and tasks report back through
 * TaskListener from their own threads. Loading tasks live in one map, and finished files move to a
 * second map in onDownloadDone. Both maps are guarded by this object's lock, held only briefly,
 * with task calls and file deletion done outside it. Every change becomes an Event posted to the
 * handler's looper, which fans it out to the registered callbacks.
 */
package com.belriria.xzds.download.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.belriria.xzds.download.DownloadConfig;
import com.belriria.xzds.download.DownloadFile;
import com.belriria.xzds.download.ICallback;
import com.belriria.xzds.download.IDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download service's manager: one DownloadTask per source URL, files saved in the app's
 * "download" directory. Registered ICallbacks are told of every change on the given looper.
 */
public class DownloadManagerImpl extends IDownloadManager.Stub implements DownloadTask.TaskListener {

	/**
	 * One callback invocation. The lambdas in this class implement it so dispatch can replay it
	 * for each client.
	 */
	private interface Event {
		void send(ICallback callback) throws RemoteException;
	}

	private final Context context;
	private final Handler handler;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * LinkedHashMap keeps insertion order, so the lists returned to clients follow the order
	 * downloads were added.
	 */
	private final Map<String, DownloadTask> loading = new LinkedHashMap<String, DownloadTask>();
	private final Map<String, DownloadFile> loaded = new LinkedHashMap<String, DownloadFile>();
	/**
	 * Copy-on-write lets dispatch iterate while a failing callback, or a register or unregister
	 * from a binder thread, changes the list.
	 */
	private final List<ICallback> callbacks = new CopyOnWriteArrayList<ICallback>();

	public DownloadManagerImpl(Context context, Looper looper) {
		this.context = context;
		this.handler = new Handler(looper);
	}

	private String saveDir() {
		// Uses external app storage when available, else the internal files dir; mkdirs does
		// nothing when the directory already exists.
		File dir = context.getExternalFilesDir("download");
		if (dir == null) {
			dir = new File(context.getFilesDir(), "download");
		}
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	private void dispatch(final Event event) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (ICallback callback : callbacks) {
					try {
						event.send(callback);
					} catch (RemoteException e) {
						callbacks.remove(callback);
					}
				}
			}
		});
	}

	private static int percent(DownloadFile file) {
		// Whole percent, e.g. 250 of 1000 bytes gives 25. An unknown or zero size gives 0 instead
		// of dividing by zero.
		return file.getFileSize() > 0 ? (int) (file.getLoadedSize() * 100 / file.getFileSize()) : 0;
	}

	@Override
	public boolean start(String id) {
		// A null id, or a refusal from DownloadConfig, ends here without creating a task.
		if (id == null || !DownloadConfig.isAllowDownloadNow(context)) {
			return false;
		}
		DownloadTask task;
		synchronized (this) {
			// A finished download is not started again; the client must remove it first.
			if (loaded.containsKey(id)) {
				return false;
			}
			task = loading.get(id);
			if (task == null) {
				// The id becomes the source URL, which keeps map keys equal to getSourceUrl() for
				// onDownloadDone and stopAll.
				task = new DownloadTask(new DownloadFile(id, saveDir()), executor, this);
				loading.put(id, task);
				final DownloadFile file = DownloadTask.getDownloadFile(task);
				dispatch(cb -> cb.onDownloadFileAdd(file));
			}
		}
		// Runs outside the lock, and returns false when the task is already loading or done.
		return task.start();
	}

	@Override
	public boolean startAll() {
		boolean started = false;
		// Iterates a snapshot, so tasks added or removed meanwhile do not disturb the loop.
		for (DownloadTask task : tasks()) {
			started |= task.start();
		}
		return started;
	}

	private synchronized List<DownloadTask> tasks() {
		return new ArrayList<DownloadTask>(loading.values());
	}

	@Override
	public boolean stop(String id) {
		DownloadTask task;
		synchronized (this) {
			task = loading.get(id);
		}
		// Only a loading task (state 2) can be stopped. The stop event itself comes later, through
		// onStopped.
		if (task == null || task.getState() != 2) {
			return false;
		}
		DownloadTask.stopDownload(task);
		return true;
	}

	@Override
	public boolean stopAll() {
		boolean stopped = false;
		for (DownloadTask task : tasks()) {
			stopped |= stop(DownloadTask.getDownloadFile(task).getSourceUrl());
		}
		return stopped;
	}

	@Override
	public boolean remove(String id, boolean needDeleteTargetFile) {
		DownloadFile file;
		synchronized (this) {
			DownloadTask task = loading.remove(id);
			if (task != null) {
				// The task is stopped as it leaves the map, and its file is still reported as
				// removed.
				DownloadTask.stopDownload(task);
				file = DownloadTask.getDownloadFile(task);
			} else {
				file = loaded.remove(id);
			}
		}
		if (file == null) {
			return false;
		}
		// Deletion happens outside the lock, and its result is not checked.
		if (needDeleteTargetFile && file.getFile() != null) {
			file.getFile().delete();
		}
		final DownloadFile removed = file;
		dispatch(cb -> cb.onDownloadFileRemove(removed));
		return true;
	}

	@Override
	public boolean removeAll(boolean needDeleteTargetFile) {
		List<String> ids;
		synchronized (this) {
			ids = new ArrayList<String>(loading.keySet());
			ids.addAll(loaded.keySet());
		}
		for (String id : ids) {
			remove(id, needDeleteTargetFile);
		}
		// True when anything was managed before the call.
		return !ids.isEmpty();
	}

	@Override
	public synchronized List<DownloadFile> getLoadingFiles() {
		List<DownloadFile> files = new ArrayList<DownloadFile>();
		for (DownloadTask task : loading.values()) {
			files.add(DownloadTask.getDownloadFile(task));
		}
		return files;
	}

	@Override
	public synchronized List<DownloadFile> getLoadedFiles() {
		return new ArrayList<DownloadFile>(loaded.values());
	}

	@Override
	public synchronized boolean isManaged(String id) {
		return loading.containsKey(id) || loaded.containsKey(id);
	}

	@Override
	public void registerICallback(ICallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	/** Matches by binder, so a proxy of the same remote callback also unregisters it. */
	@Override
	public void unregisterICallback(ICallback callback) {
		for (ICallback c : callbacks) {
			// Removing while iterating is allowed because the loop walks a snapshot of the list.
			if (callback != null && c.asBinder() == callback.asBinder()) {
				callbacks.remove(c);
			}
		}
	}

	// DownloadTask.TaskListener, called on the task's threads.

	@Override
	public void onProgress(final DownloadFile file, final long totalLoaded, int speed) {
		// The percentage and total are fixed now, on the task's thread. The file size is read only
		// when the event is delivered.
		final int pct = percent(file);
		dispatch(cb -> cb.onProgress(file.getSourceUrl(), totalLoaded, file.getFileSize(), pct));
	}

	@Override
	public void onDownloadDone(final DownloadFile file) {
		synchronized (this) {
			// Moves the file between the maps under the lock, so isManaged never finds it in
			// neither map.
			loading.remove(file.getSourceUrl());
			loaded.put(file.getSourceUrl(), file);
		}
		dispatch(cb -> cb.onDownloadSuccess(file.getSourceUrl()));
	}

	@Override
	public void onBlocksPrepared(final DownloadFile file) {
		dispatch(cb -> cb.onDownloadFileFetchDetailInfoFromNet(file));
	}

	@Override
	public void onStopped(final DownloadFile file) {
		dispatch(cb -> cb.onDownloadFileStatusChanged(file));
	}

	@Override
	public void onError(final DownloadFile file, final int code) {
		final int pct = percent(file);
		dispatch(cb -> cb.onDownloadFailed(file.getSourceUrl(), code, pct));
	}
}
