package com.velralio.hotel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident identity card number: 18 characters (17 digits and a check character,
 * 0-9 or X, computed with the GB 11643 weights) or the older 15 digits, with a real birth date.
 */
public class IDCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean isValid(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim().toUpperCase();
        if (id.length() == 15) {
            // A 15-digit number has a six-digit birth date without the century; 19 is assumed.
            return id.matches("\\d{15}") && isDate("19" + id.substring(6, 12));
        }
        // The toUpperCase above lets a lower-case x pass as X.
        if (id.length() != 18 || !id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 picks the check character: remainder 0 needs 1, remainder 2 needs X.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    /** Whether yyyyMMdd is a real date not after today. */
    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Not lenient, so day 30 of February fails instead of rolling over.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
