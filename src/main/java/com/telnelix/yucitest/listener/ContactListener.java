package com.telnelix.yucitest.listener;

/**
 * Told by dv.ContactManager whether the contact sync is active.
 */
public interface ContactListener {
    void setActive(boolean active);
}
