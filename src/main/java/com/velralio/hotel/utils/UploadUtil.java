/*
 * Uploads a local image to a server. The file is decoded with downsampling so neither side exceeds
 * 2048 pixels, re-encoded as JPEG, hashed, and described in the caller's JSON request. It is then
 * posted as one body made of a three-digit length prefix, the JSON bytes and the image bytes.
 * uploadImage drives these steps: loadScaledBitmap and compressBitmap produce the bytes, and
 * postMultipart sends them and parses the reply. Each failure path shown returns a JSON object
 * with IsError true and a ReasonDes message instead of throwing.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.velralio.hotel.entity.HotelUploadImageEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UploadUtil {
	private static UploadUtil instance;
	private Context context;

	private UploadUtil(Context context) {
		this.context = context;
	}

	/**
	 * Lazily creates one shared instance; the Context given on the first call is kept and later
	 * Context arguments are ignored.
	 */
	public static UploadUtil getInstance(Context context) {
		if (instance == null) {
			instance = new UploadUtil(context);
		}
		return instance;
	}

	/**
	 * 上传图片
	 * 
	 * @param imageFileName 要上传的文件路径
	 * @param url 上传的URL
	 * @param request 送到上传服务器的json内容
	 */
	public JSONObject uploadImage(String imageFileName, String url, JSONObject request, HotelUploadImageEntity entity) {

		File file = new File(imageFileName);
		// A missing or zero-length file skips all work and falls through to the not-found error at
		// the end.
		if (file.exists() && file.length() > 0) {
			Bitmap bitmap = null;
			try {
				bitmap = loadScaledBitmap(imageFileName);
			} catch (IOException e) {
				e.printStackTrace();
				return buildErrorJson("\u6587\u4ef6" + imageFileName + "\u538b\u7f29\u8bfb\u53d6\u5931\u8d25");
			}
			// decodeStream returns null when the file cannot be decoded as an image, so that case
			// gets the same error as a read failure.
			if (bitmap == null) {
				return buildErrorJson("\u6587\u4ef6" + imageFileName + "\u538b\u7f29\u8bfb\u53d6\u5931\u8d25");
			}

			byte[] imageBuff = compressBitmap(bitmap);
			// The pixels are freed as soon as the JPEG bytes exist; the MD5 is taken over those
			// encoded bytes, which are exactly the bytes that get sent.
			bitmap.recycle();
			String md5 = MD5.md5(imageBuff);

			// The caller's request object is changed in place, so these keys remain in it after
			// the call returns.
			request.put("ImgMD5", md5);
			request.put("ImgName", file.getName());
			request.put("ImgDesc", entity.getTypeName());
			request.put("ImgType", entity.getTypeId());
			// RoomIds is sent only for type id "8"; for any other type it is removed, so a request
			// object reused after a type-8 upload does not carry old room ids.
			if (entity.getTypeId().equals("8")) {
				request.put("RoomIds", entity.getRoomIds());
			} else {
				request.remove("RoomIds");
			}
			byte[] strBuff = request.toString().getBytes();

			// the JSON part is prefixed with its byte length as three digits
			String len = String.format("%03d", strBuff.length);
			// %03d zero-pads to at least three digits, so a JSON body of 87 bytes yields the
			// header "087".
			byte[] header = len.getBytes();

			return postMultipart(header, strBuff, imageBuff, url);
		}

		return buildErrorJson("\u6587\u4ef6" + imageFileName + "\u672a\u627e\u5230");
	}

	private JSONObject postMultipart(byte[] buffHeader, byte[] buffBody, byte[] buffImage, String url) {
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		long st = System.currentTimeMillis();
		long et;
		try {
			URL file_url = new URL(url);
			HttpURLConnection httpUrlConnection = (HttpURLConnection) file_url.openConnection();
			httpUrlConnection.setReadTimeout(30 * 1000);
			httpUrlConnection.setConnectTimeout(30 * 1000);
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setRequestMethod("POST");

			httpUrlConnection.setRequestProperty("Charset", "UTF-8");
			httpUrlConnection.setRequestProperty("connection", "keep-alive");
			httpUrlConnection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");

			httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=---------------------------7db1c523809b2");

			// The body is written raw in the order header, JSON, image, with nothing else between
			// the parts.
			DataOutputStream request = new DataOutputStream(httpUrlConnection.getOutputStream());
			BufferedOutputStream reqStream = new BufferedOutputStream(request);
			reqStream.write(buffHeader);
			reqStream.write(buffBody);
			reqStream.write(buffImage);
			reqStream.flush();
			reqStream.close();
			request.close();

			// getResponseCode blocks until the server answers; elapsed time runs from before the
			// connection was opened and is truncated to whole seconds, so 2900 ms gives 2.
			int responcode = httpUrlConnection.getResponseCode();
			et = System.currentTimeMillis();
			long useage = (int) ((et - st) / 1000);
			if (responcode == HttpURLConnection.HTTP_OK) {
				is = httpUrlConnection.getInputStream();
				baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int count;
				// The whole response is buffered in memory and decoded as UTF-8 before parsing.
				while ((count = is.read(buffer)) != -1) {
					baos.write(buffer, 0, count);
				}
				String result = new String(baos.toByteArray(), "utf-8");

				// Control characters are blanked before fastjson parses the reply, and the parsed
				// object then gains an uploadtime field in seconds.
				result = stripControlChars(result);
				JSONObject resultJSON = JSONObject.parseObject(result);
				resultJSON.put("uploadtime", useage);
				return resultJSON;
			} else {
				return buildErrorJson("\u4e0a\u4f20\u5931\u8d25\uff0cHTTP\u54cd\u5e94\u7801" + responcode);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return buildErrorJson("URL\u683c\u5f0f\u5f02\u5e38");
		} catch (IOException e) {
			e.printStackTrace();
			return buildErrorJson("\u4e0a\u4f20\u4e2d\u7684IO\u5f02\u5e38");
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (baos != null) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private byte[] compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Quality 100 keeps the JPEG at maximum quality; an OutOfMemoryError while encoding
			// makes this method return null.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			return baos.toByteArray();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reads the file twice: first only for its dimensions, then for the real decode at the chosen
	 * sample size, reopening the stream because the first pass consumed it.
	 */
	public Bitmap loadScaledBitmap(String fileName) throws IOException {

		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(fileName)));
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis, null, opts);
		bis.close();

		// find the power-of-two sample size that keeps both sides within 2048 pixels
		int sc = 0;
		float p = 2048;
		while (true) {
			// Each step halves both sides by shifting: 5000x3000 gives 2500x1500 at sc 1, still
			// too wide, then 1250x750 at sc 2, so inSampleSize becomes 4; an image already within
			// 2048 keeps sc 0 and sample size 1.
			if (opts.outWidth >> sc > p || opts.outHeight >> sc > p) {
				sc++;
			} else {
				break;
			}
		}

		bis = new BufferedInputStream(new FileInputStream(new File(fileName)));
		opts.inSampleSize = (int) Math.pow(2f, (float) sc);
		opts.inJustDecodeBounds = false;
		Bitmap newBitmap = BitmapFactory.decodeStream(bis, null, opts);
		bis.close();

		return newBitmap;
	}

	/**
	 * Builds the error shape that the failure paths return: IsError true with a ReasonDes message.
	 */
	private JSONObject buildErrorJson(String msg) {
		JSONObject error = new JSONObject();
		error.put("IsError", true);
		error.put("ReasonDes", msg);
		return error;
	}

	/**
	 * Replaces each character below 0x20, including tab, newline and carriage return, with a
	 * space, leaving the string length and all other characters unchanged.
	 */
	public static final String stripControlChars(String html) {

		StringBuffer sb = new StringBuffer(html);
		int position;
		int strLength;
		strLength = html.length();
		for (position = 0; position < strLength; position++) {
			char c = html.charAt(position);
			if (c < 0x20)
				sb.setCharAt(position, ' ');
		}
		return sb.toString();
	}
}
