/*
 * Carries a shop's id, name, avatar, type, state, scalenumber and its start and end business
 * times, all as strings with getters only. It is Serializable so it can travel inside intents.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/**
 * A shop as the shop lists and the orders carry it.
 */
public class Business implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String type;
    private String state;
    private String scalenumber;
    /**
     * The business times are plain strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String startBusinessTime;
    private String endBusinessTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getScalenumber() {
        return scalenumber;
    }

    public String getStartBusinessTime() {
        return startBusinessTime;
    }

    public String getEndBusinessTime() {
        return endBusinessTime;
    }
}
