/*
 * Supplies a new ID keypad as this dialog's content view and keeps a reference to it in keyBoard.
 */
package com.velralio.lib.ui.view.keyboard;

import android.content.Context;
import android.view.View;

import com.velralio.lib.ui.view.base.ElongBaseDialog;

public class IDKeyBoardDialog extends ElongBaseDialog {

    private IDKeyBoard keyBoard;

    @Override
    protected View createContentView(Context context) {
        keyBoard = new IDKeyBoard(context);
        return keyBoard;
    }

}
