/*
 * Adapts reply rows in two modes chosen by the mode string. Mode "2" reads a list of CommentBean
 * passed to the second constructor, and any other value reads the commList of one parent comment
 * passed to the first constructor. Every count, item lookup and bind branches on mode, so each
 * constructor must be paired with the mode that matches the data it sets. getView shows the
 * sender, an optional target, the time and the content. It attaches ReplierClick, TargetClick and
 * ReplyDeleteClick, which read the package-visible fields and the listener.
 */
package comment.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.ReplyBean;
import com.telnelix.yucitest.util.DateUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 回复评论列表适配器
 */
public class ReplyListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Set only by the single-comment constructor; it stays null when the list-of-comments
     * constructor is used.
     */
    List<ReplyBean> replies;
    Context context;
    private int layoutRes;
    /**
     * Parent comment that the name and target click handlers send to the detail screen outside
     * mode "2".
     */
    CommentBean comment;
    String mode;
    OnReplyActionListener listener;
    /**
     * Set only by the list-of-comments constructor; it stays null when the single-comment
     * constructor is used.
     */
    List<CommentBean> comments;
    private String currentUserId;

    public void setListener(OnReplyActionListener listener) {
        this.listener = listener;
    }

    public ReplyListAdapter(Context context, CommentBean comment,
                            int layoutRes, String mode, String currentUserId) {
        this.comment = comment;
        // Replies are read from the parent comment, and a null list gives a count of 0.
        replies = this.comment.getCommList();
        this.context = context;
        this.layoutRes = layoutRes;
        this.mode = mode;
        this.currentUserId = currentUserId;
        inflater = LayoutInflater.from(context);
    }

    public ReplyListAdapter(Context context, List<CommentBean> comments, int layoutRes, String mode, String c_repMem) {
        super();
        this.comments = comments;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.mode = mode;
        this.currentUserId = c_repMem;
    }

    @Override
    public int getCount() {
        int result = 0;
        // The count is 0 when the list for the current mode is null or empty, for example a
        // comment that has no replies.
        if (mode.equals("2")) {
            if (comments != null && comments.size() > 0) {
                result = comments.size();
            }
        } else {
            if (replies != null && replies.size() > 0) {
                result = replies.size();
            }
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        if (mode.equals("2")) {
            return comments.get(position);
        } else {
            return replies.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder = null;
        if (convertView == null) {
            holder = new ReplyViewHolder();
            convertView = inflater.inflate(layoutRes, null);
            holder.replyContent = (TextView) convertView.findViewById(R.id.replyContent);
            holder.replyTime = (TextView) convertView.findViewById(R.id.replay_time);
            holder.replierName = (TextView) convertView.findViewById(R.id.ReplyAccount);
            holder.targetName = (TextView) convertView.findViewById(R.id.commentAccount);
            holder.replyIcon = (TextView) convertView.findViewById(R.id.ic_huifu);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_bn);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        // In both branches replyAccount holds the recipient's name, commentAccount the sender's
        // name, c_repMem the sender id and c_recMem the recipient id.
        String replyAccount, commentAccount, replyCt, replyTime, c_repMem, c_recMem;
        if (mode.equals("2")) {
            CommentBean comment = comments.get(position);
            replyAccount = comment.getToUserName();
            commentAccount = comment.getFromUserName();
            replyCt = comment.getCommentContent();
            replyTime = comment.getCreateTime();
            c_repMem = comment.getFromUser();
            c_recMem = comment.getToUser();
        } else {
            ReplyBean reply = replies.get(position);
            replyAccount = reply.getToUserName();
            commentAccount = reply.getFromUserName();
            replyCt = reply.getCommentContent();
            replyTime = reply.getCreateTime();
            c_repMem = reply.getFromUser();
            c_recMem = reply.getToUser();
        }
        holder.replierName.setText(commentAccount);
        holder.replyTime.setText(DateUtils.formatRelativeTime(DateUtils.parseDateTime(replyTime)));
        holder.replyContent.setText(EaseSmileUtils.getSmiledText(context, replyCt), BufferType.SPANNABLE);

        // The reply marker and target name appear only when the sender and recipient ids differ
        // and a recipient name exists. Otherwise the target text is cleared so a recycled row
        // keeps no old name. c_repMem must be non-null because equals is called on it.
        if (!c_repMem.equals(c_recMem) && replyAccount != null) {//若回复者非评论主,显示前缀及目标
            holder.replyIcon.setVisibility(View.VISIBLE);
            holder.targetName.setText(replyAccount);
        } else {
            holder.replyIcon.setVisibility(View.GONE);
            holder.targetName.setText("");
        }
        // Click handlers are rebuilt on every bind so they carry the row's current position.
        holder.replierName.setOnClickListener(new ReplierClick(this, position));
        holder.targetName.setOnClickListener(new TargetClick(this, position));
        // Only the sender of a reply sees its delete button; the listener is still attached below,
        // but a view that is gone receives no taps.
        if (currentUserId.equals(c_repMem))
            holder.deleteButton.setVisibility(View.VISIBLE);
        else
            holder.deleteButton.setVisibility(View.GONE);
        holder.deleteButton.setOnClickListener(new ReplyDeleteClick(this, position));
        return convertView;
    }

    private final class ReplyViewHolder {
        public TextView replierName;
        public TextView replyTime;
        public TextView replyContent;
        public TextView targetName;
        public TextView replyIcon;
        public ImageView deleteButton;
    }

    public interface OnReplyActionListener {
        /**
         * replyClickType is "1" for the sender name, "2" for the target name and "3" for delete in
         * mode "2", and null for delete otherwise. replyPosition is -1 except in that last case.
         */
        void onReplyAction(Serializable reply, String replyClickType, int replyPosition);
    }
}
