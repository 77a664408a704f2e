/*
 * Shows a forum post with its image grid, like control and paged top-level comments, and handles
 * new comments, deletions and likes. init builds the header views, queues loadPostDetail and
 * loadComments, attaches header and footer rows to commentList and wires the input bar and like
 * button. Each server call builds a payload and hands the response to a callback class built with
 * this activity; those callbacks work on fields such as forum, comments, imageUrls and hasMore.
 * invitationId must come from the intent before init, and userId is re-read from preferences
 * wherever a login may have changed it.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import comment.list.CommentAdapter;
import comment.list.ImageGridAdapter;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.EaseChatInputMenu2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.CommentBean;
import com.telnelix.yucitest.mode.Forum;
import com.telnelix.yucitest.mode.ReplyBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailActivity extends BaseActivity {
    /**
     * Must be assigned before init, which adds rows to it.
     */
    ListView commentList;
    Boolean isLiked = false;
    TextView commentCountView, commentNumsView, orderNoteView, authorView, timeView, titleView,contentView;
    ImageView deleteButton, authorAvatar, likeButton;
    GridView imageGrid;
    Forum forum;
    /**
     * List row n (counted from 1, after the header) shows comments.get(n-1).
     */
    List<CommentBean> comments = new ArrayList<CommentBean>();
    ImageLoader imageLoader = ImageLoader.getInstance();
    int likeCount, commentTotal, currentPage = 1, replyIndex;
    String[] imageUrls;
    CommentAdapter adapter;
    boolean hasMore = true;
    private ViewGroup headerView, footerView;
    /**
     * invitationId comes from the intent extra. userId is empty when no one is signed in.
     */
    String invitationId, userId;
    ReplyBean replyBean;
    CommentBean selectedComment;

    DisplayImageOptions displayOptions;
	Button sendButton;
	private EaseChatInputMenu2 chatInputMenu;
	private EditText messageInput;
    TextView replyToView;

    /**
     * Runs once the views are bound; every request below depends on invitationId already being
     * set.
     */
    void init() {
        setCenterTitle("详细");
        setLeftButton(0, R.drawable.back);
        setRightButton(R.string.report, 0, new ReportClickListener(this));
        userId = preferences.getString("userId", "");
        headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_post_detail_title, null);
        footerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_post_detail_foot, null);
        likeButton = (ImageView) headerView.findViewById(R.id.ic_dianzan);
        authorView = (TextView) headerView.findViewById(R.id.posts_author);
        timeView = (TextView) headerView.findViewById(R.id.posts_time);
        titleView = (TextView) headerView.findViewById(R.id.posts_name);
        contentView = (TextView) headerView.findViewById(R.id.posts_content);
        authorAvatar = (ImageView) headerView.findViewById(R.id.posts_author_pic);
        commentCountView = (TextView) headerView.findViewById(R.id.comments_num);
        commentNumsView = (TextView) headerView.findViewById(R.id.comment_nums);
        deleteButton = (ImageView) headerView.findViewById(R.id.post_del);
        orderNoteView = (TextView) headerView.findViewById(R.id.order_note);
        imageGrid = (GridView) headerView.findViewById(R.id.gridview);
        loadPostDetail();
        loadComments();
        // The header and footer are added before any adapter is set on the list, which older
        // Android versions require.
        commentList.addHeaderView(headerView);
        commentList.addFooterView(footerView);

		initInputMenu();
        likeButton.setOnClickListener(new LikeClickListener(this));

    }

    /**
     * Queries the post for this invitationId and user. It also wires deleteButton, so the delete
     * action only exists once this has run.
     */
    void loadPostDetail() {
        JSONObject baseObj = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("invitationId", invitationId);
            params.put("userId", userId);
            baseObj.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/social/invitationManager/queryInvitationInfo")
                .setTag(baseObj.toString())
                .enqueue(new PostDetailCallback(this), this);
        deleteButton.setOnClickListener(new NewCommentClickListener(this));
    }

    /**
     * Type "1" with an empty floorCode selects the post's top-level comments; the comment screen
     * sends type "2" with a floorCode to get replies instead.
     */
    void loadComments() {
        JSONObject baseObj = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("invitationId", invitationId);
            params.put("current", currentPage);
            params.put("type", "1");
            params.put("floorCode", "");
            baseObj.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/social/invitationManager/queryCommentList")
                .setTag(baseObj.toString())
                .enqueue(new PostCommentsCallback(this), this);
    }
    /**
     * Pages are 1-based, so the first call loads page 2.
     */
    void loadNextPage() {
        currentPage ++;
        loadComments();
    }

    /**
     * Sent as a multipart form. forum must already be loaded, because its user id becomes toUser.
     */
    void sendComment(String content) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("invitationId", invitationId);
        params.put("commentContent", content);
        params.put("type", "1");
        params.put("fromUser", userId);
        params.put("toUser", forum.getUserId());
        params.put("floorCode", "");

        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/social/invitation/addCommentInfo")
                .setParams(params)
                .enqueueMultipart(new CommentSubmitCallback(this), this);

    }
    /**
     * For example, with 3 comments, rows 1 to 3 open comments 0 to 2. Row 0 and row 4 (the footer)
     * do nothing.
     */
    void openComment(int position) {
        // position 0 is the header view; positions past the comments belong to the footer
        if(position != 0 && position <= comments.size()) {
            CommentBean comment = comments.get(position-1);
            Intent intent = new Intent(this, CommentDetailActivity_.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("CommentBean",comment);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }
    /**
     * The operation fields go into the inner object, which is wrapped under "params" and sent as
     * the tag; operateType is "2" for this operation.
     */
    void likePost() {
        JSONObject baseObj = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            baseObj.put("invitationId", invitationId);
            baseObj.put("operateType", "2");
            baseObj.put("userId", userId);
            params.put("params", baseObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/social/invitationManager/addBarOperate")
                .setTag(params.toString())
                .enqueue(new LikePostCallback(this), null);
    }
    /**
     * Sends the same payload as likePost, to the cancel endpoint.
     */
    void cancelLike() {
        JSONObject baseObj = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            baseObj.put("invitationId", invitationId);
            baseObj.put("operateType", "2");
            baseObj.put("userId", userId);
            params.put("params", baseObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/social/invitationManager/canceldBarOperate")
                .setTag(params.toString())
                .enqueue(new UnlikePostCallback(this), null);
    }


    /**
     * userId is re-read first. When no one is signed in, the login screen opens with request code
     * 100 and no dialog is shown. Type "1" gets the post title and any other type the comment
     * title. Confirming passes type and id to DeleteConfirmListener.
     */
    void showDeleteDialog(final String type, final String id) {
        userId = preferences.getString("userId", "");
        if(userId.equals("")) {
            startActivityForResultWithBundle(LoginActivity_.class, 100);
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessageVisible(false);
            if (type.equals("1")) {
                builder.setTitle("您确定要删除该帖子吗");
            } else {
                builder.setTitle("您确定要删除该评论吗");
            }
            builder.setPositiveButton("取消", new DismissDialogListener(this));

            builder.setNegativeButton("确定", new DeleteConfirmListener(this, type, id));

            builder.create().show();
        }

    }

    /**
     * Only commentId goes to the server; type is forwarded to DeleteReplyCallback so it can handle
     * the result for that kind of item.
     */
    void deleteComment(final String type, String commentId) {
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
                .enqueue(new DeleteReplyCallback(this, type), null);
    }
	
	/**
	 * Only userId is refreshed; the action that asked for the login has to be started again.
	 */
	void handleLoginResult(int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			userId = preferences.getString("userId", "");
		}
	}
	
	/**
	 * Deletes the whole post, identified by invitationId alone.
	 */
	void deletePost() {
		JSONObject baseObj = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("invitationId", invitationId);
			baseObj.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new BaseRequest.RequestBuilder()
		.setUrl("http://app.community.example/sd/vapp/restapi/social/invitationManager/delInvitationInfo")
		.setTag(baseObj.toString())
		.enqueue(new PostDeleteCallback(this), null);
	
	}
	
    /**
     * The hint always addresses the post's author, and sent text goes through
     * PostInputMenuListener.
     */
    private void  initInputMenu() {
		chatInputMenu = (EaseChatInputMenu2)findViewById(R.id.input_menu);
		chatInputMenu.init(null);
		
		LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu2, null);

		messageInput = (EditText) findViewById(R.id.et_sendmessage);

		messageInput.setHint("回复楼主:");

        chatInputMenu.setChatInputMenuListener(new PostInputMenuListener(this));
	}

    /**
     * imageUrls must be filled before this runs, because the grid adapter and openImagePager read
     * the same array.
     */
    void initImageGrid() {
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_loadingpic)
                .showImageForEmptyUri(R.drawable.ic_defaultpic)
                .showImageOnFail(R.drawable.ic_defaultpic)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        imageGrid.setAdapter(new ImageGridAdapter(this, imageUrls));
        imageGrid.setOnItemClickListener(new PostItemClickListener(this));
    }

    /**
     * The whole URL array is passed together with the tapped index, using the keys
     * ImagePagerActivity reads. Tapping the third picture, for example, opens the pager at index
     * 2.
     */
    void openImagePager(int position) {

        Intent intent = new Intent(this, ImagePagerActivity_.class);
        intent.putExtra("IMAGES", imageUrls);
        intent.putExtra("IMAGE_POSITION", position);
        startActivity(intent);
    }
}
