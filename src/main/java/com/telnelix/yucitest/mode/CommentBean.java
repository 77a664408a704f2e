/*
 * Holds one comment or reply: its id, the post it belongs to, its floor code, the sender's id,
 * name and icon, the addressee's id and name, the time, the text and a nested list of replies. All
 * scalar values, the time included, are strings.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

/** One comment of a post (type 1, a floor) or one reply in a floor (type 2), as queryCommentList and addCommentInfo give it. */
public class CommentBean implements Serializable {

    private String id;
    private String invitationId;
    /**
     * floorCode is a string; this class does not define its format.
     */
    private String floorCode;
    private String fromUser;
    private String fromUserName;
    private String fromUserIcon;
    /**
     * toUser and toUserName stay null when the JSON has no such keys.
     */
    private String toUser;
    private String toUserName;
    private String createTime;
    private String commentContent;
    /**
     * The nested replies are ReplyBean objects, not CommentBeans, and the list is null when the
     * reply carries none.
     */
    private List<ReplyBean> commList;

    public String getId() {
        return id;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public String getToUser() {
        return toUser;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public List<ReplyBean> getCommList() {
        return commList;
    }
}
