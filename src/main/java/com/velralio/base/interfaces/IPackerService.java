/*
 * Service contract extending ILibService with a single String getter.
 */
package com.velralio.base.interfaces;

public interface IPackerService extends ILibService {
    /** 打包渠道 */
    String getAppChannel();
}
