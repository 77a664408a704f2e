/*
 * Connects the nested reply list to the outer comment listener and adds the row position of the
 * parent comment.
 */
package comment.list;

import java.io.Serializable;

class CommentReplyForwarder implements ReplyListAdapter.OnReplyActionListener
{

    final CommentAdapter adapter;
    final int position;

    CommentReplyForwarder(CommentAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onReplyAction(final Serializable reply, String replyClickType,
                              int replyPosition)
    {
        // The reply's own click type is dropped, so every forwarded action arrives as "2" with the
        // reply index unchanged.
        adapter.listener.onCommentAction(reply, position, replyPosition, "2");
    }

}
