/*
 * Fills the caller's map by delegating to the generated registration class.
 */
package com.qualerel.simplebridge.generated;

import java.util.HashMap;

/*注解处理器自动生成的代码*/
public class BridgeInfos {

	public static void init(HashMap map) {
		TcBridge__ff1df2fa7de74c08bbb192410202fa8a.init(map);
	}

}
