package com.qualerel.urlroute;

@SuppressWarnings({"unused", "UnusedDeclaration"})
public final class R {

	private R() {
		// hide the constructor
	}
}
