/*
 * Describes one image or video entry: a path, a width and height, a type flag and a video path,
 * mapped to JSON keys that start with a capital letter.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SmallImage implements Serializable {

    /**
     * Fixed version id, so serialized instances stay readable as long as the field set is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    /** 图片路径 */
    private String Path;
    /** 图片宽度 */
    private int Width = 0;
    /** 图片高度 */
    private int Height = 0;

    /** 图片类型 0 图片 1 视频**/
    private int Type = 0;
    /** 视频地址 **/
    private String VideoPath;

    /** 改接口返回的图片地址 */
    @JSONField(name = "Path")
    public String getPath() {
        return Path;
    }

    /**
     * The getter and setter both pin the key. Default bean naming would map getPath/setPath to a
     * lower-case path and so miss the capitalised key. The same holds for every accessor below.
     */
    @JSONField(name = "Path")
    public void setPath(String path) {
        Path = path;
    }

    @JSONField(name = "Width")
    public int getWidth() {
        return Width;
    }

    @JSONField(name = "Width")
    public void setWidth(int width) {
        Width = width;
    }

    @JSONField(name = "Height")
    public int getHeight() {
        return Height;
    }

    @JSONField(name = "Height")
    public void setHeight(int height) {
        Height = height;
    }

    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }

    @JSONField(name = "Type")
    public void setType(int type) {
        Type = type;
    }

    @JSONField(name = "VideoPath")
    public String getVideoPath() {
        return VideoPath;
    }

    @JSONField(name = "VideoPath")
    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }
}
