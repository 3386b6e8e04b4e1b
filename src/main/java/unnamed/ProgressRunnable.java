/*
 * Runnable that shows or hides progress for the stored view object when run, passing the
 * callback's URL and the show flag to Common.showProgress.
 */
package unnamed;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.util.Common;

public final class ProgressRunnable implements Runnable {
	final AbstractAjaxCallback callback;
	private final Object view;
	private final boolean show;

	public ProgressRunnable(AbstractAjaxCallback callback, Object view,
			boolean show) {
		this.callback = callback;
		this.view = view;
		this.show = show;
	}

	@Override
	public final void run() {
		Common.showProgress(view, callback.getUrl(), show);
	}
}
