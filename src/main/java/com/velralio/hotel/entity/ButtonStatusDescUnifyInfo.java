/*
 * Groups three parts of a status display: a client status, a list of buttons and a payment text
 * description. Fastjson maps each part to a JSON key of the same name. Nothing here combines or
 * checks them, and each getter returns the stored reference itself.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ButtonStatusDescUnifyInfo implements Serializable {

    @JSONField(name = "clientStatus")
    private OrderDetailClientStatus clientStatus;

    /**
     * A List keeps the order in which the buttons were supplied; it is null until set, so a caller
     * iterating it must handle null.
     */
    @JSONField(name = "buttonList")
    private List<OrderDetailButton> buttonList;

    @JSONField(name = "paymentTextDesc")
    private PaymentTextDesc paymentTextDesc;

    @JSONField(name = "clientStatus")
    public OrderDetailClientStatus getClientStatus() {
        return clientStatus;
    }

    @JSONField(name = "clientStatus")
    public void setClientStatus(OrderDetailClientStatus clientStatus) {
        this.clientStatus = clientStatus;
    }

    @JSONField(name = "buttonList")
    public List<OrderDetailButton> getButtonList() {
        return buttonList;
    }

    @JSONField(name = "buttonList")
    public void setButtonList(List<OrderDetailButton> buttonList) {
        this.buttonList = buttonList;
    }

    @JSONField(name = "paymentTextDesc")
    public PaymentTextDesc getPaymentTextDesc() {
        return paymentTextDesc;
    }

    @JSONField(name = "paymentTextDesc")
    public void setPaymentTextDesc(PaymentTextDesc paymentTextDesc) {
        this.paymentTextDesc = paymentTextDesc;
    }
}
