/*
 * Holds fully qualified class names as string constants, each built by qualifiedName joining a
 * package and a simple name with a dot. Of the nested holder classes only Symbol has a member, the
 * platform file separator.
 */
package com.qualerel.urlroute.interfaces;

import java.io.File;

public class Constant {

	public static final String activityClassName = qualifiedName("android.app", "Activity");

	public static final String routerRegisterInitClassName = qualifiedName("com.qualerel.urlroute.generated", "RouterRegisterInit");

	public static final String interceptorDefineInitClassName = qualifiedName("com.qualerel.urlroute.generated", "InterceptorDefineInit");

	public static final String actionInterface = qualifiedName("com.qualerel.urlroute.core.action", "IAction");

	public static final String callInterface = qualifiedName("com.qualerel.urlroute.core.action", "ICall");

	public static final String interceptorInterface = qualifiedName("com.qualerel.urlroute.core.interceptor", "Interceptor");

	/**
	 * Joins with one dot and no checks, so qualifiedName("a.b", "C") gives "a.b.C", and a null
	 * part becomes the text "null".
	 */
	public static String qualifiedName(String header, String tailor) {
		return header + "." + tailor;
	}

	public static class Symbol {
		public static final String fileSeparator = File.separator;
	}

	public static class Package {
	}

	public static class ClassName {
	}

	public static class Method {
	}
}
