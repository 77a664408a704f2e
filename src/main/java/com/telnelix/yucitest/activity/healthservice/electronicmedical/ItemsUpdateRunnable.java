/*
 * Holds a from/to range and an item list so that showRecords on the activity can be queued as a
 * Runnable and run later.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import java.util.List;

class ItemsUpdateRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;
    final int from;
    final int to;
    /**
     * A raw List kept without copying, so changes made before run are seen by it.
     */
    final List items;

    ItemsUpdateRunnable(ElectronicMedicalRecordActivity_ activity, int from, int to, List items) {
        this.activity = activity;
        this.from = from;
        this.to = to;
        this.items = items;
    }

    @Override
    public void run() {
        // from, to and items are passed on unchanged to the superclass's showRecords.
        ElectronicMedicalRecordActivity_.callSuperShowRecords(activity, from, to, items);
    }
}
