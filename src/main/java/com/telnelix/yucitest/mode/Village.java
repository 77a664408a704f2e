package com.telnelix.yucitest.mode;

/** The village a repair record belongs to (the type argument of RepairDetail). */
public class Village {
}
