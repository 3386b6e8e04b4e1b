/*
 * Downloads one block's remaining bytes on an executor thread. It resumes at start plus loaded
 * bytes with a Range request, writes the body at the matching file offset, and reports every
 * chunk, completion, HTTP failure or I/O error to its listener. Another thread stops it with
 * interrupt(), which sets a flag checked between chunks, cancels the future given to boundFuture,
 * and disconnects the live connection so a blocked read fails. Failures that arrive after
 * interrupt are not reported.
 */
package com.belriria.xzds.download.impl;

import com.belriria.xzds.download.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

/**
 * Fetches the unloaded part of one DownloadBlock into the target file, reporting each chunk to
 * its listener. interrupt() stops it: it cancels the bound future and closes the connection.
 */
public class BlockDownloader implements Runnable {

	public interface BlockRunnerListener {
		void onBlockIncrease(BlockDownloader downloader, DownloadBlock block, int increase);

		void onBlockLoadDone(BlockDownloader downloader, DownloadBlock block);

		void onBlockLoadFailed(BlockDownloader downloader, DownloadBlock block, int responseCode);

		void onUnknownIOException(BlockDownloader downloader, IOException e);
	}

	private final BlockRunnerListener listener;
	private final DownloadBlock block;
	/**
	 * Volatile so the copy loop sees a call to interrupt() made from another thread.
	 */
	private volatile boolean interrupted;
	private volatile Future<BlockDownloader> future;
	private volatile HttpURLConnection conn;

	public BlockDownloader(BlockRunnerListener listener, DownloadBlock block) {
		this.listener = listener;
		this.block = block;
	}

	public void boundFuture(Future<BlockDownloader> future) {
		this.future = future;
	}

	public void interrupt() {
		interrupted = true;
		if (future != null) {
			future.cancel(true);
		}
		HttpURLConnection c = conn;
		if (c != null) {
			c.disconnect();
		}
	}

	@Override
	public void run() {
		RandomAccessFile out = null;
		InputStream in = null;
		try {
			long from = block.getStartPos() + block.getLoadedSize();
			conn = (HttpURLConnection) new URL(block.getUrl()).openConnection();
			Utils.configCommonHeader(conn, block.getUrl());
			if (from > 0) {
				// endPos is exclusive, so start 0 with 1000 bytes loaded and endPos 5000 asks for
				// bytes=1000-4999, and an unknown end asks for bytes=1000-. A fresh block at
				// offset 0 sends no Range header.
				conn.setRequestProperty("Range", "bytes=" + from + "-"
						+ (block.getEndPos() > 0 ? String.valueOf(block.getEndPos() - 1) : ""));
			}
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK && from > block.getStartPos()) {
				// The server ignored the range: the body starts at byte 0 again.
				block.setLoadedSize(0);
				from = block.getStartPos();
			} else if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				if (!interrupted) {
					listener.onBlockLoadFailed(this, block, code);
				}
				return;
			}
			out = new RandomAccessFile(block.getDownloadFile().getFile(), "rw");
			// Writing starts at the block's own offset in the file, not at the file's end.
			out.seek(from);
			in = conn.getInputStream();
			byte[] buf = new byte[8192];
			int n;
			// The flag is checked before each read, so a stop takes effect after the current chunk
			// of at most 8 KB. It takes effect at once when disconnect breaks a blocked read.
			while (!interrupted && (n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				// The loaded size grows before the listener hears of it, so the listener sees the
				// updated total.
				block.setLoadedSize(block.getLoadedSize() + n);
				listener.onBlockIncrease(this, block, n);
			}
			if (!interrupted) {
				if (block.getEndPos() < 0) {
					// The server sent no length: the file ends where the stream did.
					block.getDownloadFile().setFileSize(block.getStartPos() + block.getLoadedSize());
				}
				listener.onBlockLoadDone(this, block);
			}
		} catch (IOException e) {
			if (!interrupted) {
				listener.onUnknownIOException(this, e);
			}
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
