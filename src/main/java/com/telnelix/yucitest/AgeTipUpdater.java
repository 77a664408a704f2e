package com.telnelix.yucitest;

import java.util.List;

/**
 * Values screens hand to each other through static fields: the photo paths a screen has chosen and
 * which screen chose them (for the photo picker), and the age last chosen in the self-diagnosis.
 */
public class AgeTipUpdater {
    /** The photo paths the last screen that opened the picker holds. */
    public static List<String> cachedPaths;
    /** Class name of that screen. */
    public static String lastActivityName;
    /** The age the self-diagnosis screens and the age selector start from. */
    public static int defaultAge = 25;
}
