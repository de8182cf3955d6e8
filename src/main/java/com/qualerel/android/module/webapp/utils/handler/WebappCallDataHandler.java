/*
 * Declares no fields or methods, so it adds no behavior.
 */
package com.qualerel.android.module.webapp.utils.handler;

public class WebappCallDataHandler {
}
