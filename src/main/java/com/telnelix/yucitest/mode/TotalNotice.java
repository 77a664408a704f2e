/*
 * Holds one page of notices and the total count across all pages.
 */
package com.telnelix.yucitest.mode;

import java.util.List;

/** One page of notices (estate/announceRec/listAnnounceRecByPage). */
public class TotalNotice {
    private List<Notice> records;
    private int total;

    public List<Notice> getRecords() { return records; }
    public int getTotal() { return total; }
}
