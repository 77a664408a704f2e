/*
 * Feedback screen. setupViews sets the title and wires the save button to
 * UserAdviceSubmitListener. submitAdvice sends the typed text together with the stored userId to
 * the feedback endpoint, and UserAdviceSubmitCallback handles the reply. et_content and btn_save
 * must be bound before setupViews runs.
 */
package com.telnelix.yucitest.activity.person;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAdviceActivity extends BaseActivity {
    String content ;

    EditText et_content;

    Button btn_save;

    void setupViews() {
        setCenterTitle("用户反馈");
        setLeftButton(0, R.drawable.back);
        btn_save.setOnClickListener(new UserAdviceSubmitListener(this));
    }

    /**
     * Submits the user's advice.
     */
    void submitAdvice() {
        JSONObject jsonObject = new JSONObject();
        JSONObject params=new JSONObject();
        // The text is sent exactly as typed. Nothing here checks its length or whether it is
        // blank.
        content=et_content.getText().toString();
        try {
            params.put("content", content);
            // The userId is read from preferences, with a default used when no value is stored.
            params.put("userId", preferences.getString("userId", ""));
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.shop-service.example/sd/vapp/restapi/core/feedback/insertFeedback")
                .setTag(jsonObject.toString())
                .enqueue(new UserAdviceSubmitCallback(this), UserAdviceActivity.this);
    }
}
