// Stand-in for the billing SDK's code-button countdown: counts down once a second on the handler.
package unnamed;

import android.os.Handler;
import android.view.View;

import com.billing.main.Billing;

final class CountdownTask implements Runnable {
	private final View button;
	private final Handler handler;
	private int seconds;

	CountdownTask(Billing billing, View button, int seconds, Handler handler) {
		this.button = button;
		this.seconds = seconds;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (--seconds > 0) {
			handler.postDelayed(this, 1000L);
		} else if (button != null) {
			button.setBackgroundColor(-16742965);
		}
	}
}
