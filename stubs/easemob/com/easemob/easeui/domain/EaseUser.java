/*
 * Stand-in for the EaseUI library of the Easemob chat SDK (not served here): a chat contact, with
 * user name, nick name, avatar URL and the initial letter the contact list sorts by.
 */
package com.easemob.easeui.domain;

public class EaseUser {

    private String username;
    private String nick;
    private String avatar;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** The nick name, or null when none was set. */
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    @Override
    public String toString() {
        return nick != null && !nick.isEmpty() ? nick : String.valueOf(username);
    }
}
