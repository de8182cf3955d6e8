/*
 * Request body for an image upload: image list, member, type, tag and flag.
 */
package com.qualerel.android.module.webapp.entity.http.reqbody;

import com.qualerel.android.module.webapp.entity.http.resbody.UploadImageInfo;

import java.util.ArrayList;

/**
 * picUploadList starts empty, never null, so items can be added directly.
 */
public class ImageUploadReqBody {

    // 图片上传列表
    public ArrayList<UploadImageInfo> picUploadList = new ArrayList<UploadImageInfo>();
    // 会员ID
    public String memberId;
    // 业务类型
    public String uploadType;
    // 项目标签
    public String projectTag;
    // 是否上传到服务器
    public String upToServer;
}
