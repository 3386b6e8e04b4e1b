/*
 * Adapts block-downloader events onto a single DownloadTask by calling DownloadTask's static
 * accessors. Byte increments add to its downloaded size. A block failure and an unknown I/O error
 * both stop the download and then set status -1.
 */
package unnamed;

import com.belriria.xzds.download.impl.BlockDownloader;
import com.belriria.xzds.download.impl.DownloadBlock;
import com.belriria.xzds.download.impl.DownloadTask;

import java.io.IOException;

public final class DownloadTaskListener
  implements BlockDownloader.BlockRunnerListener
{
  final DownloadTask task;

  public DownloadTaskListener(DownloadTask paramDownloadTask)
  {
    this.task = paramDownloadTask; }

  @Override
  public final void onBlockIncrease(BlockDownloader paramBlockDownloader, DownloadBlock paramDownloadBlock, int paramInt) {
    // Read-add-write through the static getter and setter. For example, size 4096 with an
    // increment of 512 becomes 4608.
    DownloadTask.setDownloadedSize(this.task, DownloadTask.getDownloadedSize(this.task) + paramInt);
  }

  @Override
  public final void onBlockLoadDone(BlockDownloader paramBlockDownloader, DownloadBlock paramDownloadBlock)
  {
  }

  @Override
  public final void onBlockLoadFailed(BlockDownloader paramBlockDownloader, DownloadBlock paramDownloadBlock, int paramInt)
  {
    // The download is stopped first, and only then is the status set to -1.
    DownloadTask.stopDownload(this.task);
    DownloadTask.setStatus(this.task, -1);
  }

  @Override
  public final void onUnknownIOException(BlockDownloader paramBlockDownloader, IOException paramIOException)
  {
    DownloadTask.stopDownload(this.task);
    DownloadTask.setStatus(this.task, -1);
  }
}
