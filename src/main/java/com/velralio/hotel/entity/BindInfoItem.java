/*
 * Describes one row of a member-binding form: its label, its placeholder and its row type, plus
 * the layout that renders it. Fastjson maps ItemName, PlaceHolder and ItemType to JSON keys of the
 * same names. The view field is excluded from serialization, so a layout object is not written
 * into JSON output. The three constants are the row-type codes that ItemType holds.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.ui.CustomRelativeLayout;

import java.io.Serializable;

public class BindInfoItem implements Serializable{
    private static final long serialVersionUID = 1L;
    public final static int MEMBER_BINDINGINFO_ITEMTYPE_TITLE=0;//会员绑定标题，该行为文字,不请求数据不遍历列表
    public final static int MEMBER_BINDINGINFO_ITEMTYPE_PHONE=1;//电话号码框，该行为text，初始请求过去的时候，为当前绑定的手机号
    public final static int MEMBER_BINDINGINFO_ITEMTYPE_VALIDATE=2;//验证码框，该行为text，请求数据时失效
    /**
     * Null until setUIView is called. serialize=false on the field and both accessors keeps it out
     * of JSON output.
     */
    @JSONField(serialize = false)
    private CustomRelativeLayout UIView;
    
    @JSONField(name = "ItemName")
	private String ItemName;
	
    @JSONField(name = "PlaceHolder")
    private String PlaceHolder;
    /**
     * Expected to hold one of the MEMBER_BINDINGINFO_ITEMTYPE_* codes, but the setter does not
     * check the value against them.
     */
    @JSONField(name = "ItemType")
	private int ItemType;
    
	@JSONField(name = "ItemName")
	public String getItemName() {
		return ItemName;
	}
	@JSONField(name = "ItemName")
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	@JSONField(name = "ItemType")
	public int getItemType() {
		return ItemType;
	}
	@JSONField(name = "ItemType")
	public void setItemType(int itemType) {
		ItemType = itemType;
	}
	@JSONField(name = "PlaceHolder")
    public String getPlaceHolder() {
        return PlaceHolder;
    }
	@JSONField(name = "PlaceHolder")
    public void setPlaceHolder(String placeHolder) {
        PlaceHolder = placeHolder;
    }
	@JSONField(serialize = false)
    public CustomRelativeLayout getUIView() {
        return UIView;
    }
	@JSONField(serialize = false)
    public void setUIView(CustomRelativeLayout uiView) {
        UIView = uiView;
    }
	

}
