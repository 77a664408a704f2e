/*
 * Orders SortModel items by their sort letters: equal letters tie, "@" sorts before everything,
 * "#" after everything, and other letters use String.compareTo, so "@" < "A" < "B" < "#".
 */
package com.telnelix.yucitest.mode;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel sortModel, SortModel t1) {
        // A null sort letter on the left throws NullPointerException.
        if (sortModel.getSortLetters().equals(t1.getSortLetters())) {
            return 0;
        } else if (sortModel.getSortLetters().equals("@")
                || t1.getSortLetters().equals("#")) {
            return -1;
        } else if (sortModel.getSortLetters().equals("#")
                || t1.getSortLetters().equals("@")) {
            return 1;
        } else {
            return sortModel.getSortLetters().compareTo(t1.getSortLetters());
        }
    }
}
