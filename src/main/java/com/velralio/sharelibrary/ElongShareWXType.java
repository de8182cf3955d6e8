/*
 * Maps each share destination to the scene int of the SDK's SendMessageToWX.Req. getValue hands
 * that int to whatever builds the send request.
 */
package com.velralio.sharelibrary;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享到微信的位置，value 为 SendMessageToWX.Req 的 scene
 */
public enum ElongShareWXType {
    /** 微信好友 */
    SHARE_2_SESSION(SendMessageToWX.Req.WXSceneSession),
    /** 微信朋友圈 */
    SHARE_2_CIRCLE_OF_FRIENDS(SendMessageToWX.Req.WXSceneTimeline),
    /** 微信收藏 */
    SHARE_2_FAVORITE(SendMessageToWX.Req.WXSceneFavorite);

    private final int value;

    ElongShareWXType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
