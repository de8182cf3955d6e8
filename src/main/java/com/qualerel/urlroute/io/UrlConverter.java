/*
 * Rewrites URL strings: subclasses implement convertString, convertUri applies it to a URI by
 * building its string and parsing the result back, and IDENTITY returns its input unchanged.
 */
package com.qualerel.urlroute.io;

import com.qualerel.urlroute.core.URI;

public abstract class UrlConverter {

	/**
	 * 标识转换器，不做任何处理
	 */
	public static final UrlConverter IDENTITY = new UrlConverter() {
		@Override
		public String convertString(String url) {
			return url;
		}
	};

	public URI convertUri(URI uri) {
		return URI.parse(convertString(uri.build()));
	}

	public abstract String convertString(String url);
}
