/*
 * A one-method callback that receives true or false for the active state; implementations decide
 * what each value means.
 */
package com.telnelix.yucitest.listener;

/**
 * Told by contact.ContactManager whether the contact sync is active.
 */
public interface ContactListener {
    void setActive(boolean active);
}
