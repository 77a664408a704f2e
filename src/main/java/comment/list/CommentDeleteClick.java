/*
 * Handles a tap on a comment's delete button by reporting the bound comment and its row position
 * to the adapter's listener as action "1", with -1 meaning no reply is involved.
 */
package comment.list;

import android.view.View;

import com.telnelix.yucitest.mode.CommentBean;

class CommentDeleteClick implements View.OnClickListener
{
    final CommentAdapter adapter;
    final CommentBean comment;
    final int position;

    CommentDeleteClick(CommentAdapter adapter, CommentBean comment, int position)
    {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listener.onCommentAction(comment, position, -1, "1");
    }
}
