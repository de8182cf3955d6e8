/*
 * Uploads a list of local images one by one on a background thread, posting each to the server's
 * hotelImg path with the same request JSON, and collects one overall result. Progress text is
 * published for each image. The state listener is told when the task starts, and it receives the
 * final result on the UI thread. The loop stops after the first failed upload or thrown exception,
 * and the result's isSuccess is then false.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.hotel.entity.HotelUploadImageEntity;

import java.util.ArrayList;

public class UpLoadImageAsyncTask extends AsyncTask<JSONObject, String, JSONObject> {

	private ArrayList<HotelUploadImageEntity> images;

	private boolean uploadStopped, uploadSuccess = true;

	private UpLoadStateListener stateListener;

	private TextView progressText;

	private Context context;

	public UpLoadImageAsyncTask(Context context, ArrayList<HotelUploadImageEntity> images, UpLoadStateListener stateListener) {
		this.context = context;
		this.images = images;
		this.stateListener = stateListener;
	}

	@Override
	protected JSONObject doInBackground(JSONObject... params) {
		return uploadImages(params);
	}

	public interface UpLoadStateListener {
		void uploadStart();

		void uploadFinish(JSONObject result);

		void uploadOneImageFinish(JSONObject result, String url);
	}

	protected JSONObject uploadImages(JSONObject... jsons) {
		// Callers must give images, context and stateListener to the constructor; stateListener is
		// called without a null check.
		int size = images.size();
		JSONObject result = new JSONObject();

		// Starts as true; only a failed response or an exception turns it false.
		result.put("isSuccess", true);

		String extendUrl = AppConstants.SERVER_URL + "mtools/hotelImg";
		UploadUtil upUtil = UploadUtil.getInstance(context);
		try {
			// 类型为 -2 的条目不上传
			for (int i = 0; (!uploadStopped && uploadSuccess && i < size); i++) {
				if (images.get(i).getTypeId().equals("-2"))
					continue;
				String imagePath = images.get(i).getUrl().replaceFirst("file://", "");
				publishProgress("图片上传中" + "(" + (i + 1) + "/" + (images.size() - 1) + ")");
				JSONObject returnJSON = upUtil.uploadImage(imagePath, extendUrl, jsons[0],
						images.get(i));

				if (returnJSON.getBooleanValue("IsError")) {
					uploadSuccess = false;
				} else {
					uploadSuccess = true;
				}
				if (!uploadSuccess) {
					result.put("isSuccess", false);
					// The server's ReasonDes is copied into the result that the listener receives.
					result.put("ReasonDes", returnJSON.get("ReasonDes"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.put("isSuccess", false);
		}
		return result;
	}

	@Override
	protected void onPreExecute() {
		stateListener.uploadStart();
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		showProgress(values);
	}

	protected void showProgress(String... values) {
		if (progressText != null)
			progressText.setText(values[0]);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		notifyUploadFinished(result);
	}

	protected void notifyUploadFinished(JSONObject result) {
		stateListener.uploadFinish(result);
		super.onPostExecute(result);
	}
}
