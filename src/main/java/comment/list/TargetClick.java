/*
 * Handles a tap on the target name in a reply row and works like ReplierClick, with type "2". In
 * mode "2" it reports the comment at its position to the listener. Otherwise it opens
 * CommentDetailActivity_ with the parent comment, the position as a string and reply_type "2".
 */
package comment.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.neighborhood.CommentDetailActivity_;
import com.telnelix.yucitest.mode.CommentBean;

class TargetClick implements View.OnClickListener
{
    final ReplyListAdapter adapter;
    final int position;

    TargetClick(ReplyListAdapter adapter, int position)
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
            adapter.listener.onReplyAction(c, "2", -1);

        } else
        {
            Intent intent2 = new Intent(adapter.context, CommentDetailActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CommentBean", adapter.comment);
            bundle.putString("position", position +"");
            bundle.putString("reply_type", "2");
            intent2.putExtras(bundle);
            adapter.context.startActivity(intent2);
        }
    }
}
