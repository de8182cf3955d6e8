package com.qualerel.android.module.webapp.entity.navbar.params;

/**
 * 左侧按钮
 */
public class NavbarLeftObject {
    // 关闭
    public static final String wvClose = "wvClose";
    // 返回
    public static final String wvBack = "wvBack";
    // 返回上一个H5页面
    public static final String wvBackH5 = "wvBackH5";
    // 不需要id的分享
    public static final String wvShare = "wvShare";

    // 显式文本内容，如果文本内容为空，忽略此子项
    public String title;
    // 显示的图标，为资源名，如果本地没有，去网络上下载，如果没有，忽略此子项
    public String displayedIcon;
    // 标记，用此标记来识别子项
    public String tagname;
    // 标记响应
    public String cbTagName;
    // 标记响应插件,为空时，调用默认插件adBridge
    public String cbPluginName;
    // 标记元素类型：wvClose 关闭，wvBack 返回，wvShare 不需要id的分享，wvBackH5 , 返回上一个H5页面，如果已是首页，默认关闭
    public String tagType;

    // 如果text文本在6个字符以内，优先考虑，否则用displayedIcon加载网络图片，都没的话采用支持tagType中定义的tagname加载本地资源
    public String localImagePath;
    // 高亮的图片
    public String localPressedImagePath;
    // 封装base64图片数据,机新接口，直接返回的base64串，无须 处理，或者路径后附加@base64
    public String base64Image;
}
