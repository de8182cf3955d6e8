/*
 * Three kinds of name: first, last and full.
 */
package com.qualerel.android.module.webapp.plugin.contact;

public enum NameKind {
    FIRST_NAME(),
    LAST_NAME(),
    FULL_NAME();

    private NameKind() {
    }
}
