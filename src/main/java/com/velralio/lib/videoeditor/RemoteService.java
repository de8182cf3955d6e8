/*
 * Subclasses BaseRemoteService without adding or overriding any members.
 */
package com.velralio.lib.videoeditor;

import com.velralio.base.service.BaseRemoteService;

public class RemoteService extends BaseRemoteService {
}
