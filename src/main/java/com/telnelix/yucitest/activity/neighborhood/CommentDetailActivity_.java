package com.telnelix.yucitest.activity.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backkey.BackPressCounter;
import viewinject.ActivityInjector;
import viewinject.HasViews;
import viewinject.OnViewChangedListener;

import com.telnelix.yucitest.R;

public final class CommentDetailActivity_
    extends CommentDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final  ActivityInjector annotationHelper = new ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector previous = ActivityInjector.setCurrent(annotationHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.setCurrent(previous);
        setContentView(R.layout.activity_comment_detail);
    }

	private void injectExtras(Bundle extras_) {
		ActivityInjector.inject((OnViewChangedListener) this);
	}

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.attach((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.attach((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.attach((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event ) {
        if (BackPressCounter.count() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        replyList = ((ListView) hasViews.findViewById(R.id.replyList));
        init();
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case (100) :
                handleLoginResult(resultCode, data);
                break;
            default:
                break;        
        }
    }
}
