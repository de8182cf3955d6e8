/*
 * Lists the three kinds of route target a GenRouterEvent can carry.
 */
package com.qualerel.urlroute.interfaces.router;

public enum RouterType {
    ACTIVITY, ACTION, CALL
}
