/*
 * Base for bridge functions that keeps the environment given through setEnv.
 */
package com.qualerel.simplebridge;

public abstract class BaseBridgeFun implements BridgeFunc {

    public BridgeEnv env;// 环境对象

    @Override
    public void setEnv(BridgeEnv env) {
        this.env = env;
    }
}
