/*
 * Declares an empty public class with no fields or methods.
 */
package com.qualerel.android.module.webapp.activity.web;

public class WebModeHandler {

}
