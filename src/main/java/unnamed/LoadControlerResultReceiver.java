/*
 * Routes a finished request back to its LoadControler. Only a 10200 result passes its request id
 * and raw response to handleResult. Every result, including failures, then reaches perLoadFinish
 * and onRequestFinished, in that order.
 */
package unnamed;

import com.belriria.xzds.common.LoadControler;
import com.belriria.xzds.conn.ConnectionHelper.RequestReceiver;

public final class LoadControlerResultReceiver implements
		RequestReceiver {
	final LoadControler controler;

	public LoadControlerResultReceiver(LoadControler loadControler) {
		this.controler = loadControler;
	}

	@Override
	public void onResult(int resultCode, int requestId, String rawResponse) {
		if (resultCode == 10200) {
			LoadControler.handleResult(controler, requestId, rawResponse);
		}
		controler.perLoadFinish(resultCode);
		LoadControler.onRequestFinished(controler);
	}
}
