/*
 * A GetDataParamsObject gateway request, extended with a list of UploadImageInfo pictures.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.android.module.webapp.entity.http.resbody.UploadImageInfo;

import java.util.ArrayList;

public class UploadPhotoTypeThreeParamsObject extends GetDataParamsObject {
    public ArrayList<UploadImageInfo> picUploadList;
}
