/*
 * Pairs a project tag with a string flag; only the value 1 means a forced update.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

public class ProjectEmcObject implements Serializable {

    public String projectTag;//项目标签

    public String emergencyNotice;//是否强制更新的标签。当值是1的时候，就是需要强制更新。其他时候，就是0，就是不需要强制更新

}
