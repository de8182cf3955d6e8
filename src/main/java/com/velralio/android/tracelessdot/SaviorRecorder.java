/*
 * Records show and close events built from NodeSavior data. Each event passes through
 * UploadDataFactory to SaviorEventManager and is always recorded synchronously. No context check
 * happens here, so the manager receives whatever Savior.getContext() holds at that moment.
 */
package com.velralio.android.tracelessdot;

import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.entity.data.NodeSavior;
import com.velralio.android.tracelessdot.utils.UploadDataFactory;

public class SaviorRecorder {

    /**
     * 记录出现事件
     * @param data
     */
    public static void recordShow(NodeSavior data){
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.buildShowDataFromSavior(data),false);
    }

    /**
     * 记录关闭事件
     * @param data
     */
    public static void recordClose(NodeSavior data){
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.buildCloseDataFromSavior(data),false);
    }
}
