/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding, carrying ciphertext as uppercase hex;
 * the public string methods turn the key into bytes, call the private byte cipher methods and
 * convert to or from hex, printing failures and returning an empty string.
 */
package sdk.ggs.u;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AndroidAESUtil {
	
	private static final String ALGORITHM = "AES/ECB/PKCS5Padding"; 

	// 加密  
	public static String encrypt(String key, String data) {
		byte[] rawKey = null;
		try {
			rawKey = getKey(key);
			byte[] result = encrypt(rawKey, data.getBytes());
			if (result != null){
				return parseByte2HexStr(result);
			}else{
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// 解密  
	public static String decrypt(String key, String data) {
		byte[] rawKey = null;
		String decryptedStr = "";
		try {
			rawKey = getKey(key);
			byte[] enc = parseHexStr2Byte(data);
			byte[] result = decrypt(rawKey, enc);
			// A failed byte decrypt returns null, and new String(null) throws, so the catch
			// returns "".
			decryptedStr = new String(result);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return decryptedStr;
	}

	private static byte[] encrypt(byte[] raw, byte[] clear) {
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			return cipher.doFinal(clear);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static byte[] decrypt(byte[] raw, byte[] encrypted) {
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			return cipher.doFinal(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Key bytes are used as is, so the string must encode to 16, 24 or 32 bytes, or cipher init
	 * throws and the byte methods return null.
	 */
	private static byte[] getKey(String key) {
		byte[] keyBytes = null;
		if (key != null) {
			keyBytes = key.getBytes();
		} else {
			keyBytes = new byte[16];
		}
		return keyBytes;
	}

	// 二进制转十六进制字符串
	public static String parseByte2HexStr(byte buf[]) {
		if (buf == null){
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			// Masking yields 0..255: byte -1 gives ff, byte 10 gives a, padded below to 0a.
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}

	// 将十六进制字符串转为二进制  
	public static byte[] parseHexStr2Byte(String hexStr) {
		if (hexStr == null)
			return null;
		if (hexStr.length() < 1)
			return null;
		// Odd length drops the last digit: "A1F" yields one byte.
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length() / 2; i++) {
			int high = Integer.parseInt(
					hexStr.substring(i * 2, i * 2 + 1), 16);
			int low = Integer.parseInt(
					hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
			// "7F" gives 7*16+15=127; "FF" gives 255, stored as -1 after the cast.
			result[i] = (byte) (high * 16 + low);
		}
		return result;
	}
}
