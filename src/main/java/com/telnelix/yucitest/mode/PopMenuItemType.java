/*
 * Holds one notice type as id and name; the id selects which notices a tab lists.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** A notice type, one tab of the notice screen (estate/announceType/listAnnounceType). */
public class PopMenuItemType implements Serializable {
    private String id;
    private String typeName;

    public String getId() { return id; }
    public String getTypeName() { return typeName; }
}
