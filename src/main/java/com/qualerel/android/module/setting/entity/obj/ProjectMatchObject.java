/*
 * Maps a project tag to its project id, both held as strings.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

public class ProjectMatchObject implements Serializable {

    public String projectTag;//项目标签
    public String projectId;//项目id

}
