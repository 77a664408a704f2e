/*
 * Handles a tap on a reply's delete button. In mode "2" it reports the comment at that position as
 * action "3" with -1. Otherwise it reports the ReplyBean at that position with a null type and its
 * index.
 */
package comment.list;

import android.view.View;

import com.telnelix.yucitest.mode.CommentBean;

import java.io.Serializable;

class ReplyDeleteClick implements View.OnClickListener
{
    final ReplyListAdapter adapter;
    final int position;

    ReplyDeleteClick(ReplyListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.mode.equals("2"))
        {
            CommentBean c = adapter.comments.get(position);
            adapter.listener.onReplyAction(c, "3",-1);
        } else
        {
            adapter.listener.onReplyAction((Serializable) adapter.replies.get(position), null, position);
        }

    }
}
