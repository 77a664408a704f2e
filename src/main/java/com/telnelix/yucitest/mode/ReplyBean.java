/*
 * Holds one reply inside a comment: who wrote it and to whom, each as an id and a display name,
 * with the text and its creation time. All seven fields are read-only.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;

/** A reply inside a comment's floor (CommentBean.commList). */
public class ReplyBean implements Serializable {

    private String id;
    /**
     * Id of the writer; fromUserName below is the name shown for it.
     */
    private String fromUser;
    private String fromUserName;
    /**
     * Id of the user replied to, paired with toUserName below.
     */
    private String toUser;
    private String toUserName;
    private String commentContent;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getToUser() {
        return toUser;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
