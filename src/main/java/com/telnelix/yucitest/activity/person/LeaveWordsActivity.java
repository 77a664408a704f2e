/*
 * Edits an order note: the field starts from the text passed in as leaveWords, and the text
 * watcher and save button listener both receive this activity.
 */
package com.telnelix.yucitest.activity.person;

import android.widget.EditText;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;

/**
 * @Title: LeaveWordsActivity
 * @Description: 订单备注页面
 */
public class LeaveWordsActivity extends BaseActivity {

    /* 计数 */
    TextView countText;

    /* 留言Content */
    EditText noteEdit;

    String leaveWords;

    void initViews() {
        setCenterTitle("订单备注");
        noteEdit.setText(leaveWords);
        noteEdit.addTextChangedListener(new NoteTextWatcher(this));
        setRightButton(R.string.title_right_save, 0, new LeaveWordsSubmitClickListener(this));
    }

}
