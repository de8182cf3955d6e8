/*
 * Orders Contact objects by times contacted, most-contacted first. Passing a non-Contact throws
 * ClassCastException in compare.
 */
package com.qualerel.android.module.webapp.plugin.contact;

import java.util.Comparator;

public class ContactTimesComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return this.compareTimesContacted((Contact)first, (Contact)second);
    }

    public int compareTimesContacted(Contact first, Contact second) {
        // The arguments are swapped to get descending order. For example, first = 5 and second = 2
        // gives compareCounts(2, 5) = -1, so first sorts ahead.
        return this.compareCounts(second.getTimesContacted(), first.getTimesContacted());
    }

    int compareCounts(int left, int right) {
        return left < right?-1:(left == right?0:1);
    }
}
