/*
 * Holds a contact's display name and phone number, plus a flag for whether a number exists. The
 * flag has a setter but no getter, so it is read only through toString.
 */
package com.qualerel.utils.contacts;

public class ContactInfo {
    private String displayName;
    private String phoneNumber;
    private boolean hasPhoneNumber;

    public ContactInfo() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setHasPhoneNumber(boolean hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    @Override
    public String toString() {
        // Prints every field even when null, e.g. "displayName: x, phoneNumber: null,
        // hasPhoneNumber: false".
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("displayName: ").append(displayName)
                .append(", phoneNumber: ").append(phoneNumber)
                .append(", hasPhoneNumber: ").append(hasPhoneNumber);
        return sBuilder.toString();
    }
}
