/*
 * Splits a full name into its first two words that contain a letter and returns them as a (first,
 * last) Pair. Either part is null when no such word is left.
 */
package com.qualerel.android.module.webapp.plugin.contact;

import android.text.TextUtils;
import android.util.Pair;

import java.util.StringTokenizer;

public class NamesUtil {

    public static Pair<String, String> splitName(String fullName) {
        // Null or empty input yields a pair of two nulls.
        return TextUtils.isEmpty(fullName) ? new Pair((Object)null, (Object)null) : splitNameParts(fullName);
    }

    private static Pair<String, String> splitNameParts(String fullName) {
        String first = null;
        String last = null;
        if(!TextUtils.isEmpty(fullName)) {
            StringTokenizer tokenizer = new StringTokenizer(fullName);
            // Tokens are split on whitespace. For example, "42 Ann Lee Smith" skips "42", so first
            // = "Ann" and last = "Lee", and "Smith" is ignored. "Ann" alone gives last = null.
            first = nextWordWithLetters(tokenizer);
            last = nextWordWithLetters(tokenizer);
        }

        return new Pair(first, last);
    }

    // 返回下一个至少含有一个字母的词
    private static String nextWordWithLetters(StringTokenizer tokenizer) {
        while(tokenizer.hasMoreTokens()) {
            String word = tokenizer.nextToken();
            boolean hasLetter = false;

            for(int index = 0; index < word.length(); ++index) {
                // Character.isLetter accepts any Unicode letter, so CJK characters count, while
                // digits and punctuation do not.
                if(Character.isLetter(word.charAt(index))) {
                    hasLetter = true;
                    break;
                }
            }

            if(hasLetter) {
                return word;
            }
        }

        // Null once every remaining token has been checked without finding a letter.
        return null;
    }
}
