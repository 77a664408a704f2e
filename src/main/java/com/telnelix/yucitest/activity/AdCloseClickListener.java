/*
 * Finishes the advertisement detail activity when the close view is clicked.
 */
package com.telnelix.yucitest.activity;

import android.view.View;

import com.telnelix.yucitest.base.BaseActivity;

/**
 * 点击后关闭广告详情界面。
 */

class AdCloseClickListener extends BaseActivity.CloseFinishListener
{

    final AcAdvertismentDetail detailActivity;

     AdCloseClickListener(AcAdvertismentDetail detailActivity) {
        // CloseFinishListener is an inner class of BaseActivity, so the detail activity serves as
        // its enclosing instance.
        detailActivity.super();
        this.detailActivity=detailActivity;
    }

    @Override
    public void onClick (View arg0) {
        detailActivity.finish();
    }

}
