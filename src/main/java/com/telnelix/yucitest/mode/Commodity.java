package com.telnelix.yucitest.mode;

/**
 * A goods line of an Order; the code reads no member of it.
 */
public class Commodity {
}
