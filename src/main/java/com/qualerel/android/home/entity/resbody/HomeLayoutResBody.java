/*
 * Response body for the home layout: banner, notice and project cells, the bottom-tab
 * configuration and a background image URL. All lists start empty, so a freshly constructed body
 * yields empty lists rather than null.
 */
package com.qualerel.android.home.entity.resbody;

import com.qualerel.android.home.entity.obj.EventItem;
import com.qualerel.android.home.entity.obj.TabInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeLayoutResBody {

    public ArrayList<HomeCellItem> banner = new ArrayList<>();    //主图

    public ArrayList<HomeCellItem> notice = new ArrayList<>();    //小提示

    public ArrayList<ProjectItem> projects = new ArrayList<>();   //业务项目

    public ArrayList<TabInfo> menuList = new ArrayList<>();
    public String bgImageUrl;       // 背景图片


    public static class HomeCellItem implements Serializable {

        public String type;     //业务类型
        public String title;    //标题
        public String imageUrl; //图片链接
        public String iconUrl;  //icon链接
        public EventItem eventTag;  //事件标志
        public String itemWidth;    //item宽度
        public String itemHeight;   //item高度
        public String markId;       //锚点
        public String redirectUrl;  //跳转url
    }

    /**
     * A project is a cell with its own list of operation cells, a tag and a search URL; through
     * HomeCellItem it is Serializable too.
     */
    public static class ProjectItem extends HomeCellItem {

        public ArrayList<HomeCellItem> operations = new ArrayList<>();    //业务
        public String projectTag;   //标记
        public String searchUrl;    //搜索链接
    }

}
