/*
 * Callback that receives the removed filter entity and the rows rebuilt without it.
 */
package com.qualerel.android.widget.load.error;

import android.widget.LinearLayout;

import java.util.ArrayList;

public interface DelConditionListen {

    public void onDelCondition(ConditionEntity entity,
                               ArrayList<LinearLayout> conditions);

}
