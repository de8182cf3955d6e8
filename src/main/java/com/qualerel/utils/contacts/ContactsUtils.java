/*
 * Reads the first row returned for a contact URI into a ContactInfo, normalising the phone number
 * on the way. A null URI, a null cursor or an empty result gives null. An exception returns
 * whatever was filled so far, and the cursor is closed whenever one was obtained.
 */
package com.qualerel.utils.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

public class ContactsUtils {
    public static ContactInfo queryContact(Context context, Uri contactUri) {
        if (contactUri == null) {
            return null;
        }

        ContactInfo contactInfo = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contactUri, null, null, null, null);
            if (cursor == null) {
                return null;
            }

            if (cursor.moveToFirst()) {
                contactInfo = new ContactInfo();
                int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                // Only exactly 1 counts as having a number, and the number is read only then, so
                // phoneNumber otherwise stays null.
                boolean hasPhoneNumberB = hasPhoneNumber == 1;
                contactInfo.setHasPhoneNumber(hasPhoneNumberB);
                if (hasPhoneNumberB) {
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Removes every "+86", then all whitespace, then hyphens, so "+86
                        // 100-0000-0000" becomes "10000000000".
                        phoneNumber = phoneNumber.replace("+86", "");
                        phoneNumber = phoneNumber.replaceAll("\\s*", "");
                        phoneNumber = phoneNumber.replaceAll("-", "");
                    }
                    contactInfo.setPhoneNumber(phoneNumber);
                }
                String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                contactInfo.setDisplayName(displayName);
            }
        } catch (Exception e) {
            // An exception mid-read returns the partly filled object, e.g. with the flag set but
            // no display name; the finally block still closes the cursor.
            return contactInfo;
        } finally {
            // Close errors are swallowed so they cannot replace the value being returned.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {

            }
        }
        return contactInfo;
    }
}
