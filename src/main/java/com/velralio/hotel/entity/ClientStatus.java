/*
 * Holds how a status is displayed: a status text and description, a hex colour, a standard and a
 * customised payment description, a numeric id, a list of OrderStatusAction entries, a description
 * type and a highlight string. Every accessor carries a fastjson annotation that fixes its JSON
 * key. The capitalised fields keep capitalised keys, while statusDesType, highLightStr and
 * assistantOrderPayDes use lower camel keys. There is no logic; values are stored and returned as
 * given.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ClientStatus implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String Status;

    private String StatusDes;

    /**
     * Kept as text; nothing here parses it or checks that it is a valid colour.
     */
    private String ColorHex;

    private String OrderPayDes;

    /**
     * A primitive, so it reads 0 when no StatusId is supplied.
     */
    private int StatusId;

    /**
     * Null until set; the getter returns the stored list itself, so changes a caller makes to it
     * show here too.
     */
    private List<OrderStatusAction> Actions;

    private int statusDesType;

    private String highLightStr;
    /**
     * 定制化-订单状态显示
     */
    private String assistantOrderPayDes;

    @JSONField(name = "assistantOrderPayDes")
    public String getAssistantOrderPayDes() {
        return assistantOrderPayDes;
    }

    @JSONField(name = "assistantOrderPayDes")
    public void setAssistantOrderPayDes(String assistantOrderPayDes) {
        this.assistantOrderPayDes = assistantOrderPayDes;
    }

    /**
     * The annotation pins the key to capital Status, since default naming from getStatus would
     * give status; the other capitalised accessors are pinned the same way.
     */
    @JSONField(name = "Status")
    public String getStatus()
    {
        return Status;
    }

    @JSONField(name = "Status")
    public void setStatus(String status)
    {
        Status = status;
    }

    @JSONField(name = "StatusDes")
    public String getStatusDes()
    {
        return StatusDes;
    }

    @JSONField(name = "StatusDes")
    public void setStatusDes(String statusDes)
    {
        StatusDes = statusDes;
    }

    @JSONField(name = "ColorHex")
    public String getColorHex()
    {
        return ColorHex;
    }

    @JSONField(name = "ColorHex")
    public void setColorHex(String colorHex)
    {
        ColorHex = colorHex;
    }

    @JSONField(name = "Actions")
    public List<OrderStatusAction> getActions()
    {
        return Actions;
    }

    @JSONField(name = "Actions")
    public void setActions(List<OrderStatusAction> actions)
    {
        Actions = actions;
    }

    @JSONField(name = "OrderPayDes")
    public String getOrderPayDes()
    {
        return OrderPayDes;
    }

    @JSONField(name = "OrderPayDes")
    public void setOrderPayDes(String orderPayDes)
    {
        OrderPayDes = orderPayDes;
    }

    @JSONField(name = "StatusId")
    public int getStatusId()
    {
        return StatusId;
    }

    @JSONField(name = "StatusId")
    public void setStatusId(int statusId)
    {
        StatusId = statusId;
    }

    @JSONField(name = "statusDesType")
    public int getStatusDesType() {
        return statusDesType;
    }

    @JSONField(name = "statusDesType")
    public void setStatusDesType(int statusDesType) {
        this.statusDesType = statusDesType;
    }

    @JSONField(name = "highLightStr")
    public String getHighLightStr() {
        return highLightStr;
    }

    @JSONField(name = "highLightStr")
    public void setHighLightStr(String highLightStr) {
        this.highLightStr = highLightStr;
    }
}
