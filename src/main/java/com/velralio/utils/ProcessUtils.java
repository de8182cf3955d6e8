/*
 * Encrypts a UTF-8 string with padded AES-CBC through the Bouncy Castle engine and returns the
 * ciphertext as unwrapped Base64. normalizeKey first forces the key to exactly 16 characters. A
 * fixed IV is shared by every call, so equal content and key always give equal output.
 */
package com.velralio.utils;

import android.text.TextUtils;
import android.util.Base64;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class ProcessUtils {

	private final static byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 };

	public final static String encrypt(String content, String key) {
		
		try{
			key = normalizeKey(key);
			// An empty or null key gives "" while any exception during encryption gives null, so
			// callers must handle two different failure values.
			if( key == null ) return "";
			
			byte[] _ky = key.getBytes(); 
			AESFastEngine engine = new AESFastEngine();
			CBCBlockCipher cipher = new CBCBlockCipher(engine);
			BufferedBlockCipher aes = new PaddedBufferedBlockCipher(cipher);
			aes.init(true, new ParametersWithIV(new KeyParameter(_ky), iv));
			
			byte[] data = content.getBytes("utf-8");
			byte[] buf = new byte[aes.getOutputSize(data.length)];
			int len = aes.processBytes(data, 0, data.length, buf, 0);

			// getOutputSize is only an upper bound; the real length is what processBytes and
			// doFinal write, e.g. 5 content bytes pad to 16 and exactly 16 pad to 32.
			int fullLen = len + aes.doFinal(buf, len);
			byte[] result = new byte[fullLen];
			System.arraycopy(buf, 0, result, 0, result.length);

			return Base64.encodeToString(result, Base64.NO_WRAP);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 密钥补全或截断为16位
	 */
	public static String normalizeKey(String k)
	{
		if( TextUtils.isEmpty(k) ) 
			return null;
		
		if( k.length() == 16 )
			return k;
		else if( k.length() > 16 )
			return k.subSequence(0, 16).toString();
		else if( k.length() < 16 )
			return padWithZeros(k);
		else
			return null;
	}
	
	private static String padWithZeros(String k)
	{
		StringBuffer sb = new StringBuffer(k);
		// k.length() stays fixed while sb grows, so exactly 16 minus that many zeros are appended:
		// "abc" becomes "abc" plus 13 zeros.
		for (int i = 0; i < 16 - k.length(); i++) {
			sb.append("0");
		}

		return sb.toString();
	}
}
