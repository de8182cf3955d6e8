/*
 * Reads the phone's contacts off the main thread and reports the result to a single listener on
 * the main thread. The constructor and refresh both start a new loader thread. That thread queries
 * phone rows, merges them into contacts by contact id and sorts them with ContactTimesComparator.
 * The result is posted to the main looper, where publish swaps in the new list and sets the state.
 * A failed read leaves the previous list in place and sets ERROR.
 */
package com.qualerel.android.module.webapp.plugin.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取本地通讯录。联系人在后台线程读取，完成后在主线程通知监听者；
 * 列表按联系次数从多到少排序。
 */
public class ContactsHelper {

    public static boolean DEBUG = false;

    public enum State {
        INITIALIZING,
        INITIALIZED,
        ERROR
    }

    private static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED
    };

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExceptionCallback exceptionCallback = new LoggingExceptionsCallback();
    private ContactsStateListener listener;
    /**
     * Volatile, so a read of the state from another thread sees what publish wrote. It stays
     * INITIALIZING from construction or refresh until a load posts back.
     */
    private volatile State state = State.INITIALIZING;
    /**
     * Replaced as a whole on each successful load and never changed in place here, so a list
     * already handed out keeps its old contents.
     */
    private List<Contact> contactList = new ArrayList<>();

    /**
     * Starts the first load at once.
     */
    public ContactsHelper(Context context) {
        // Keeps the application context, so the loader thread does not hold on to an Activity.
        this.context = context.getApplicationContext();
        load();
    }

    public void setContactsStateListener(ContactsStateListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public List<Contact> getContactList() {
        return contactList;
    }

    /**
     * 重新读取通讯录
     */
    public void refresh() {
        // Marks the helper as loading right away. A refresh that starts before an earlier load
        // finishes runs a second thread, and the two publishes apply in the order they are posted.
        state = State.INITIALIZING;
        load();
    }

    private void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when the read throws, which publish treats as an error rather than as
                // an empty address book.
                List<Contact> list = null;
                try {
                    list = readContacts(context.getContentResolver());
                } catch (Exception e) {
                    exceptionCallback.logException("read contacts failed", e);
                }
                final List<Contact> result = list;
                // Posting to the main looper means state and list changes, and the listener calls,
                // all happen on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        publish(result);
                    }
                });
            }
        }, "contacts-loader").start();
    }

    private void publish(List<Contact> result) {
        boolean changed;
        // changed is false only when an error follows an earlier error. For example, ERROR
        // followed by another failure reports changed=false, while any success reports true even
        // if the contacts are identical.
        if (result == null) {
            changed = state != State.ERROR;
            state = State.ERROR;
        } else {
            changed = true;
            contactList = result;
            state = State.INITIALIZED;
        }
        // The listener is read at publish time, so a listener set after loading began still hears
        // the result.
        if (listener != null) {
            listener.onContactsStateChanges(state, changed);
        }
    }

    /**
     * Rows of one contact are merged by contact id; a missing provider gives an empty list.
     */
    @SuppressWarnings("unchecked")
    private static List<Contact> readContacts(ContentResolver resolver) {
        Map<String, Contact> contacts = new LinkedHashMap<>();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String number = cursor.getString(2);
                    // Rows without a number are skipped, so a contact whose rows all lack numbers
                    // never appears in the list.
                    if (TextUtils.isEmpty(number)) {
                        continue;
                    }
                    Contact contact = contacts.get(id);
                    if (contact == null) {
                        // The name comes from the first row seen for this id; later rows of the
                        // same contact do not change it.
                        contact = new Contact(cursor.getString(1));
                        contacts.put(id, contact);
                    }
                    contact.addPhone(number);
                    // For rows with counts 5, 12 and 3 on one contact, the contact ends with 12.
                    contact.updateTimesContacted(cursor.getInt(3));
                }
            } finally {
                // Closed in finally, so the cursor is released even when reading a row throws.
                cursor.close();
            }
        }
        List<Contact> list = new ArrayList<>(contacts.values());
        Collections.sort(list, new ContactTimesComparator());
        return list;
    }
}
