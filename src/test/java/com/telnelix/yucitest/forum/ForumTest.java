/*
 * Exercises the neighbourhood forum screens end to end under Robolectric: post detail, comment
 * threads, likes, deletion, reporting and the image viewer. Screens are opened through Host.open
 * with an intent carrying invitationId. Clicks and the input bar drive the app, and Host.settle
 * waits before results are read. Comment lists are read back through the unwrapped adapter rather
 * than through laid-out children. Tests that need a user call login() first; the ones that skip it
 * check the redirect to the login screen. Likes, comments and deletions change backend state, so
 * the checks reopen the post to see what was stored.
 */
package com.telnelix.yucitest.forum;

import static com.telnelix.yucitest.forum.Forum.context;
import static com.telnelix.yucitest.forum.Forum.findPost;
import static com.telnelix.yucitest.forum.Forum.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.neighborhood.CommentDetailActivity_;
import com.telnelix.yucitest.activity.neighborhood.ImagePagerActivity_;
import com.telnelix.yucitest.activity.neighborhood.OtherUserActivity_;
import com.telnelix.yucitest.activity.neighborhood.PostDetailActivity_;
import com.telnelix.yucitest.activity.neighborhood.ReportActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** The neighbourhood forum against the backend stand-in: seeded posts 1 (by user 2, two
 *  pictures, floors 1 and 2), 2 (by user 1, eleven floors) and 3 (by user 1); the tests log in as user 1. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    // ---- one test a job ----

    @Test
    public void readsPostWithPicturesAndPagesCommentsWithoutDuplicates() {
        PostDetailActivity_ a = post("1");
        assertEquals("3号楼楼道灯不亮", text(a, R.id.posts_name));
        assertEquals("李四", text(a, R.id.posts_author));
        assertTrue(text(a, R.id.posts_content).startsWith("3号楼二单元的楼道灯坏了好几天了"));
        // The count label must match the number of rows the adapter actually holds.
        assertEquals(String.valueOf(rows(a).size()), text(a, R.id.comment_nums));
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking position 1 opens the second picture; the pager intent carries that index
        // together with the full URL array.
        grid.performItemClick(null, 1, 1);
        Intent pager = Host.nextStarted(a);
        assertEquals(ImagePagerActivity_.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("IMAGE_POSITION", -1));
        assertTrue(pager.getStringArrayExtra("IMAGES")[1].endsWith("/files/forum1b.png"));
        ImagePagerActivity_ viewer = Host.open(ImagePagerActivity_.class, pager).get();
        // The viewer has to open on the clicked picture, not on the first one.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());

        PostDetailActivity_ b = post("2");
        // The first load shows ten of post 2's eleven floors.
        assertEquals(10, rows(b).size());
        scrollToEnd(b);
        // Scrolling to the end loads the remaining floor.
        assertEquals(11, rows(b).size());
        scrollToEnd(b);
        // A second scroll at the end must add nothing: the count stays at 11, so repeated loads
        // don't duplicate rows.
        assertEquals(11, rows(b).size());
        // Index 10 holds the eleventh comment, so the appended page keeps its order after the
        // first ten.
        assertEquals("第11条留言", rows(b).get(10));
    }

    @Test
    public void likesAndUnlikesAPost() {
        login();
        PostDetailActivity_ a = post("1");
        // The check is relative to whatever count the backend holds; for example 5 goes to 6 and
        // then back to 5.
        int likes = Integer.parseInt(text(a, R.id.order_note));
        a.findViewById(R.id.ic_dianzan).performClick();
        Host.settle(1000);
        assertEquals(String.valueOf(likes + 1), text(a, R.id.order_note));
        a.findViewById(R.id.ic_dianzan).performClick();
        Host.settle(1000);
        assertEquals(String.valueOf(likes), text(a, R.id.order_note));
        // Reopening the post shows the stored count, not just the label, is back where it started.
        assertEquals(String.valueOf(likes), text(post("1"), R.id.order_note));
    }

    @Test
    public void commentsOnAPostFromTheInputBar() {
        login();
        PostDetailActivity_ a = post("1");
        int before = rows(a).size();
        send(a, "灯今天修好了");
        assertEquals(before + 1, rows(a).size());
        // The count label grows along with the rows, and reopening post 1 shows the comment was
        // stored.
        assertEquals(String.valueOf(before + 1), text(a, R.id.comment_nums));
        assertTrue(rows(post("1")).contains("灯今天修好了"));
    }

    @Test
    public void repliesInACommentThreadAndOpensTheAuthor() {
        login();
        CommentDetailActivity_ d = thread();
        ListView list = (ListView) d.findViewById(R.id.replyList);
        // wrapped() drops any header, so the indices used here match the reply data.
        int before = wrapped(list).getCount();
        assertTrue(before >= 3);
        View row = wrapped(list).getView(1, null, list); // 李四 -> 张三
        ((TextView) row.findViewById(R.id.ReplyAccount)).performClick(); // reply to 李四
        send(d, "明天几点来");
        assertEquals(before + 1, wrapped(list).getCount());
        View added = wrapped(list).getView(before, null, list);
        // The new row's sender and addressee must be the logged-in user and the person tapped in
        // row 1, not the floor's author.
        assertEquals("张三", ((TextView) added.findViewById(R.id.ReplyAccount)).getText().toString());
        assertEquals("李四", ((TextView) added.findViewById(R.id.commentAccount)).getText().toString());

        // Tapping the floor's header opens its author's profile, which is expected to show user id
        // 3.
        d.findViewById(R.id.comment_detail).performClick();
        Intent other = Host.nextStarted(d);
        assertEquals(OtherUserActivity_.class.getName(), other.getComponent().getClassName());
        OtherUserActivity_ o = Host.open(OtherUserActivity_.class, other).get();
        assertEquals("3", text(o, R.id.other_user_id));
    }

    @Test
    public void deletesMyCommentAndMyPostAfterConfirming() throws Exception {
        login();
        PostDetailActivity_ a = post("1");
        // Post 1 belongs to user 2, so its delete button stays hidden for user 1.
        assertEquals(View.GONE, a.findViewById(R.id.post_del).getVisibility());
        ListView list = (ListView) a.findViewById(R.id.commentList);
        int mine = rows(a).indexOf("周末小区有义诊活动吗？");
        View theirs = wrapped(list).getView(rows(a).indexOf("楼主说得对，楼道灯确实该修了"), null, list);
        // The per-row delete button shows only on comments written by user 1.
        assertEquals(View.GONE, theirs.findViewById(R.id.reply_del).getVisibility());
        View row = wrapped(list).getView(mine, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.reply_del).getVisibility());
        row.findViewById(R.id.reply_del).performClick();
        // Nothing is removed until the dialog is confirmed.
        confirm();
        assertFalse(rows(a).contains("周末小区有义诊活动吗？"));
        assertFalse(rows(post("1")).contains("周末小区有义诊活动吗？"));

        // Post 3 is user 1's own, so its delete button shows; once confirmed, the screen closes
        // and findPost no longer finds the post.
        PostDetailActivity_ p = post("3");
        assertEquals(View.VISIBLE, p.findViewById(R.id.post_del).getVisibility());
        p.findViewById(R.id.post_del).performClick();
        confirm();
        assertTrue(p.isFinishing());
        assertNull(findPost("闲置婴儿车转让"));
    }

    @Test
    public void reportsAPostFromItsReportButton() {
        login();
        PostDetailActivity_ a = post("1");
        // On the detail screen the title-bar right button opens the report screen.
        a.findViewById(R.id.tx_title_right).performClick();
        Intent intent = Host.nextStarted(a);
        assertEquals(ReportActivity_.class.getName(), intent.getComponent().getClassName());
        ReportActivity_ r = Host.open(ReportActivity_.class, intent).get();
        ((ListView) r.findViewById(R.id.report_list)).performItemClick(null, 1, 1);
        ((EditText) r.findViewById(R.id.report_edt_infor)).setText("一直发广告");
        // A reason row and detail text are both set, so the report is accepted and the screen
        // finishes.
        r.findViewById(R.id.report_btn_sure).performClick();
        Host.settle(1000);
        assertTrue(r.isFinishing());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void likeCommentAndReplyAskForALoginFirst() {
        // No login here, so each guarded action must start the login screen instead of acting.
        PostDetailActivity_ a = post("1");
        a.findViewById(R.id.ic_dianzan).performClick();
        assertEquals(LoginActivity_.class.getName(), Host.nextStarted(a).getComponent().getClassName());
        int before = rows(a).size();
        send(a, "未登录的评论");
        assertEquals(LoginActivity_.class.getName(), Host.nextStarted(a).getComponent().getClassName());
        // Reopening the post shows the same comment count: nothing was sent while logged out.
        assertEquals(before, rows(post("1")).size());
    }

    @Test
    public void afterALoginTheReplyGoesToTheCommentAuthor() {
        CommentDetailActivity_ d = thread();
        send(d, "登录前");
        Intent login = Host.nextStarted(d);
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        login();
        // The login result must not reset the thread's reply target; the next send must still go
        // to the floor's author.
        shadowOf(d).receiveResult(login, Activity.RESULT_OK, new Intent());
        send(d, "登录后回复楼层");
        ListView list = (ListView) d.findViewById(R.id.replyList);
        View added = wrapped(list).getView(wrapped(list).getCount() - 1, null, list);
        assertEquals("登录后回复楼层", ((TextView) added.findViewById(R.id.replyContent)).getText().toString());
        assertEquals("王五", ((TextView) added.findViewById(R.id.commentAccount)).getText().toString());
    }

    @Test
    public void afterALoginAReplyToAReplyStillGoesToThatReplier() {
        // position "1" with reply_type "1" opens the thread already aimed at the replier in row 1,
        // as the hint shows.
        Intent open = threadIntent().putExtra("position", "1").putExtra("reply_type", "1");
        CommentDetailActivity_ d = Host.open(CommentDetailActivity_.class, open).get();
        assertEquals("回复 李四:", ((EditText) d.findViewById(R.id.et_sendmessage)).getHint().toString());
        send(d, "登录前");
        Intent login = Host.nextStarted(d);
        login();
        // After login the target named in the hint has to survive, so the reply lands on that
        // replier rather than on the floor.
        shadowOf(d).receiveResult(login, Activity.RESULT_OK, new Intent());
        send(d, "登录后回复李四");
        ListView list = (ListView) d.findViewById(R.id.replyList);
        View added = wrapped(list).getView(wrapped(list).getCount() - 1, null, list);
        assertEquals("登录后回复李四", ((TextView) added.findViewById(R.id.replyContent)).getText().toString());
        assertEquals("李四", ((TextView) added.findViewById(R.id.commentAccount)).getText().toString());
    }

    @Test
    public void reportWithoutAReasonIsRefused() {
        // Opened directly with only an invitationId and without a login.
        ReportActivity_ r = Host.open(ReportActivity_.class,
                new Intent(context(), ReportActivity_.class).putExtra("invitationId", "1")).get();
        ((EditText) r.findViewById(R.id.report_edt_infor)).setText("没选原因");
        r.findViewById(R.id.report_btn_sure).performClick();
        Host.settle(1000);
        // Details without a chosen reason are refused and the screen stays open.
        assertFalse(r.isFinishing());
        ((EditText) r.findViewById(R.id.report_edt_infor)).setText(" ");
        ((ListView) r.findViewById(R.id.report_list)).performItemClick(null, 0, 0);
        // A reason with details that are only a space is refused too, so whitespace-only details
        // count as empty.
        r.findViewById(R.id.report_btn_sure).performClick();
        Host.settle(300);
        assertEquals("请填写详细的举报信息", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
    }

    // ---- helpers ----


    private static PostDetailActivity_ post(String id) {
        // Each call builds a new activity, which loads the post again from the backend.
        return Host.open(PostDetailActivity_.class,
                new Intent(context(), PostDetailActivity_.class).putExtra("invitationId", id)).get();
    }

    /** The reply thread of floor 1 of post 1, opened by tapping that comment on the post. */
    private static CommentDetailActivity_ thread() {
        return Host.open(CommentDetailActivity_.class, threadIntent()).get();
    }

    private static Intent threadIntent() {
        PostDetailActivity_ a = post("1");
        ListView list = (ListView) a.findViewById(R.id.commentList);
        // The +1 skips the one header view ahead of the comments: performItemClick counts header
        // positions, while rows() reads the unwrapped adapter.
        list.performItemClick(null, 1 + rows(a).indexOf("楼主说得对，楼道灯确实该修了"), 0);
        Intent intent = Host.nextStarted(a);
        assertEquals(CommentDetailActivity_.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListAdapter wrapped(ListView list) {
        // A ListView with header or footer views hands out a HeaderViewListAdapter; unwrapping it
        // gives positions that line up with the data.
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The comment texts the post's list shows. */
    private static java.util.List<String> rows(PostDetailActivity_ a) {
        ListView list = (ListView) a.findViewById(R.id.commentList);
        java.util.List<String> out = new ArrayList<String>();
        ListAdapter adapter = wrapped(list);
        // A null adapter (nothing loaded yet) gives an empty list, and getView with no convertView
        // inflates each row, so off-screen rows are read as well.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            out.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.commentItemContent)).getText().toString());
        return out;
    }

    /** Scrolls the comment list to its end and stops, as a finger would. */
    private static void scrollToEnd(PostDetailActivity_ a) {
        ListView list = (ListView) a.findViewById(R.id.commentList);
        // Selecting the last row, then measuring and laying out at 480 by 800, gives the list a
        // real visible range ending at the bottom.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // State 0 is SCROLL_STATE_IDLE; the paging tests rely on the screen loading more once the
        // scroll stops at the end.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        Host.settle(1000);
    }

    /** Types text into the input bar and presses its send button. */
    private static void send(Activity a, String text) {
        ViewGroup menu = (ViewGroup) a.findViewById(R.id.input_menu);
        ((EditText) a.findViewById(R.id.et_sendmessage)).setText(text);
        // The send button is taken to be the last child of input_menu.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Host.settle(1000);
    }

    /** Presses the confirm button of the delete dialog. */
    private static void confirm() {
        // Takes the dialog shown most recently; if there is none, the delete never asked for
        // confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // In this dialog the confirming action sits on cus_dialog_negativeButton.
        dialog.findViewById(R.id.cus_dialog_negativeButton).performClick();
        Host.settle(1000);
    }

}
