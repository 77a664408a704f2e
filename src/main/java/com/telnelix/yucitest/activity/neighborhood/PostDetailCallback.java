/*
 * Fills the post detail screen from the loaded post. On status SD0001 it stores the post in forum,
 * sets the like state, author, relative time, title, emoji-rendered content, avatar, comment and
 * upvote counts, builds the image URL array and shows the delete button to the author; other
 * statuses show the mapped error message. LikeClickListener and ReportClickListener later read the
 * forum and isLiked values set here.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.view.View;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.Forum;
import com.telnelix.yucitest.mode.ForumPic;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

class PostDetailCallback extends ResponseCallback<ResponseBean<Forum>> {
    final PostDetailActivity activity;

    PostDetailCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Logger.error("Tag", e.toString());
    }

    @Override
    public void onSuccess(ResponseBean<Forum> object) {
        if (object.getStatus().equals("SD0001")) {
            activity.forum = object.getDetail();

            // Like state is set only for a logged-in user; otherwise isLiked and the button image
            // keep their earlier values.
            if (!activity.userId.equals("")) {
                if (activity.forum.getIsOperateGood().equals("YES")) {
                    activity.isLiked = true;
                    activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dianzan_actived));
                } else {
                    activity.isLiked = false;
                    activity.likeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dianzan_normal));
                }
            }

            activity.authorView.setText(activity.forum.getUserName());
            // The post time string is parsed first, then shown relative to now.
            activity.timeView.setText(DateUtils.formatRelativeTime(DateUtils.parseDateTime(activity.forum.getInvitationTime())));
            activity.titleView.setText(activity.forum.getInvitationTitle());
            // SPANNABLE keeps the emoji spans produced by EaseSmileUtils.
            activity.contentView.setText(EaseSmileUtils.getSmiledText(activity, activity.forum.getInvitationContent()), TextView.BufferType.SPANNABLE);

            activity.imageLoader.displayImage(activity.forum.getUserIcon(), activity.authorAvatar);
            // Both count views get the same value, and DeleteReplyCallback decrements them
            // together.
            activity.commentCountView.setText(activity.forum.getAnswertCount());
            activity.commentNumsView.setText(activity.forum.getAnswertCount());
            activity.orderNoteView.setText(activity.forum.getUpvoteCount() + "");

            // imageUrls and the grid are set only when pictures exist; e.g. 3 pictures give an
            // array of 3 paths in list order before initImageGrid runs.
            if (activity.forum.getPicList() != null && activity.forum.getPicList().size() > 0) {
                activity.imageUrls = new String[activity.forum.getPicList().size()];
                for (int i = 0; i < activity.forum.getPicList().size(); i++) {
                    activity.imageUrls[i] = ((ForumPic) activity.forum.getPicList().get(i)).getPath();
                }
                activity.initImageGrid();
            }

            // The id is read again here, so the author check uses the stored login even if the
            // like check above ran with an older value.
            activity.userId = activity.preferences.getString("userId", "");
            // only the author may delete the post
            if (activity.forum.getUserId().equals(activity.userId)) {
                // The button is only ever shown here, never hidden again.
                activity.deleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.postToast(ErrorMessages.getMessage(object.getStatus()));
        }
    }
}
