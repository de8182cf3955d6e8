package com.qualerel.android.module.webapp.plugin.contact;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One address-book contact with all its phone numbers.
 */
public class Contact {
    private final String name;
    /**
     * This is an insertion-ordered set: duplicate numbers collapse, and numbers keep the order of
     * their rows.
     */
    private final Set<String> phones = new LinkedHashSet<>();
    private int timesContacted;

    public Contact(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Set<String> getPhones() {
        return phones;
    }

    void addPhone(String phone) {
        phones.add(phone);
    }

    public int getTimesContacted() {
        return timesContacted;
    }

    /**
     * A contact's count is the largest one among its phone rows.
     */
    void updateTimesContacted(int times) {
        // The rows are combined by maximum, not by sum. Rows with 3, 7 and 5 give 7.
        timesContacted = Math.max(timesContacted, times);
    }
}
