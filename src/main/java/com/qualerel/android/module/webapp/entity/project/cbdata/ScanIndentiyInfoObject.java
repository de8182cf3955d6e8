/*
 * Identity card scan payload: the card JSON, Base64 portrait and card images, and the recognition
 * response text.
 */
package com.qualerel.android.module.webapp.entity.project.cbdata;

import java.io.Serializable;

public class ScanIndentiyInfoObject implements Serializable {
    public String idCardJson;
    public String portraitImgBase64;
    public String idCardImgBase64;
    /**
     * 识别结果信息
     */
    public String responseInfo;
}
