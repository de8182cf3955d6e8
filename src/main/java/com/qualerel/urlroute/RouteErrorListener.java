/*
 * Callback interface with one method per routing failure kind, each given the invoker and whatever
 * context that failure has: the URI, the extras, the BridgeData or the thrown error. NONE is the
 * built-in implementation that ignores all of them.
 */
package com.qualerel.urlroute;

import android.os.Bundle;

import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 对外路由错误监听
 */

public interface RouteErrorListener {

	void illegalInvoker(Invoker invoker);

	/**
	 * Receives the router's own extras together with the URI after conversion.
	 */
	void illegalScheme(Invoker invoker, Bundle extras, URI uri);

	void targetNotFound(Invoker invoker, URI uri);

	void targetInterrupt(Invoker invoker, BridgeData bridgeData);

	void targetIllegalAccess(Invoker invoker, BridgeData bridgeData);

	void permissionDenied(Invoker invoker, BridgeData bridgeData);

	void unknownException(Invoker invoker, BridgeData bridgeData, Throwable t);

	/**
	 * Default no-op listener. RegisterManager starts with it, so a router's Call gets a non-null
	 * listener even when none was registered.
	 */
	RouteErrorListener NONE = new RouteErrorListener() {
		@Override
		public void illegalInvoker(Invoker invoker) {
			// do nothing
		}

		@Override
		public void illegalScheme(Invoker invoker, Bundle extras, URI uri) {
			// do nothing
		}

		@Override
		public void targetNotFound(Invoker invoker, URI uri) {
			// do nothing
		}

		@Override
		public void targetInterrupt(Invoker invoker, BridgeData bridgeData) {
			// do nothing
		}

		@Override
		public void targetIllegalAccess(Invoker invoker, BridgeData bridgeData) {
			// do nothing
		}

		@Override
		public void permissionDenied(Invoker invoker, BridgeData bridgeData) {
			// do nothing
		}

		@Override
		public void unknownException(Invoker invoker, BridgeData bridgeData, Throwable t) {
			// do nothing
		}
	};
}
