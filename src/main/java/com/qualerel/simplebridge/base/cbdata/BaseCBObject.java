/*
 * Base for callback results; each instance starts with a default success header.
 */
package com.qualerel.simplebridge.base.cbdata;

import java.io.Serializable;

public class BaseCBObject implements Serializable {

    public CBHeaderObject hyResponse = new CBHeaderObject();

}
