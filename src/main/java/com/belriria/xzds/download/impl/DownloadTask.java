/*
 * Tracks one download's state and totals while a DownloadTaskWorker, submitted to the shared
 * executor, does the transfer. The worker and the block listener reach the task's fields through
 * the static accessors, and outcomes flow to the TaskListener as a stop, an error or completion.
 * State becomes 2 on start. The stop and end paths change it only while it is 2, except setStatus,
 * which assigns directly.
 */
package com.belriria.xzds.download.impl;

import com.belriria.xzds.download.DownloadFile;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.DownloadTaskListener;
import unnamed.DownloadTaskWorker;

/**
 * One download: runs a DownloadTaskWorker on the executor and reports to its TaskListener.
 * States: 0 waiting, 2 loading, 1 done, 3 stopped, -1 failed.
 */
public class DownloadTask {

	/** Receives the task's progress and outcome. */
	public interface TaskListener {
		void onProgress(DownloadFile file, long totalLoaded, int speed);

		void onDownloadDone(DownloadFile file);

		void onBlocksPrepared(DownloadFile file);

		void onStopped(DownloadFile file);

		void onError(DownloadFile file, int code);
	}

	private final DownloadFile downloadFile;
	private final ExecutorService executor;
	private final TaskListener listener;
	/**
	 * Handed out through getDownloaders; nothing in this class adds to it.
	 */
	private final List<BlockDownloader> downloaders = new ArrayList<BlockDownloader>();
	/**
	 * Created with the task and handed out through getBlockListener.
	 */
	private final BlockDownloader.BlockRunnerListener blockListener = new DownloadTaskListener(this);
	private DownloadTaskWorker worker;
	private int speed;
	private long downloadedSize;
	/**
	 * Volatile so the manager's stop() and other threads see changes made on worker threads.
	 */
	private volatile int state;

	public DownloadTask(DownloadFile downloadFile, ExecutorService executor, TaskListener listener) {
		this.downloadFile = downloadFile;
		this.executor = executor;
		this.listener = listener;
	}

	/** Starts (or restarts from the beginning) unless it is loading or done. */
	public synchronized boolean start() {
		// A new (0), stopped (3) or failed (-1) task starts over with zeroed totals and a new
		// worker.
		if (state == 2 || state == 1) {
			return false;
		}
		state = 2;
		downloadedSize = 0;
		speed = 0;
		worker = new DownloadTaskWorker(this);
		// submit(worker, worker) makes the future yield the worker itself, and the worker is given
		// its own future.
		worker.setFuture(executor.submit(worker, worker));
		return true;
	}

	public int getState() {
		return state;
	}

	public static List<BlockDownloader> getDownloaders(DownloadTask task) {
		return task.downloaders;
	}

	/** Called by the worker whenever it stops; a running task becomes stopped. */
	public static void onStopped(DownloadTask task) {
		// Only a loading task reports a stop, so a stop after completion or failure stays silent.
		if (task.state == 2) {
			task.state = 3;
			task.listener.onStopped(task.downloadFile);
		}
	}

	public static DownloadFile getDownloadFile(DownloadTask task) {
		return task.downloadFile;
	}

	/** Code 0 bad URL, 1 no blocks, 2 executor shut down; a run's failure is reported once. */
	public static synchronized void notifyError(DownloadTask task, int code) {
		// Static synchronized locks the class, which every task shares. Together with the state
		// check, two errors racing in one run produce one onError.
		if (task.state != -1) {
			task.state = -1;
			task.listener.onError(task.downloadFile, code);
		}
	}

	public static void onBlocksPrepared(DownloadTask task) {
		task.listener.onBlocksPrepared(task.downloadFile);
	}

	public static ExecutorService getExecutor(DownloadTask task) {
		return task.executor;
	}

	public static BlockDownloader.BlockRunnerListener getBlockListener(DownloadTask task) {
		return task.blockListener;
	}

	/** The name from Content-Disposition, else the last path segment of the URL. */
	public static String getFileName(HttpURLConnection conn, String url) {
		String disposition = conn.getHeaderField("Content-Disposition");
		if (disposition != null) {
			// The search ignores case, but the name is cut from the original string, so its case
			// is kept. For example, attachment; filename="A.apk" gives A.apk, where 9 is the
			// length of filename=.
			int i = disposition.toLowerCase().indexOf("filename=");
			if (i >= 0) {
				String name = disposition.substring(i + 9).replace("\"", "").trim();
				if (name.length() > 0) {
					return name;
				}
			}
		}
		String path = url;
		int q = path.indexOf('?');
		if (q >= 0) {
			path = path.substring(0, q);
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		try {
			name = URLDecoder.decode(name, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A URL ending in / leaves an empty name, so one is made from the URL's hash.
		return name.length() > 0 ? name : "download_" + Integer.toHexString(url.hashCode());
	}

	public static synchronized int getSpeed(DownloadTask task) {
		return task.speed;
	}

	public static synchronized void setSpeed(DownloadTask task, int speed) {
		task.speed = speed;
	}

	public static TaskListener getListener(DownloadTask task) {
		return task.listener;
	}

	/** Records how a running task ended (1 done, 3 stopped); a finished task keeps its state. */
	public static void setState(DownloadTask task, int state) {
		if (task.state == 2) {
			task.state = state;
		}
	}

	public static synchronized long getDownloadedSize(DownloadTask task) {
		return task.downloadedSize;
	}

	/** The bytes added since the last call also count toward the current speed. */
	public static synchronized void setDownloadedSize(DownloadTask task, long size) {
		// Speed accumulates the delta, e.g. moving from 1000 to 1500 adds 500.
		task.speed += (int) (size - task.downloadedSize);
		task.downloadedSize = size;
	}

	public static void stopDownload(DownloadTask task) {
		DownloadTaskWorker w = task.worker;
		if (w != null) {
			w.cancelDownload();
		}
	}

	/** -1 marks a failed transfer and is reported as reason -1. */
	public static void setStatus(DownloadTask task, int status) {
		// Unlike setState, other values are assigned whatever the current state is.
		if (status == -1) {
			notifyError(task, -1);
		} else {
			task.state = status;
		}
	}
}
