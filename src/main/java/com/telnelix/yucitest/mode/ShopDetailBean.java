/*
 * Holds a shop's profile: name, avatar, grade, business hours, address, service phone and the chat
 * ids of its customer service. Every field is read-only.
 */
package com.telnelix.yucitest.mode;

/**
 * A shop as ebusiness/shop/load answers it; easemobUsers are the chat ids of its customer service.
 */
public class ShopDetailBean {
    private String name;
    private String avatar;
    private String grade;
    /**
     * Opening and closing times are kept as text exactly as sent.
     */
    private String startBusinessTime;
    private String endBusinessTime;
    private String address;
    private String servicePhone;
    /**
     * Null when the reply omits the key, and possibly empty; callers check both before picking a
     * chat id.
     */
    private String[] easemobUsers;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGrade() {
        return grade;
    }

    public String getStartBusinessTime() {
        return startBusinessTime;
    }

    public String getEndBusinessTime() {
        return endBusinessTime;
    }

    public String getAddress() {
        return address;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String[] getEasemobUsers() {
        return easemobUsers;
    }
}
