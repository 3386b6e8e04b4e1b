/*
 * Gson target for the ad-key reply: a result code and the key string.
 */
package com.belriria.xzds.commodule;

import com.belriria.xzds.api.GsonResult;

/** Reply of the ad-key request; admobkey is encrypted (SimpleCrypto). */
public class GsonAdMobKeyResult {
	public GsonResult result;
	public String admobkey;
}
