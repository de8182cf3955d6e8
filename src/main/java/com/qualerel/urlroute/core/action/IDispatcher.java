/*
 * Declares one dispatch step and a shared default that acts on the data's router type: it starts
 * an activity whose class name is the target, or creates the target class with its no-argument
 * constructor and runs it as an IAction or hands it the Call as an ICall. Failures to find or
 * create the target are rethrown as TargetIllegalAccessException carrying the invoker and data.
 * Router types that match no case do nothing, and the call is then never completed.
 */
package com.qualerel.urlroute.core.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.urlroute.core.action.call.Call;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.urlroute.exception.TargetIllegalAccessException;

public interface IDispatcher {

    IDispatcher INSTANCE = new IDispatcher() {
        @SuppressWarnings("unchecked")
        @Override
        public void dispatch(Invoker invoker, BridgeData data, Call call) throws TargetIllegalAccessException {

            switch (data.getRouterType()) {
                case ACTIVITY:
                    try {
                        Intent intent = new Intent();
                        intent.setClassName(invoker.getContext(), data.getTarget());
                        Bundle bundle = data.getBundle();

                        // bridge配置扩展
                        int requestCode = data.getIntParam(ContextAction.BRIDGE_REQUEST_CODE, -1, true);
                        int intentFlag = data.getIntParam(ContextAction.BRIDGE_INTENT_FLAG, -1, true);
                        int enterAnim = data.getIntParam(ContextAction.BRIDGE_ENTER_ANIM, 0, true);
                        int exitAnim = data.getIntParam(ContextAction.BRIDGE_EXIT_ANIM, 0, true);

                        // Flags are added only when the option was given.
                        if (intentFlag != -1) {
                            intent.addFlags(intentFlag);
                        }
                        intent.putExtras(bundle);
                        //直接对接已有Activity jump
                        if (invoker.getContext() instanceof Activity) {
                            Activity activity = (Activity) invoker.getContext();
                            // A negative request code such as the default -1 makes
                            // startActivityForResult behave like startActivity, with no result
                            // delivered.
                            activity.startActivityForResult(intent, requestCode);
                            if (enterAnim != 0 || exitAnim != 0) {
                                // Runs right after the start so it applies to this transition; a 0
                                // on one side means no animation for that side.
                                activity.overridePendingTransition(enterAnim, exitAnim);
                            }
                        } else {
                            // 使用全局Context且jump，需要添加Intent启动Flag
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            invoker.getContext().startActivity(intent);
                        }
                        // Completion is reported with null as soon as the start call returns, not
                        // when the started activity finishes.
                        call.complete(null);
                    } catch (ActivityNotFoundException e) {
                        throw new TargetIllegalAccessException(invoker, data);
                    }
                    break;
                case ACTION:
                    try {
                        Class<?> clz = Class.forName(data.getTarget());
                        // A new instance is created for every dispatch, so the target needs an
                        // accessible no-argument constructor.
                        IAction action = (IAction) clz.newInstance();
                        action.actEvent(invoker, data);
                        // Completes only after actEvent returns, so work it runs later still
                        // counts as done.
                        call.complete(null);
                    } catch (ClassNotFoundException e) {
                        throw new TargetIllegalAccessException(invoker, data);
                    } catch (IllegalAccessException e) {
                        throw new TargetIllegalAccessException(invoker, data);
                    } catch (InstantiationException e) {
                        throw new TargetIllegalAccessException(invoker, data);
                    }
                    break;
                case CALL:
                    try {
                        Class<?> clz = Class.forName(data.getTarget());
                        ICall action = (ICall) clz.newInstance();
                        // The call is not completed here; the ICall implementation must call
                        // complete or fail itself.
                        action.actCall(invoker, data, call);
                    } catch (ClassNotFoundException e) {
                        throw new TargetIllegalAccessException(invoker, data);
                    } catch (IllegalAccessException e) {
                        throw new TargetIllegalAccessException(invoker, data);
                    } catch (InstantiationException e) {
                        throw new TargetIllegalAccessException(invoker, data);
                    }
                    break;
                default:
                    //do nothing.
            }
        }
    };

    void dispatch(Invoker invoker, BridgeData data, Call call) throws TargetIllegalAccessException;
}
