/*
 * Handles a tap on the more-replies link by starting CommentDetailActivity_ from the adapter's
 * context. The whole bound comment is passed as a serializable extra under the key "CommentBean",
 * which is the key the detail screen is started with here.
 */
package comment.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnelix.yucitest.activity.neighborhood.CommentDetailActivity_;
import com.telnelix.yucitest.mode.CommentBean;

class CommentDetailClick implements View.OnClickListener
{
    final CommentAdapter adapter;
    final CommentBean comment;

    CommentDetailClick(CommentAdapter adapter, CommentBean comment)
    {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v)
    {
        // 进入该条目的详细评论页面
        Intent intent = new Intent(adapter.context, CommentDetailActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommentBean", comment);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
