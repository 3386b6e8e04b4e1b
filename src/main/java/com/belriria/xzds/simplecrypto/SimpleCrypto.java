/*
 * Turns a hex string from the server into plain text. It parses the hex two characters per byte,
 * derives an AES-128 key from the SHA-256 digest of the fixed seed, and decrypts with
 * AES/ECB/PKCS5. Any failure comes back to the caller as the thrown exception.
 */
package com.belriria.xzds.simplecrypto;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts values the server sends encrypted (the ad key): hex text of AES/ECB/PKCS5 under the
 * first 16 bytes of SHA-256 of the shared seed. The server encrypts with the same seed.
 */
public class SimpleCrypto {
	private static final String SEED = "xzds-admob-key";

	public static String decrypt(String hex) throws Exception {
		// Integer division drops a trailing odd character, so "a1b" yields one byte. A non-hex
		// pair makes parseInt throw NumberFormatException.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		byte[] key = MessageDigest.getInstance("SHA-256").digest(SEED.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Only the first 16 of the 32 digest bytes go into the key, which makes it AES-128.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
		// A wrong key or corrupted data makes doFinal throw on the padding check.
		return new String(cipher.doFinal(data), "UTF-8");
	}
}
