/*
 * Router aimed at a default URI built from a host and scheme.
 */
package com.qualerel.urlroute;

import com.qualerel.urlroute.core.URI;

/**
 * 内部路由器
 */

class InnerRouter extends UriRouter {
	InnerRouter(String host, String scheme) {
		super(URI.createDefault(host, scheme));
	}
}
