/*
 * Runs one download task on an executor thread. It checks the source URL and fetches the headers
 * once to learn the size and name and to build the block list. It then submits a BlockDownloader
 * for each unfinished block to the task's executor, and polls every 900 ms to report progress and
 * speed until the loaded bytes reach the file size or the worker stops. cancelDownload is the
 * shared stop path: it interrupts and clears the task's downloaders, cancels this worker's future
 * and marks the task stopped. Both run and cancelDownload synchronize on the task's downloader
 * list. setFuture must receive the future from submitting this worker for that future to be
 * cancelled.
 */
package unnamed;

import com.belriria.xzds.download.DownloadFile;
import com.belriria.xzds.download.Utils;
import com.belriria.xzds.download.impl.BlockDownloader;
import com.belriria.xzds.download.impl.DownloadBlock;
import com.belriria.xzds.download.impl.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class DownloadTaskWorker implements Runnable {

    /**
     * The task whose file, executor, listeners and downloader list this worker reaches through
     * DownloadTask's static accessors.
     */
    final DownloadTask task;

    /**
     * Volatile, so the monitor loop sees a stop set from another thread. Nothing sets it back to
     * false once it is true.
     */
    private volatile boolean stopped;
    /**
     * Filled by prepareBlocks. A non-empty list skips preparation in run, and the monitor sums the
     * blocks' loaded sizes.
     */
    private List<DownloadBlock> blocks;

    /**
     * Stays null until setFuture is called. cancelDownload skips the cancel step while it is null.
     */
    private Future<DownloadTaskWorker> future;

    public DownloadTaskWorker(DownloadTask task) {

        this.task = task;

        blocks = new ArrayList<DownloadBlock>();

        stopped = false;
    }

    public final void setFuture(Future<DownloadTaskWorker> future) {

        this.future = future;
    }

    public final void cancelDownload() {

        // Once stopped is set, later calls return here, so the error paths and the monitor loop
        // can call this freely after a stop.
        if (stopped) {

            return;
        }

        synchronized (DownloadTask.getDownloaders(task)) {

            for (BlockDownloader downloader : DownloadTask.getDownloaders(task)) {

                if (downloader != null) {

                    downloader.interrupt();
                }
            }

            DownloadTask.getDownloaders(task).clear();

            if (future != null && !future.isCancelled()) {

                // cancel(true) can interrupt the thread running run, including the caller's own
                // thread when run itself is the caller.
                future.cancel(true);
            }

            DownloadTask.onStopped(task);

            stopped = true;
        }
    }

    @Override
    public final void run() {
        // 下载逻辑：准备下载块->开始下载->监控下载速度
        String sourceUrl = DownloadTask.getDownloadFile(task).getSourceUrl();
        URL url = null;

        try {

            url = new URL(sourceUrl);
        } catch (MalformedURLException e) {

            e.printStackTrace();
            // A malformed URL stops the task and reports error code 0 before any block is built.
            cancelDownload();
            DownloadTask.notifyError(task, 0);
            return;
        }

        // 确保只有无异常第一次获得下载块才会使用
        synchronized (blocks) {

            // Blocks are prepared only while the list is empty, so on a rerun the existing blocks
            // are reused.
            if (blocks.isEmpty() && blocks.size() <= 0) {

                try {

                    prepareBlocks(DownloadTask.getDownloadFile(task), url);
                    DownloadTask.onBlocksPrepared(task);

                } catch (DownloadTaskException e) {

                    e.printStackTrace();

                    cancelDownload();
                    DownloadTask.notifyError(task, 1);

                } finally {

                    // If preparation left no blocks, for any reason including an unchecked
                    // exception, the worker stops and returns here. No downloader is submitted and
                    // the monitor never runs.
                    if (blocks.size() <= 0) {

                        cancelDownload();
                        DownloadTask.notifyError(task, 1);

                        // 停止工作返回
                        return;
                    }
                }
            }
        }

        // 拿到下载块后立即开始小块下载
        synchronized (DownloadTask.getDownloaders(task)) {

            for (DownloadBlock block : blocks) {

                // A shut-down executor cannot accept work, so the worker stops, reports code 2 and
                // submits nothing more. monitorProgress then ends at once because stopped is set.
                if (DownloadTask.getExecutor(task).isShutdown()) {

                    cancelDownload();
                    DownloadTask.notifyError(task, 2);
                    break;
                }

                // Finished blocks are skipped, so a rerun downloads only the missing parts.
                if (block.isCompleteLoad()) {

                    continue;
                }

                BlockDownloader downloader = new BlockDownloader(
                        DownloadTask.getBlockListener(task), block);

                // submit(downloader, downloader) makes the future's result the downloader itself.
                // The downloader keeps that future and joins the list that cancelDownload
                // interrupts.
                downloader.boundFuture(DownloadTask.getExecutor(task).submit(downloader,
                        downloader));
                DownloadTask.getDownloaders(task).add(downloader);
            }
        }

        monitorProgress();
    }

    private void prepareBlocks(DownloadFile downloadFile, URL fileUrl)
            throws DownloadTaskException {

        if (fileUrl == null) {

            throw new DownloadTaskException(task);
        }

        HttpURLConnection httpConn = null;
        try {

            // The list is cleared first, so any exception thrown from this method leaves it empty,
            // and run's finally branch then stops the worker.
            blocks.clear();

            httpConn = (HttpURLConnection) fileUrl
                    .openConnection();
            Utils.configCommonHeader(httpConn, downloadFile.getSourceUrl());

            httpConn.connect();

            if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK) {

                throw new DownloadTaskException(task,
                        "server reponse code bad:" + httpConn.getResponseCode());
            }

            // getContentLength returns -1 when the server sends no length. The monitor treats any
            // size below 0 as not yet known.
            downloadFile.setFileSize(httpConn.getContentLength());
            // With the divisor 1, blockSize equals the file size. The loop below runs only for i =
            // 0 and builds a single block from 0 to the file size, for example 0 to 1048576 for a
            // 1 MiB reply.
            long blockSize = downloadFile.getFileSize() / 1; // 选取下载块数

            downloadFile.setFileName(DownloadTask.getFileName(httpConn, downloadFile
                    .getSourceUrl()));
            File file = downloadFile.getFile();

            // The file is created empty when it is missing, so it exists before any block starts.
            if (null != file && !file.exists()) {

                file.createNewFile();
            }

            // 判断块数量或添加块
            String url = downloadFile.getSourceUrl();

            for (int i = 0; i <= 0; i++) {

                long startPos = 0 * blockSize;// 开始位置
                long endPos = downloadFile.getFileSize();// 结束位置
                DownloadBlock block = new DownloadBlock(downloadFile, url,
                        startPos, endPos, 0);
                blocks.add(block);
            }

        } catch (IOException e) {

            e.printStackTrace();
            blocks.clear();

            throw new DownloadTaskException(task, e);
        } finally {

            // Only the headers were wanted: the blocks open their own connections.
            if (httpConn != null) {

                httpConn.disconnect();
            }
        }
    }

    /**
     * On each tick the method reads the task's speed counter and resets it, so spd is only what
     * was added since the last tick. totalLoaded is summed again from every block, for example 300
     * and 500 bytes give 800.
     */
    private void monitorProgress() {

        // 每900毫秒统计一次下载进度

        long totalLoaded = 0;

        while (!stopped) {

            try {

                Thread.sleep(900L);
            } catch (InterruptedException e) {

                // An interrupt, such as one from future.cancel, stops the worker. The rest of this
                // pass still runs once, and then the loop condition ends it.
                e.printStackTrace();

                cancelDownload();
            }

            int spd = DownloadTask.getSpeed(task);
            DownloadTask.setSpeed(task, 0);

            totalLoaded = 0;

            for (DownloadBlock block : blocks) {

                totalLoaded += block.getLoadedSize();
            }

            DownloadTask.getDownloadFile(task).setLoadedSize(totalLoaded);
            
            // 触发进度监控回调
            
            if (DownloadTask.getListener(task) != null)
            {
                
                DownloadTask.getListener(task).onProgress(DownloadTask.getDownloadFile(task), totalLoaded, spd);
            }
            
            // A size below 0 is not known yet: the block sets it when its stream ends.
            if (DownloadTask.getDownloadFile(task).getFileSize() >= 0
                    && totalLoaded >= DownloadTask.getDownloadFile(task).getFileSize()) {

                // On completion the state is set to 1 and onDownloadDone fires. The worker then
                // stops and breaks out before the state 3 branch below can run.
                DownloadTask.setState(task, 1);
                
                if (DownloadTask.getListener(task) != null) {

                    DownloadTask.getListener(task).onDownloadDone(DownloadTask.getDownloadFile(task));
                }
                
                cancelDownload();
                break;
            }

            if (stopped) {

                // Any other stop seen during this tick, such as an outside cancelDownload or an
                // interrupt, sets state 3.
                DownloadTask.setState(task, 3);
                
                cancelDownload();
            }
        }
    }
}
