/*
 * Lets an activity hand out an IWebapp by tag; the tag it receives may be null.
 */
package com.qualerel.android.module.webapp.utils.handler;

public interface IWebappActivityHandler {
    IWebapp getIWebapp(String tag);
}
