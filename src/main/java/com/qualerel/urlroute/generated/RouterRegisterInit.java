/*
 * Populates a caller-supplied HashMap of routes by calling the static init of seven generated
 * registers in turn. Each register puts GenRouterEvent values under keys of the form module + "."
 * + path. Because put replaces an existing value, a key registered twice keeps the value from the
 * later call.
 */
package com.qualerel.urlroute.generated;

import com.qualerel.urlroute.generated.register.router.RouterRegister_621d1bcafd63014a71214fb70d678b70;
import com.qualerel.urlroute.generated.register.router.RouterRegister_713b1520e75cf93f5e02f4ad02e2ea81;
import com.qualerel.urlroute.generated.register.router.RouterRegister_84d95e8ebb25389c8c2e1d5b12c9621e;
import com.qualerel.urlroute.generated.register.router.RouterRegister_a7a7f888b41f2d5f101786dd92b3fcc0;
import com.qualerel.urlroute.generated.register.router.RouterRegister_af467a57c2f8f2b8a3e2eafe90e84700;
import com.qualerel.urlroute.generated.register.router.RouterRegister_d6b44bfa29a8da245189cae28f5045bf;
import com.qualerel.urlroute.generated.register.router.RouterRegister_f0c692c9a44698731c3652b8fd5202cc;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;

import java.util.HashMap;

/**
 * <Note>
 * 该类提供了在外部调用生成的路由注册方法的间接方式。
 * </Note>
 */
public class RouterRegisterInit {
    /**
     * No key is put by more than one of these seven registers, so reordering the calls changes no
     * mapping today. A null map fails with a NullPointerException at the first put.
     */
    public static void init(HashMap<String, GenRouterEvent> routerMap) {
        RouterRegister_621d1bcafd63014a71214fb70d678b70.init(routerMap);
        RouterRegister_af467a57c2f8f2b8a3e2eafe90e84700.init(routerMap);
        RouterRegister_f0c692c9a44698731c3652b8fd5202cc.init(routerMap);
        RouterRegister_d6b44bfa29a8da245189cae28f5045bf.init(routerMap);
        RouterRegister_713b1520e75cf93f5e02f4ad02e2ea81.init(routerMap);
        RouterRegister_a7a7f888b41f2d5f101786dd92b3fcc0.init(routerMap);
        RouterRegister_84d95e8ebb25389c8c2e1d5b12c9621e.init(routerMap);

    }
}
