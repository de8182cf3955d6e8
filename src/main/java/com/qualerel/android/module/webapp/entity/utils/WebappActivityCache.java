/*
 * Serializable pair of a last URL string and an upload-photo bridge call typed on
 * UploadPhotoParamsObject.
 */
package com.qualerel.android.module.webapp.entity.utils;

import com.qualerel.android.module.webapp.entity.utils.params.UploadPhotoParamsObject;
import com.qualerel.simplebridge.base.H5CallTObject;

import java.io.Serializable;

public class WebappActivityCache implements Serializable {
    public String lastUrl;
    public H5CallTObject<UploadPhotoParamsObject> uploadPhotoObj;
}
