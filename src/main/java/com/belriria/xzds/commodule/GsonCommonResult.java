/*
 * Gson target for replies whose only content is the result code.
 */
package com.belriria.xzds.commodule;

import com.belriria.xzds.api.GsonResult;

/** Reply {"result":{"resultCode":int}} of the device report, feedback and comment requests. */
public class GsonCommonResult {
	public GsonResult result;
}
