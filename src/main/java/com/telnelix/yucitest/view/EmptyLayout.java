/*
 * Shows a status image and message over the content for empty or no-network states, and can hide
 * itself. setErrortype picks the state and decides whether taps are handled: when clickEnabled is
 * false, onTouchEvent returns false so touches pass to views underneath. Hiding through
 * setVisibility(GONE) records status 103, which getErrorStatus reports.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.NetworkUtils;
import com.telnelix.yucitest.util.StringUtils;

public class EmptyLayout extends LinearLayout implements
		View.OnClickListener {

	private Context context;
	private ImageView statusImage;
	private TextView messageText;
	private int errorStatus;
	OnClickListener layoutClickListener;
	/**
	 * Controls whether onTouchEvent handles touches; setErrortype changes it for the 101 case.
	 */
	boolean clickEnabled = true;

    public void setClickEnable(boolean b){
        clickEnabled = b;
    }
	public EmptyLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When disabled this returns false, so the layout neither consumes the touch nor fires its
		// click listener.
		return clickEnabled ? super.onTouchEvent(event):clickEnabled;
	}

	private void initView() {
		View loadingView = View
				.inflate(context, R.layout.view_error_layout, null);
		statusImage = (ImageView) loadingView.findViewById(R.id.img_status);
		messageText = (TextView) loadingView.findViewById(R.id.txt_msg);
		// The listener makes the layout clickable, so it consumes touches while clickEnabled is
		// true, and hands a tap on to the listener set by setOnLayoutClickListener.
		setOnClickListener(new EmptyLayoutClickListener(this));
		addView(loadingView);
	}

	public int getErrorStatus() {
		return errorStatus;
	}

    public void setErrorImage(int imageid){
        // Any exception from loading the image is ignored and the current image stays.
        try {
            statusImage.setImageResource(imageid);
        }
        catch (Exception e){

        }
    }

	/**
	 * Any type makes the layout visible first; only 101 and 103 change anything else.
	 */
	public void setErrortype(int errorType) {
		this.setVisibility(View.VISIBLE);
		switch (errorType) {
		// no data: show the no-network or empty state
		case 101:
			// Without a network the layout shows the no-network image and text, and tapping stays
			// enabled. With a network it shows the empty state, and tapping is turned off.
			if (!NetworkUtils.isNetworkAvailable()) {
				statusImage.setImageResource(R.drawable.ic_nonetwork);
				messageText.setText(R.string.error_view_net);
				clickEnabled = true;
			} else {
				statusImage.setImageResource(R.drawable.ic_emptystate);
				messageText.setText(R.string.error_view_empty);
				clickEnabled = false;
			}
			break;
		// hide the layout
		case 103:
			setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * A null or empty text falls back to the default empty-state message.
	 */
	public void setErrorText(String errorText){
		if (!StringUtils.isEmpty(errorText)) {
			messageText.setText(errorText);
		}
		else {
			messageText.setText(R.string.error_view_empty);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void setVisibility(int visibility) {
		// errorStatus is set only here and is not reset when the layout becomes visible again.
		if (visibility == View.GONE) {
			errorStatus = 103;
		}
		super.setVisibility(visibility);
	}

	public void setOnLayoutClickListener(OnClickListener listener) {
		layoutClickListener = listener;
	}

}
