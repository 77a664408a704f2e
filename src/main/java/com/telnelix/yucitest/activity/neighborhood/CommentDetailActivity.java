/*
 * Shows one comment with its paged replies and lets the user reply to it or delete it. init fills
 * the header from the CommentBean extra, attaches header and footer rows to replyList, starts
 * loadComments and then sets up the input bar. loadNextPage advances currentPage before fetching
 * again. The reply target is kept in replyToUser: init sets it first, then initInputMenu, then
 * handleLoginResult may overwrite it, and sendComment reads it. Each request hands its result to a
 * callback class built with this activity, so the callbacks work on the activity's fields.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import comment.list.ReplyListAdapter;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.EaseChatInputMenu2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * replyList must be assigned before init runs, because init adds rows to it straight away.
 */
public class CommentDetailActivity extends BaseActivity {
    ListView replyList;

    TextView nicknameView, timeView, contentView;
    ImageView deleteIcon, avatarView;
    LinearLayout detailLayout;
    ReplyListAdapter commentAdapter;
	private EaseChatInputMenu2 chatInputMenu;
	EditText messageInput;
    CommentBean comment, replyComment;
    /**
     * Index into comment.getCommList(), held as a decimal string, of the reply being answered;
     * null means the reply goes to the parent comment's author.
     */
    private String position;
    /**
     * Read only when position is set: "1" answers that reply's sender, and any other value answers
     * its recipient.
     */
    private String replyType;
	private ViewGroup titleHeader;
	private ViewGroup footerView;
    int replyTotal;
    List<CommentBean> comments = new ArrayList<CommentBean>();
    String commentType = "2";
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * replyToUser becomes toUser of a sent reply; userId is the signed-in user from preferences
     * and is empty when no one is signed in.
     */
    String replyToUser = "", userId = "";
    /**
     * Pages are 1-based and the value is sent as "current".
     */
    int currentPage = 1;
    boolean hasMore = true;
    int commentCount = 0;

    /**
     * Runs once the views are bound, and every step after the intent read uses comment, so the
     * CommentBean extra must be present.
     */
    void init() {
        setCenterTitle("回复详细");
        setLeftButton(0, R.drawable.back);
	
        comment = (CommentBean) getIntent().getSerializableExtra("CommentBean");
        userId = preferences.getString("userId","");

	
		titleHeader = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_comment_detail_title, null);
		footerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_post_detail_foot, null);
		detailLayout = (LinearLayout)titleHeader.findViewById(R.id.comment_detail);
        avatarView = (ImageView)titleHeader.findViewById(R.id.commentItemImg);
        nicknameView = (TextView)titleHeader.findViewById(R.id.commentNickname);
        timeView = (TextView)titleHeader.findViewById(R.id.commentItemTime);
        contentView = (TextView)titleHeader.findViewById(R.id.commentItemContent);
        deleteIcon = (ImageView)titleHeader.findViewById(R.id.post_del);
		// The header and footer are added before any adapter is set on the list, which older
		// Android versions require.
		replyList.addHeaderView(titleHeader);
		replyList.addFooterView(footerView);
        // The default target is the parent comment's author; initInputMenu replaces it when a
        // specific reply was tapped.
        replyToUser = comment.getFromUser();
        position = getIntent().getStringExtra("position");
        replyType = getIntent().getStringExtra("reply_type");
        nicknameView.setText(comment.getFromUserName());
        imageLoader.displayImage(comment.getFromUserIcon(), avatarView);
        // The stored creation time is parsed first and then shown relative to now.
        timeView.setText(DateUtils.formatRelativeTime(DateUtils.parseDateTime(comment.getCreateTime())));
        // The smiley markup in the content is turned into spans, and the SPANNABLE buffer type
        // keeps them.
        contentView.setText(EaseSmileUtils.getSmiledText(context, comment.getCommentContent()),
                TextView.BufferType.SPANNABLE);
        contentView.setOnClickListener(new CommentReplyClickListener(this));

        // Only the comment's author gets the delete icon. With no one signed in, userId is empty
        // and does not match a non-empty author id.
        if(comment.getFromUser().equals(userId)) {
            deleteIcon.setVisibility(View.VISIBLE);
            deleteIcon.setOnClickListener(new CommentLoginClickListener(this));
        }

        // Tapping the header opens the author's profile page.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherUserActivity_.class);
                intent.putExtra("userId",comment.getFromUser());
                startActivity(intent);
            }
        });

        // loadComments only queues a request, so initInputMenu runs right away and its replyToUser
        // choice is the one in force when the user starts typing.
        loadComments();
		initInputMenu();

    }

    /**
     * Fetches one page of replies under the parent comment. Type "2" together with the parent's
     * floorCode selects replies, where the post screen sends type "1" with an empty floorCode. The
     * JSON body travels as the request tag.
     */
    void loadComments() {
        JSONObject baseObj = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("invitationId", comment.getInvitationId());
            params.put("current", currentPage);
            params.put("type", "2");
            params.put("floorCode", comment.getFloorCode());
            baseObj.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/social/invitationManager/queryCommentList")
                .setTag(baseObj.toString())
                .enqueue(new CommentListCallback(this), this);
    }
    /**
     * Because the increment comes before the fetch, the first call loads page 2.
     */
    void loadNextPage() {
        currentPage ++;
        loadComments();
    }

    /**
     * The positive button carries the cancel label and only dismisses. The negative button
     * confirms and passes both ids on to ConfirmActionListener.
     */
    void showDeleteDialog(final String commentId, final String replyId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessageVisible(false);
        builder.setTitle("您确定要删除该评论吗");
        builder.setPositiveButton("取消", new DismissClickListener(this));

        builder.setNegativeButton("确定", new ConfirmActionListener(this, commentId, replyId));

        builder.create().show();
    }


    /**
     * Only commentId goes to the server; type is forwarded to DeleteCommentCallback so it can
     * handle the result for that kind of item.
     */
    void deleteComment(String commentId, final String type) {
        JSONObject baseObj = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("commentId", commentId);
            baseObj.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/social/invitationManager/delCommentInfo")
                .setTag(baseObj.toString())
                .enqueue(new DeleteCommentCallback(this, type), null);
    }
	
	/**
	 * Unlike the queries, this call sends a multipart form built from the map. fromUser is the
	 * current userId and toUser is whatever replyToUser holds at send time.
	 */
	void sendComment(String content) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("invitationId", comment.getInvitationId());
		params.put("commentContent", content);
		params.put("type", "2");
		params.put("fromUser", userId);
		params.put("toUser", replyToUser);
		params.put("floorCode", comment.getFloorCode());

		new BaseRequest.RequestBuilder()
				.setUrl("http://app.community.example/sd/vapp/restapi/social/invitation/addCommentInfo")
				.setParams(params)
				.enqueueMultipart(new AddReplyCallback(this), this);

	}
	
	/**
	 * Reached for request code 100. After a successful login it re-reads userId and, when no
	 * specific reply is targeted, points the reply back at the parent comment's author.
	 */
	void handleLoginResult(int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			userId = preferences.getString("userId", "");
			if(position == null) {
				replyToUser = comment.getFromUser();
			}
		}
	}
	
	private void  initInputMenu() {
		chatInputMenu = (EaseChatInputMenu2)findViewById(R.id.input_menu);
		chatInputMenu.init(null);

		LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu2, null);

		messageInput = (EditText) findViewById(R.id.et_sendmessage);

        // position must parse as an index inside getCommList(). For example, position "2" with
        // replyType "1" sets replyToUser to element 2's fromUser and puts that sender's name in
        // the hint.
        if(position == null) {
            messageInput.setHint("我也说一说...");
        } else if(replyType.equals("1")){
            replyToUser = comment.getCommList().get(Integer.parseInt(position)).getFromUser();
            messageInput.setHint("回复 " +comment.getCommList().get(Integer.parseInt(position)).getFromUserName()+":");
        } else {
            replyToUser = comment.getCommList().get(Integer.parseInt(position)).getToUser();
            messageInput.setHint("回复 " +comment.getCommList().get(Integer.parseInt(position)).getToUserName()+":");
        }

		// Input menu events go to CommentInputMenuListener, which receives this activity.
		chatInputMenu.setChatInputMenuListener(new CommentInputMenuListener(this));
	}
}
