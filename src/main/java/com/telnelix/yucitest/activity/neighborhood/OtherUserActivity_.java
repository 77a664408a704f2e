/*
 * Displays the "userId" string extra of the launching intent in the other_user_id text view, below
 * a back button in the title bar.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.os.Bundle;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;

/**
 * Another user's page, opened from a comment's author: shows the user it is given (extra "userId").
 */
public class OtherUserActivity_ extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the id lookup that follows, since findViewById finds
        // nothing until a content view exists.
        setContentView(R.layout.activity_other_user);
        setLeftButton(0, R.drawable.back);
        ((TextView) findViewById(R.id.other_user_id)).setText(getIntent().getStringExtra("userId"));
    }
}
