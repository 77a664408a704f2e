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
import com.telnelix.yucitest.mode.ModelWrapper;
import com.telnelix.yucitest.mode.PostImgBean;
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
    ListView commentList;
    Boolean isLiked = false;
    TextView commentCountView, commentNumsView, orderNoteView, authorView, timeView, titleView,contentView;
    ImageView deleteButton, authorAvatar, likeButton;
    GridView imageGrid;
    Forum forum;
    List<CommentBean> comments = new ArrayList<CommentBean>();
    ImageLoader imageLoader = ImageLoader.getInstance();
    int likeCount, commentTotal, currentPage = 1, replyIndex;
    String[] imageUrls;
    CommentAdapter adapter;
    boolean hasMore = true;
    private ViewGroup headerView, footerView;
    String invitationId, userId;
    ReplyBean replyBean;
    CommentBean selectedComment;

    DisplayImageOptions displayOptions;
	Button sendButton;
	private EaseChatInputMenu2 chatInputMenu;
	private EditText messageInput;
    TextView replyToView;

    void init() {
        setCenterTitle("详细");
        setLeftButton(0, R.drawable.back);
        setRightButton(R.string.report, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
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
        commentList.addHeaderView(headerView);
        commentList.addFooterView(footerView);

		initInputMenu();
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = preferences.getString("userId", "");
                if(userId.equals("")) {
                    startActivityForResultWithBundle(LoginActivity_.class, 100);
                } else if(isLiked){
                    cancelLike();
                } else {
                    likePost();
                }
            }
        });

    }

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
                .enqueue(new BaseRequest.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        ModelWrapper<Forum> wrapper = (ModelWrapper<Forum>) response;
                        likeCount = Integer.parseInt(wrapper.possess);
                        likeButton.setImageResource(wrapper.bl ? R.drawable.post_already_like : R.drawable.post_like);
                        isLiked = wrapper.bl;
                        commentTotal = wrapper.total;
                        commentCountView.setText(likeCount+"");
                        commentNumsView.setText(commentTotal+"");
                        forum = wrapper.data.get(0);
                        if(forum.getUserId().equals(userId)) {
                            deleteButton.setVisibility(View.VISIBLE);
                        }

                        if(forum.getRecommend().equals("N")) {
                            orderNoteView.setVisibility(View.GONE);
                        }
                        authorView.setText(forum.getUserName());
                        timeView.setText(DateUtils.formatRelativeTime(DateUtils.parseDateTime(forum.getCreateTime())));
                        titleView.setText(forum.getInvitationTitle());
                        PostImgBean[] postImgBeans = forum.getInviList().toArray(new PostImgBean[forum.getInviList().size()]);
                        contentView.setText(EaseSmileUtils.getSmiledText(context, forum.getInvitationContent()),
                                TextView.BufferType.SPANNABLE);
                        imageLoader.displayImage(forum.getUserIcon(), authorAvatar);


                        imageUrls = new String[postImgBeans.length];
                        for(int i=0;i < postImgBeans.length; i++) {
                            imageUrls[i] = postImgBeans[i].getImgUrl();
                        }
                        if(postImgBeans.length > 0) {
                            initImageGrid();
                        }

                    }
                }, this);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog("1", "");
            }
        });
    }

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
                .enqueue(new BaseRequest.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        View loadMoreView = LayoutInflater.from(context).inflate(R.layout.item_post_detail_foot, null);

                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadNextPage();
                            }
                        };
                        ModelWrapper<CommentBean> wrapper = (ModelWrapper<CommentBean>) response;
                        List<CommentBean> data = wrapper.data;
                        comments.addAll(data);
                        adapter = new CommentAdapter(context,comments);
                        commentList.setAdapter(adapter);
                        adapter.setTypeListener(new CommentAdapter.CommentTypeListener() {
                            @Override
                            public void onTypeClick(int position, View v) {
                                CommentBean comment = comments.get(position-1);
                                String type = "1";
                                String key = comment.getCommentId();
                                for (ReplyBean commItem : comment.getCommList()) {
                                    if(commItem.getFromUser().equals(userId)) {
                                        type = "2";
                                        key = commItem.getCommonId();
                                    }
                                }

                                showDeleteDialog(type, key);

                            }
                        });

                        if(hasMore && comments.size() - ((currentPage - 1) * 10) >= 10) {
                            footerView.addView(loadMoreView);
                            loadMoreView.setOnClickListener(listener);
                        } else {
                            hasMore = false;
                        }


                    }
                }, this);
    }
    void loadNextPage() {
        currentPage ++;
        loadComments();
    }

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
                .enqueue(new BaseRequest.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        currentPage = 1;
                        commentTotal ++;
                        commentNumsView.setText(commentTotal+"");
                        loadComments();
                    }
                }, null);

    }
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
                .enqueue(new BaseRequest.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        likeCount ++;
                        commentCountView.setText(likeCount+"");
                        likeButton.setImageResource(R.drawable.post_already_like);
                        isLiked = true;
                    }
                }, null);
    }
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
                .enqueue(new BaseRequest.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        likeCount --;
                        commentCountView.setText(likeCount+"");
                        likeButton.setImageResource(R.drawable.post_like);
                        isLiked = false;

                    }
                }, null);
    }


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
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("确定",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (type.equals("1")) {
                                deletePost();
                            } else {
                                deleteComment(type, id);
                            }
                            dialog.dismiss();

                        }
                    });

            builder.create().show();
        }

    }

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
                .enqueue(new BaseRequest.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        commentTotal --;
                        commentNumsView.setText(commentTotal+"");
                        loadComments();
                    }
                }, null);
    }
	
	void handleLoginResult(int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			userId = preferences.getString("userId", "");
		}
	}
	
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
		.enqueue(new BaseRequest.OnResponseListener() {
			@Override
			public void onResponse(Object response) {
				finish();
			}
		}, null);
	
	}
	
    private void  initInputMenu() {
		chatInputMenu = (EaseChatInputMenu2)findViewById(R.id.input_menu);
		chatInputMenu.init(null);
		
		LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu2, null);

		messageInput = (EditText) findViewById(R.id.et_sendmessage);

		messageInput.setHint("回复楼主:");

        chatInputMenu.setChatInputMenuListener(new EaseChatInputMenu2.ChatInputMenuListener(){

			@Override
			public void onSendMessage(String content) {
				if(userId.equals("")) {
					startActivityForResultWithBundle(LoginActivity_.class, 100);
				} else {
					sendComment(content);
					chatInputMenu.clearTextContent();
				}

            }

            @Override
            public void onImageButtonClicked() {

            }

			@Override
            public void onAudioButtonClicked() {

            }

            @Override
            public void onExtendMenuItemClick(int itemId, View view) {

            }

        });
	}

    void initImageGrid() {
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_loadingpic)
                .showImageForEmptyUri(R.drawable.ic_defaultpic)
                .showImageOnFail(R.drawable.ic_defaultpic)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        imageGrid.setAdapter(new ImageGridAdapter(this, imageUrls));
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                openImagePager(position);
            }

        });
    }

    void openImagePager(int position) {

        Intent intent = new Intent(this, ImagePagerActivity_.class);
        intent.putExtra("IMAGES", imageUrls);
        intent.putExtra("IMAGE_POSITION", position);
        startActivity(intent);
    }
}
