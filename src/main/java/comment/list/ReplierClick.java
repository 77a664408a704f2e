/*
 * Handles a tap on the replier's name in a reply row. In mode "2" it reports the comment at its
 * position to the adapter's listener as action "1". In any other mode it opens
 * CommentDetailActivity_ with the parent comment, the reply position and reply_type "1".
 */
package comment.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.neighborhood.CommentDetailActivity_;
import com.telnelix.yucitest.mode.CommentBean;

class ReplierClick implements View.OnClickListener
{
    final ReplyListAdapter adapter;
    final int position;

    ReplierClick(ReplyListAdapter adapter, int position)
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
            adapter.listener.onReplyAction(c, "1", -1);

        } else
        {
            Intent intent = new Intent(adapter.context, CommentDetailActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CommentBean", adapter.comment);
            // The position travels as a string, so row 3 is sent as "3".
            bundle.putString("position", position +"");
            bundle.putString("reply_type", "1");
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);

        }
    }
}
