/*
 * Callback told a contacts state and whether it changed.
 */
package com.qualerel.android.module.webapp.plugin.contact;

public interface ContactsStateListener {
    void onContactsStateChanges(ContactsHelper.State state, boolean changed);
}
