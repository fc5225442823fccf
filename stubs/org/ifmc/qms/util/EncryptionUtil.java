package org.ifmc.qms.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the QMS framework (outside code that can't be had): encrypts the
 * values the host stores and decrypts them again, with AES and its own key.
 */
public class EncryptionUtil {
	private static final SecretKeySpec KEY = new SecretKeySpec("qms-stand-in-key".getBytes(StandardCharsets.UTF_8), "AES");

	public static String en(String value) {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8)));
	}

	public static String de(String value) {
		return new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
	}

	private static byte[] cipher(int mode, byte[] input) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, KEY);
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
