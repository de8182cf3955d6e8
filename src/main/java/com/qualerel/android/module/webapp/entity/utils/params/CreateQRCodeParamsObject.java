/*
 * QR code request: the text to encode and a width, both held as strings.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class CreateQRCodeParamsObject extends BaseParamsObject {
    public String text;//二维码原始内容
    public String width;//二维码宽度
}
