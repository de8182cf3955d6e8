package com.qualerel.android.module.message;

import com.qualerel.android.component.observer.DataChangeObservable;
import com.qualerel.android.component.observer.DataChangeObserver;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.widget.tcactionbar.ActionbarMenuItemView;

/**
 * Keeps the red count, capped at 99, and message count, and pushes them to a listener and a menu
 * item.
 */
public class MessageRedDotController {

    private RedDotListener listener;

    private int redCount;
    private DataChangeObserver observer=new DataChangeObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };
    private DataChangeObservable observable;
    private int messageCount;
    private ActionbarMenuItemView menuItemView;

    private MessageRedDotController() {
        // Always 0.
        redCount=Math.min(0,99);
        messageCount= MemoryCache.Instance.myMessageCount;
    }
    public static MessageRedDotController create(){
        return new MessageRedDotController();
    }

    public void setMenuItemView(ActionbarMenuItemView menuItemView) {
        this.menuItemView = menuItemView;
    }

    public void refresh(){
        // Red count is always 0 here, so the item shows a plain dot when there are messages.
        update(0, MemoryCache.Instance.myMessageCount);
    }

    public void setListener(RedDotListener listener) {
        this.listener = listener;
    }

    /**
     * 未读消息数变化时刷新
     */
    public void observe(DataChangeObservable observable) {
        this.observable = observable;
        observable.registerObserver(observer);
    }

    public void release(){
        listener=null;
        menuItemView=null;
        if (observable != null) {
            observable.unregisterObserver(observer);
            observable = null;
        }
    }
    public int getRedCount() {
        return redCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    private void update(int mRedCount, int messageCount) {
        redCount = Math.min(mRedCount, 99);
        this.messageCount = messageCount;
        if (listener!=null){
            listener.onChanged(redCount, messageCount);
        }
        if (menuItemView !=null){
            menuItemView.setRedCount(redCount);
            // The dot appears only when no count is shown and messages exist.
            menuItemView.setRedDot(redCount<=0&&messageCount>0);
        }
    }

    public interface RedDotListener{
        void onChanged(int redCount, int messageCount);
    }

}
