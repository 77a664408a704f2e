/*
 * Ties PostDetailActivity to its layout. onCreate registers this activity with its own view-change
 * notifier and copies the "invitationId" extra before the base onCreate runs. It then sets
 * activity_post_detail, which fires onViewChanged: the reply label, send button and comment list
 * are bound, the row-click listener is attached, and init runs. setIntent keeps invitationId in
 * step with the newest intent, and results for request code 100 go to handleLoginResult.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.telnelix.yucitest.R;

public final class PostDetailActivity_
    extends PostDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final  OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the registration in injectExtras targets this
        // instance's helper, and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_post_detail);
    }

		//inject extras
	private void injectExtras(Bundle extras_) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// invitationId has to be set before setContentView triggers init, because the first
		// requests send it.
		loadInvitationIdFromIntent();
	}

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event ) {
        // Below SDK 5 the first press of the back key is sent to onBackPressed.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        replyToView = ((TextView) hasViews.findViewById(R.id.tv_user_reply));
        sendButton = ((Button) hasViews.findViewById(R.id.btn_main_send));
        commentList = ((ListView) hasViews.findViewById(R.id.commentList));
        // The row-click listener is attached only when the layout actually contains the list; init
        // still runs either way.
        if (((commentList)) != null) {
            ((commentList)).setOnItemClickListener(new PostDetailItemClickListener(this));
        }
        init();
    }

    /**
     * If the extra is missing, invitationId keeps its current value, which is null on first
     * creation.
     */
    private void loadInvitationIdFromIntent() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null && extras_.containsKey("invitationId")) {
            this.invitationId = ((String) extras_.getString("invitationId"));
        }
    }

	@Override
	public void setIntent(Intent intent) {
		// Only the field is refreshed; nothing is reloaded for the new id.
		super.setIntent(intent);
		loadInvitationIdFromIntent();
	}

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // 100 is the request code showDeleteDialog uses when it sends a signed-out user to log
            // in.
            case (100) :
                handleLoginResult(resultCode, data);
                break;
            default:
                break;        
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
