/*
 * Unpacks each message's TaskMessage on the main looper: what 2 passes its values to the task's
 * onProgressUpdate, what 1 is a posted result, and other codes are ignored.
 */
package com.sdk.base.framework.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PriorityHandler extends Handler{

    private PriorityHandler() {
        super(Looper.getMainLooper());
    }

    PriorityHandler(byte unused) {
        this();
    }
    
    // 1: result posted, 2: progress update
    @Override
    public final void handleMessage(Message message) {
        // The cast runs before the switch, so any message sent here must carry a TaskMessage.
        TaskMessage taskmessage = (TaskMessage)message.obj;
        switch (message.what) {
        case 2:
            taskmessage.task.onProgressUpdate(taskmessage.data);
            break;
        case 1:
            taskmessage.task.cancelled.get();
            break;
        default:
            break;
        }
    }
}
