/*
 * Holds package-update state: update info, an updating flag, a callback and a status starting at
 * -1. It declares no methods.
 */
package com.qualerel.android.module.webapp.utils;

import com.qualerel.android.module.webapp.entity.pkgobject.PackageUpdateInfo;
import com.qualerel.android.module.webapp.utils.handler.IH5CallBack;

/**
 * 类描述：H5更新安装状态
 */
public class WebappHandler {

    private PackageUpdateInfo packageInfo = new PackageUpdateInfo();
    private boolean updating = false;
    private IH5CallBack callback = null;

    private int status = -1;
}
