/*
 * Response to an image upload: uploaded image list, business type and member ID.
 */
package com.qualerel.android.module.webapp.entity.http.resbody;

import java.util.ArrayList;

public class ImageUploadResponse {
    // 上传列表信息
    public ArrayList<UploadImage> uploadImageList = new ArrayList<UploadImage>();
    // 业务类型
    public String uploadType;
    // 会员ID
    public String memberId;
}
