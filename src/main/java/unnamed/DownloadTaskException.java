/*
 * An Exception that carries the DownloadTask it concerns, alongside the usual message or cause.
 */
package unnamed;

import com.belriria.xzds.download.impl.DownloadTask;

public final class DownloadTaskException extends Exception
{
  private static final long serialVersionUID = 3459920816008528412L;
  /**
   * Package-visible and set by every constructor, possibly to null.
   */
  final DownloadTask task;

  public DownloadTaskException(DownloadTask paramDownloadTask)
  {
    this.task = paramDownloadTask; }

  public DownloadTaskException(DownloadTask paramDownloadTask, String paramString) {
    super(paramString);
    this.task = paramDownloadTask;
  }

  public DownloadTaskException(DownloadTask paramDownloadTask, Throwable paramThrowable)
  {
    super(paramThrowable);
    this.task = paramDownloadTask;
  }

  @Override
  public final String toString()
  {
    return super.toString();
  }
}
