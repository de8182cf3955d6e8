/*
 * Request body that uploads a batch of UploadData records under an id, built on BaseRequest.
 */
package com.velralio.android.tracelessdot.net;

import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.base.http.BaseRequest;

import java.util.List;

public class LogsReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private List<UploadData> logs;
	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public List<UploadData> getLogs() {
		return logs;
	}

	/**
	 * Keeps the given list reference, so later changes to that list show up in the request.
	 */
	public void setLogs(List<UploadData> logs) {
		this.logs = logs;
	}

}
