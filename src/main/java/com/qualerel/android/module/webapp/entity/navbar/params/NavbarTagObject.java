package com.qualerel.android.module.webapp.entity.navbar.params;

/**
 * Navbar item; an empty value or a missing icon drops the item.
 */
public class NavbarTagObject {
    // 关闭
    public static final String wvClose = "wvClose";
    // 返回
    public static final String wvBack = "wvBack";
    // 返回上一个H5页面
    public static final String wvBackH5 = "wvBackH5";
    // 不需要id的分享
    public static final String wvShare = "wvShare";

    // 显式文本内容，如果文本内容为空，忽略此子项
    public String value;
    // 显示的图标，为资源名，如果本地没有，去网络上下载，如果没有，忽略此子项
    public String icon;

    /**
     * Spelled backgroud; the key must stay as it is to match the JSON.
     */
    public String backgroud;

    /**
     * A string code from 0 to 3, as the trailing note lists.
     */
    public String icon_type;  //图片类型  0 网络 1本地  2 首页扫一扫 3 GIF图标

    /**
     * Red-dot markers for the item.
     */
    public String hotMark;
    public String imMark;

    /**
     * Hint text for the item.
     */
    public String hint;

    // 标记
    public String tagname;

    /**
     * Second line under value.
     */
    public String subTitle;

    // 标记响应
    public String cbTagName;

    // 标记响应插件,为空时，调用默认插件adBridge
    public String cbPluginName;

    // 标记元素类型：wvClose 关闭，wvBack 返回，wvShare 不需要id的分享，wvBackH5 , 返回上一个H5页面，如果已是首页，默认关闭
    public String tagType;

    // 完整文件路径，传入资源文件路径
    public String imagePath;
    // 高亮的图片
    public String pressedImagePath;
    // 封装dataImage图片数据,机新接口，直接返回的dataImage串，无须 处理，或者路径后附加@base64
    public String dataImage;
}
