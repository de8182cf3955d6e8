package com.velralio.base.listener;

/**
 * Description: Net status change listener
 */
public interface NetStatusInterface {
    /**
     * Coarse network quality levels reported through onStatus.
     */
    public enum NetStatus {
        GOOD, BAD, OFFLINE
    }

    /**
     * 弱网监听器
     *
     * @param status true弱网，false好网
     */
    void onChange(boolean status);

    void onStatus(NetStatus status);
}
