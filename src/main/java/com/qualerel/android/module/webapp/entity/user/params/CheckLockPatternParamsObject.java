package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 手势解锁验证的参数，只带tagname
 */
public class CheckLockPatternParamsObject extends BaseParamsObject {
}
