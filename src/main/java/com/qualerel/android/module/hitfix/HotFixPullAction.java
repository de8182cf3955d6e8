/*
 * An IAction whose actEvent ignores both its invoker and bridge data and returns without doing
 * anything.
 */
package com.qualerel.android.module.hitfix;

import com.qualerel.urlroute.core.action.IAction;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class HotFixPullAction implements IAction {
    @Override
    public void actEvent(Invoker invoker, BridgeData bridgeData) {
    }
}
