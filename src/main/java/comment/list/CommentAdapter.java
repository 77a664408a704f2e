/*
 * Binds a list of CommentBean objects to rows that show avatar, name, relative time and content,
 * with a nested list of replies under each comment. getView builds a ReplyListAdapter for each row
 * that has replies and routes its callbacks through CommentReplyForwarder. Delete taps go to
 * CommentDeleteClick and more-reply taps go to CommentDetailClick. Those helpers read the
 * package-visible listener and context fields directly, so setListener must be called before any
 * delete or reply action reaches them.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.view.CircleImageView;
import com.telnelix.yucitest.view.NoScrollListView;

import java.io.Serializable;
import java.util.List;

/**
 * 可回复评论的适配器
 */
public class CommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CommentBean> comments;//要显示到ListView上面的内容
    Context context;
    private int layoutRes;//自定义项View的资源文件
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Receives delete actions with type "1" and forwarded reply actions with type "2"; the click
     * helpers call it with no null check.
     */
    OnCommentActionListener listener;
    /**
     * Compared with each comment's sender id to decide whether its delete button shows; it must be
     * non-null because equals is called on it.
     */
    private String currentUserId;
    /**
     * Passed unchanged to every nested ReplyListAdapter, which picks its data source by this
     * value.
     */
    private String mode;


    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    public CommentAdapter(Context context, List<CommentBean> comments, int layoutRes, String mode, String currentUserId) {
        super();
        this.comments = comments;
        this.context = context;
        this.layoutRes = layoutRes;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        this.currentUserId = currentUserId;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder = null;
        final CommentBean reply = comments.get(position);
        // Child views are looked up and cached in a holder only when a new row is inflated;
        // recycled rows reuse the holder stored as the view's tag.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = inflater.inflate(layoutRes, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.commentItemImg);
            holder.nickname = (TextView) convertView.findViewById(R.id.commentNickname);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.reply_del);
            holder.time = (TextView) convertView.findViewById(R.id.commentItemTime);
            holder.content = (TextView) convertView.findViewById(R.id.commentItemContent);
            holder.replyList = (NoScrollListView) convertView.findViewById(R.id.replyList);
            holder.moreReply = (TextView) convertView.findViewById(R.id.more_reply);
            holder.divider = convertView.findViewById(R.id.comment_hx);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        //显示头像
        imageLoader.displayImage(reply.getFromUserIcon(), holder.avatar);
        holder.nickname.setText(reply.getFromUserName());
        holder.time.setText(DateUtils.formatRelativeTime(DateUtils.parseDateTime(reply.getCreateTime())));
        holder.content.setText(EaseSmileUtils.getSmiledText(context, reply.getCommentContent()), BufferType.SPANNABLE);
        // The delete listener is rebound to this row's comment and position on every bind, so a
        // recycled row never reports the comment it showed before.
        if (currentUserId.equals(reply.getFromUser())) {//判断是否为当前登录后的用户匹配显示删除按钮
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new CommentDeleteClick(this, reply, position));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Every optional part is set to visible or gone in both branches, so state left on a
        // recycled row is always overwritten.
        if (reply.getCommList() != null && reply.getCommList().size() > 0) {
            holder.divider.setVisibility(View.VISIBLE);
            // A new reply adapter is built on each bind, and its actions are forwarded with this
            // comment's row position attached.
            ReplyListAdapter replyAdapter = new ReplyListAdapter(context, reply, R.layout.reply_item, mode, currentUserId);
            holder.replyList.setAdapter(replyAdapter);
            replyAdapter.setListener(new CommentReplyForwarder(this, position));
            // The more-replies link appears once there are three or more replies: a list of size 3
            // shows it, and a list of size 2 hides it.
            if (comments.get(position).getCommList().size() >= 3) {
                holder.moreReply.setVisibility(View.VISIBLE);
                holder.moreReply.setOnClickListener(new CommentDetailClick(this, reply));
            } else {
                holder.moreReply.setVisibility(View.GONE);
            }
        } else {
            holder.divider.setVisibility(View.GONE);
            // Clearing the adapter stops a recycled row from still showing another comment's
            // replies.
            holder.replyList.setAdapter(null);
            holder.moreReply.setVisibility(View.GONE);
        }
        return convertView;
    }

    //包含了评论项的显示元素
    public class CommentViewHolder {
        public CircleImageView avatar;//头像
        public TextView nickname;//昵称
        public ImageView deleteButton;//删除按钮
        public TextView time;//评论时间
        public TextView content;//评论内容
        public NoScrollListView replyList;//回复评论的listview
        public TextView moreReply;//查看更多回复按钮
        View divider;//分割线
    }

    public interface OnCommentActionListener {
        /**
         * bt_type is "1" for deleting a whole comment, with replyPosition -1, and "2" for any
         * action that comes from the nested reply list.
         */
        void onCommentAction(Serializable comment, int commentPosition, int replyPosition, String bt_type);
    }

}
