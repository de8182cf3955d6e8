/*
 * Shortcuts to the wrapper engine: each backgroundWrapper or foregroundWrapper call builds a new
 * NetEngine and GatewayTaskWrapper, sharing the cached HttpTask and the queue of the chosen type,
 * while wrap wraps a caller-supplied engine.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.NetEngine;

@SuppressWarnings("unused")
public class WrapperFactory {

    public static TaskWrapper backgroundWrapper() {
        return ChainContext.getWrapperEngine().getWrapper(ChainContext.Type.BACKGROUND);
    }

    public static TaskWrapper foregroundWrapper() {
        return ChainContext.getWrapperEngine().getWrapper(ChainContext.Type.FOREGROUND);
    }

    public static TaskWrapper wrap(NetEngine engine) {
        return ChainContext.getWrapperEngine().createWrapper(engine);
    }

}
