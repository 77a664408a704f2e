/*
 * Converts text to lowercase ASCII pinyin with an ICU Transliterator shared through one lazily
 * created instance.
 */
package com.telnelix.yucitest.mode;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into its pinyin ("北京" gives "beijing"), for sorting and searching the city list.
 */
public class CharacterParser {
    private static CharacterParser instance;
    /**
     * Han-Latin turns Chinese characters into tone-marked pinyin, Latin-ASCII strips the marks,
     * and Lower lowercases the result.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static CharacterParser getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The pinyin of each character, joined without spaces; other characters stay as they are. */
    public String getSelling(String chs) {
        // Han-Latin separates syllables with spaces; replace removes those, and with them any
        // spaces already in the input, so "a b" becomes "ab".
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
