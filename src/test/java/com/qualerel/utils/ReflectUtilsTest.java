/*
 * Checks that ReflectUtils.newInstanceWithArgs picks Entry's constructor from run-time arguments:
 * an Integer for an int, an ArrayList for a List and a String for a CharSequence.
 */
package com.qualerel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReflectUtilsTest {

    public static class Entry {
        final int count;
        final List<String> names;
        final CharSequence label;

        public Entry(int count, List<String> names, CharSequence label) {
            this.count = count;
            this.names = names;
            this.label = label;
        }
    }

    @Test
    public void argumentsReachAConstructorOfPrimitiveInterfaceAndSupertypeParameters() {
        List<String> names = new ArrayList<>();
        Entry entry = ReflectUtils.newInstanceWithArgs(Entry.class, 3, names, "hotel");
        assertEquals(3, entry.count);
        assertEquals(names, entry.names);
        assertEquals("hotel", entry.label);

        Entry withNull = ReflectUtils.newInstanceWithArgs(Entry.class, 1, null, "hotel");
        assertNull(withNull.names);
        // A null passed for a reference parameter is accepted, but a null for the int parameter
        // matches no constructor, and the call returns null instead of an instance.
        assertNull(ReflectUtils.newInstanceWithArgs(Entry.class, null, names, "hotel"));
    }
}
