/*
 * Holds one post: its id, the author's id, name and icon, title, content, time, pictures, a
 * good-flag string, an answer count and an int upvote count, all exposed through getters only.
 */
package com.telnelix.yucitest.mode;

import java.util.List;

/** A forum post (invitation) as queryInvitationInfo gives it. */
public class Forum {

    private String id;
    private String userId;
    private String userName;
    private String userIcon;
    private String invitationTitle;
    private String invitationContent;
    private String invitationTime;
    private List<ForumPic> picList;
    /**
     * A string flag, compared as text; this class does not convert it to a boolean.
     */
    private String isOperateGood;
    /**
     * The answer count is a string while upvoteCount is an int, so only upvoteCount can be used in
     * arithmetic directly.
     */
    private String answertCount;
    /**
     * An int, so a missing count reads as 0.
     */
    private int upvoteCount;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getInvitationTitle() {
        return invitationTitle;
    }

    public String getInvitationContent() {
        return invitationContent;
    }

    public String getInvitationTime() {
        return invitationTime;
    }

    public List<ForumPic> getPicList() {
        return picList;
    }

    public String getIsOperateGood() {
        return isOperateGood;
    }

    public String getAnswertCount() {
        return answertCount;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }
}
