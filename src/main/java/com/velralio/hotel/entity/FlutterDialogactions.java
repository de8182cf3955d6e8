package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * @Description Flutter弹框显示的内容 btnTag
 * 1 左侧 actiontitleval
 * 2  右侧 confirmbtn
 * 3  右侧 cancelbtn
 */
public class FlutterDialogactions implements Serializable {
    /**
     * Holds one of the codes 1 to 3 listed in the class comment, as a string.
     */
    public String btnTag;
    public String btnName;
    /**
     * Style codes are kept as strings, so compare them as text, not as numbers.
     */
    public String btnStyle; //1.普通按钮 2.强调按钮 3.小字提示4.点击电话 ...

}
