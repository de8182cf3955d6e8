/*
 * Router built from a raw URI string that refuses targets marked with INNER visibility.
 */
package com.qualerel.urlroute;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.urlroute.exception.TargetPermissionDeniedException;

/**
 * 外部路由器，禁止访问权限为INNER的目标
 */

class OuterRouter extends UriRouter {

	OuterRouter(String uri) {
		// A null string is parsed as an empty one instead.
		super(URI.parse(uri == null ? "" : uri));
	}

	@Override
	protected void checkPermission(Invoker invoker, BridgeData data) throws TargetPermissionDeniedException {
		// Called by UriRouter.buildBridgeData after the target is validated; the thrown exception
		// reaches the router's current Call as a failure.
		if (data.getVisibility() == Visibility.INNER) {
			throw new TargetPermissionDeniedException(invoker, data);
		}
	}
}
