package com.velralio.hotel.entity.Share;

/**
 * Asks the detail page to share a room's promotion, or to show the promotion description.
 */
public interface CallPromotionShareListener {

    /**
     * mroomId names the room whose promotion is to be shared.
     */
    void goAskShare(String mroomId);

    void goAskPopDes();
}
