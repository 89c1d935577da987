package pe.com.dalvodex.loto.utils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords before they are sent. The same text always gives the same result, so a
 * stored value can be checked by encrypting again.
 */
public class CipherUtils {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/**
	 * The AES-128 key is the first 16 bytes of the SHA-256 of this text.
	 */
	private static final String KEY_SOURCE = "pe.com.dalvodex.loto";

	/**
	 * AES of the text's UTF-8 bytes, as lower-case hex.
	 */
	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey());
		byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : encrypted) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private SecretKeySpec getKey() throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_SOURCE.getBytes("UTF-8"));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}
}
