/*
 * Records show, click and info tracking events locally. Each one-argument method delegates with
 * isAsyncRecod set to false. The two-argument form first checks that Savior.init has stored a
 * context. If it has not, the form logs an exception carrying the event as JSON and drops the
 * event; otherwise it converts the event through UploadDataFactory and hands it to the
 * SaviorEventManager instance for that context.
 */
package com.velralio.android.tracelessdot;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.utils.UploadDataFactory;
import com.velralio.base.service.JsonService;

/**
 * Description : 本地事件打点
 */
public class EventRecorder
{
    /**
     * 显示事件
     *
     * @param event 事件数据
     */
    public static void recordShow(EventData event)
    {
        // Defaults to synchronous recording.
        recordShow(event, false);
    }
    
    /**
     * 显示事件
     *
     * @param event        事件数据
     * @param isAsyncRecod 是否异步打点
     */
    public static void recordShow(EventData event, boolean isAsyncRecod)
    {
        // The context stays null until Savior.init runs, so an event recorded earlier is logged
        // and lost rather than queued for later.
        if (Savior.getContext() == null)
        {
            LogWriter.logException("EventRecorder", 0, new Exception("recordShow 异常， 请先初始化 savior : " + JsonService.toJson(event)));
            return;
        }
        // The context is read from Savior again on each call, and the flag is passed to
        // recordEvent unchanged.
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.buildShowDataFromEvent(event), isAsyncRecod);
    }
    
    /**
     * 点击事件
     *
     * @param event 事件数据
     */
    public static void recordClick(EventData event)
    {
        recordClick(event, false);
    }
    
    /**
     * 点击事件
     *
     * @param event        事件数据
     * @param isAsyncRecod 是否异步打点
     */
    public static void recordClick(EventData event, boolean isAsyncRecod)
    {
        if (Savior.getContext() == null)
        {
            LogWriter.logException("EventRecorder", 0, new Exception("recordClick 异常， 请先初始化 savior : " + JsonService.toJson(event)));
            return;
        }
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.buildClickDataFromEvent(event), isAsyncRecod);
    }
    
    /**
     * 信息事件
     *
     * @param event 事件数据
     */
    public static void recordInfo(EventData event)
    {
        recordInfo(event, false);
    }
    
    /**
     * 信息事件
     *
     * @param event        事件数据
     * @param isAsyncRecod 是否异步打点
     */
    public static void recordInfo(EventData event, boolean isAsyncRecod)
    {
        if (Savior.getContext() == null)
        {
            LogWriter.logException("EventRecorder", 0, new Exception("recordInfo 异常， 请先初始化 savior : " + JsonService.toJson(event)));
            return;
        }
        // Info events go through buildInfoData rather than a FromEvent builder like the show and
        // click paths.
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(UploadDataFactory.buildInfoData(event), isAsyncRecod);
    }
}
