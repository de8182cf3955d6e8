/*
 * Holds a task tag, a notification text, and an expiry in milliseconds stored as a string.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

public class PushInfoObject implements Serializable {

    public String taskTag;//项目tag值
    public String notificationContent;//修改昵称的推送内容
    public String expireTime;//过期时间，单位毫秒

}
