package com.velralio.base.listener;

/**
 * Description: Net status change listener
 */
public abstract class NetStatusChangeListener implements NetStatusInterface{
    /**
     * Empty default so subclasses need only override the callbacks they use; onChange stays
     * abstract.
     */
    @Override
    public void onStatus(NetStatus status) {

    }
}
