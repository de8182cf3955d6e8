/*
 * Flash dialog parameters: a show type and a price, both held as strings.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ShowFlashDialogParams extends BaseParamsObject {
    public String showType;
    public String price;
}
