/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): an emoji as offered by
 * the chat input menu. The stand-in shows no emoji art, so it only carries its text.
 */
package com.easemob.easeui.domain;

public class EaseEmojicon {

    private final String emojiText;

    public EaseEmojicon(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
