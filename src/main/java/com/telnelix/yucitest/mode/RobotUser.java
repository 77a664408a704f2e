/*
 * An EaseUser built from a username, adding nothing beyond the superclass constructor.
 */
package com.telnelix.yucitest.mode;

import com.easemob.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username);
    }

}
