/*
 * Wraps the button list so that setDialogArguments can store it in a Bundle as one Serializable
 * value.
 */
package com.velralio.lib.ui.view.dialog.te;

import java.io.Serializable;
import java.util.List;

/**
 * 在dialog的Args中传递数据，需要有类对应的容器
 */
class TeButtonsContainer implements Serializable {

    private List<CusDialogButton> buttons;

    public List<CusDialogButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<CusDialogButton> buttons) {
        this.buttons = buttons;
    }
}
