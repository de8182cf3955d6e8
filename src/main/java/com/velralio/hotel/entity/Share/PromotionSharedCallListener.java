package com.velralio.hotel.entity.Share;

/**
 * Told when a promotion share has gone out, so the page can refresh.
 */
public interface PromotionSharedCallListener {

    /**
     * Carries no data, so the implementer decides what to reload.
     */
    void notifyToRefresh();
}
