/*
 * A shared service run with the environment, a result callback, parameters and JSON.
 */
package com.qualerel.simplebridge;

public interface BridgeService {
    void callService(BridgeEnv env, BridgeCallBack handler, Object params, String json);
}
