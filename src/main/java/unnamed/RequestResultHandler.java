/*
 * Runs on the main looper and hands each finished RequestEntity's code, request id and raw
 * response to its receiver, if one is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belriria.xzds.conn.RequestEntity;

 public final class RequestResultHandler extends Handler {
	  public RequestResultHandler() { super(Looper.getMainLooper()); }

	  @Override
	  public void handleMessage(Message msg) {
	    if (msg.obj instanceof RequestEntity) {
	      RequestEntity rdo = (RequestEntity) msg.obj;
	      if (rdo.getRequestReceiver() != null) {
	        rdo.getRequestReceiver().onResult(
	          rdo.getResultCode(), rdo.getRequestId(), rdo.getRawResponse());
	      }
	      // Recycle runs even when no receiver is set; messages whose obj is not a RequestEntity
	      // are ignored.
	      rdo.recycle();
	    }
	  }
	}
