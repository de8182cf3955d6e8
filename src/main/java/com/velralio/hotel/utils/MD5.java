package com.velralio.hotel.utils;

import java.security.MessageDigest;

/**
 * @title MD5 算法
 * <p>用于上传图片内容 MD5 算法</p>
 */
public class MD5 {
    /**
     * 十六进制字符串
     */
	protected static char hexDigits[] = {
		'0','1','2','3','4','5','6','7','8','9',
		'a','b','c','d','e','f'
	};
	
	/**
	 * Returns 32 lowercase hex characters. On any exception, such as a null buffer, it prints the
	 * trace and returns null.
	 */
	public static String md5( byte[] buffer ){
		String s=null;
		try{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.reset(); 
			digest.update(buffer);
			s = MD5.toHex(digest.digest());
		}catch(Exception e){
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * 字节转换为十六进制字符串
	 * @param b 字节数据
	 * @return String
	 */
	private static String toHex( byte[] b ) {  
	    return toHexRange(b, 0, b.length);  
	}
	 
	/**
	 * 转换十六进制范围
	 * @param b		字节数据
	 * @param from	起始位置
	 * @param length	长度
	 * @return 十六进制字符串
	 */
	private static String toHexRange( byte[] b, int from, int length) {  
	    StringBuffer sb = new StringBuffer(length * 2);  
	    for (int i = from, to = from + length; i < to ; i++) {  
	      // High nibble first, e.g. byte 0xA5 gives "a5". The masks keep negative bytes from
	      // producing a negative index.
	      sb.append(hexDigits[(b[i] & 0xf0) >> 4]);  
	      sb.append(hexDigits[b[i] & 0x0f]);  
	    }  
	    return sb.toString();  
	}
	
}
