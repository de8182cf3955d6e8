/*
 * One popup menu item: tag, name, icon, hot and message marks, image path and image data.
 */
package com.qualerel.android.module.webapp.entity.navbar.params;

public class PopuplistBean {
    /**
     * tagname : 0
     * name : 首页
     */
    public String tagname;
    public String name;
    public String icon;
    public String hotMark;
    public String imMark;
    public String imagePath;
    public String dataImage;
}
