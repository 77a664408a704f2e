/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): sets the letter a
 * contact is filed under, from the first character of its nick (else its user name): an ASCII
 * letter gives that letter in upper case, anything else "#".
 */
package com.easemob.easeui.utils;

import com.easemob.easeui.domain.EaseUser;

public class EaseCommonUtils {

    private EaseCommonUtils() {
    }

    public static void setUserInitialLetter(EaseUser user) {
        String name = user.getNick();
        if (name == null || name.trim().isEmpty()) {
            name = user.getUsername();
        }
        String letter = "#";
        if (name != null && !name.trim().isEmpty()) {
            char first = Character.toUpperCase(name.trim().charAt(0));
            // A name starting with a Chinese character gets "#" in this stub. EaseUI files it
            // under the first letter of its pinyin.
            if (first >= 'A' && first <= 'Z') {
                letter = String.valueOf(first);
            }
        }
        user.setInitialLetter(letter);
    }
}
