/*
 * Callbacks for ID entry: the spaced text on each change, and the spaceless ID on finish.
 */
package com.velralio.lib.ui.view.keyboard;

//身份证输入回调
public interface OnIDKeyBoardListener {

    void onChange(String idNumber);

    void onFinish(String idNumber);

}
