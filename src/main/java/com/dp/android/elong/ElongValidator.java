/*
 * Holds static character lists and ID-card regex patterns for input checks, plus a loader that
 * reads key=value lines from a raw resource. initSpecialCharacters uses that loader to replace
 * specialCharacters and to fill specialCharactersCity, so the values of both depend on whether it
 * has run.
 */
package com.dp.android.elong;

import android.content.Context;
import android.te.proxy.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ElongValidator {
    public static String specialCharacters = "!@#$%^&*()_-+={}[]|\"':;?/>.<,~`0123456789"
            + "\uFF5E\uFF01\u00D7\uFF08\uFF09\u2026\u2026\uFF0B|\uFF1D\u3001\u3014\u3015\uFF5B\uFF5D\uFF1A\u201C\uFF1B\u2018\u300A\u300B\uFF1F\uFF0C\u3002\u30010123456789";

    /**
     * Same list as specialCharacters, except that the ASCII part leaves out '*'.
     */
    public static String specialCharactersLoose = "!@#$%^&()_-+={}[]|\"':;?/>.<,~`0123456789"
            + "\uFF5E\uFF01\u00D7\uFF08\uFF09\u2026\u2026\uFF0B|\uFF1D\u3001\u3014\u3015\uFF5B\uFF5D\uFF1A\u201C\uFF1B\u2018\u300A\u300B\uFF1F\uFF0C\u3002\u30010123456789";

    public static String specialSymbols = "!@#$%^&*+|~;[]{}:;.<>?"
            + "\uFF5E@#\u00A5\uFF05&\u00D7" + "\u2026\u2026\uFF0B|\uFF1D\u3014\u3015"
            + "\uFF5B\uFF5D\uFF1B\u300A\u300B\uFF1F";

    /**
     * Stays null until initSpecialCharacters runs. A failed load sets it to an empty string, and a
     * missing key sets it to null.
     */
    public static String specialCharactersCity;

    /**
     * Used with String.matches, which anchors the pattern to the whole input.
     */
    public static String idCard15Pattern = "^[1-9]\\d{7}"+
		    			"((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])" +
	    				"\\d{3}$"; 
    
    /**
     * Digit count: one nonzero lead digit, five more, a four-digit year starting 1-9, month, day
     * and four final digits, 18 in all. The 15-digit pattern above counts 1+7+2+2+3.
     */
    public static String idCard18Pattern="^[1-9]\\d{5}[1-9]\\d{3}"+ 
    		"((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$"; 

    /**
     * 正则 验证
     */
    public static boolean matchesRegex(String src, String pattern) {
        // Throws NullPointerException when src is null, since matches is called on it.
        return src.matches(pattern);
    }

    /**
     * Matches each comma-separated item exactly but ignores case, with no trimming: "b" is found
     * in "a,b" but not in "a, b".
     */
    public static boolean inCommaList(String param, String commaSeparateString) {
        boolean result = false;
        String[] arrays = commaSeparateString.split(",");
        if (arrays != null) {
            for (String oneItem : arrays) {
                if (param.toLowerCase().equals(oneItem.toLowerCase())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reads the whole resource into a map, so for a repeated key the last line wins. The result is
     * null when strKey is absent and an empty string when reading fails.
     */
    public static final String loadStringFromRaw(Context context, int resId,
            String strKey) {
        InputStream inputStream = null;
        String propLine = "";
        BufferedReader bufferFile = null;
        HashMap<String, String> stringMap = null;
        String strMessage = "";
        try {

            inputStream = context.getResources().openRawResource(resId);
            bufferFile = new BufferedReader(new InputStreamReader(inputStream,
                    "utf-8"));
            stringMap = new HashMap<String, String>();
            String key = "";
            String value = "";
            while ((propLine = bufferFile.readLine()) != null) {
                String strLine = propLine.trim();
                int nEqualIndex = strLine.indexOf("=");
                // A line without '=' gives index -1, so substring throws and the catch makes the
                // whole call return an empty string.
                key = strLine.substring(0, nEqualIndex);
                value = strLine.substring(nEqualIndex + 1, strLine.length());
                stringMap.put(key, value);
            }
            strMessage = stringMap.get(strKey);
        } catch (Exception e) {
            return "";
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferFile != null) {
                    bufferFile.close();
                }
            } catch (Exception exception) {
            }

        }
        return strMessage;
    }

    public static void initSpecialCharacters(Context context) {
        specialCharacters = loadStringFromRaw(context,
                R.raw.gh_stringtable,
                "specialcharacters");
        specialCharactersCity = loadStringFromRaw(context,
                R.raw.gh_stringtablecitylimit,
                "specialcharacterscity");
    }

}
