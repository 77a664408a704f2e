/*
 * Holds one heading and its body text; a description is shown as a sequence of these sections,
 * read only through getters.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * One section of an illness or medicine description: a heading and its text.
 */
public class IllDetailContentData implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
