/*
 * Fills the identity approval screen with data already stored on the server. The ID number and
 * real name go into the edit fields. Each of four document images (ID card front and back, house
 * property front and back) is loaded only when its URL is non-empty. Each URL is also saved on the
 * activity, and each load gets its own listener that adds a watermark to that image view once the
 * bitmap arrives.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.Store;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

/**
 * 认证数据回显请求
 */
class ApproveDataCallback extends
		ResponseCallback<ResponseBean<Store>> {
	
	final PersonApproveActivity activity;

	ApproveDataCallback(PersonApproveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Request requestInfo, Exception e) {
		// A failed request is only logged, and the form stays as it was.
		Logger.error("Tag", e.toString());			
	}

	@Override
	public void onSuccess(ResponseBean<Store> t) {
		if(t.getStatus().equals("SD0001")){
			activity.idCardEdit.setText(t.getDetail().getEbusinessUser().getIdCardNo());
			activity.nameEdit.setText(t.getDetail().getEbusinessUser().getRealName());
			if(!StringUtils.isEmpty(t.getDetail().getEbusinessUser().getRealName())){
				// Moves the cursor to the end of the prefilled name. The empty check guards the
				// length read.
				activity.nameEdit.setSelection(t.getDetail().getEbusinessUser().getRealName().length());
			}
			//加载图片
			if(!StringUtils.isEmpty(t.getDetail().getEbusinessUser().getIdCardFront())){
				// The URL is stored before loading starts, so it is kept even if the image load
				// later fails.
				activity.idCardFrontUrl = t.getDetail().getEbusinessUser().getIdCardFront();
				activity.imageLoader.displayImage(t.getDetail().getEbusinessUser().getIdCardFront(), activity.frontImage,new FrontIdCardImageCallback(this));
			}
			if(!StringUtils.isEmpty(t.getDetail().getEbusinessUser().getIdCardReverse())){
				activity.idCardBackUrl = t.getDetail().getEbusinessUser().getIdCardReverse();
				activity.imageLoader.displayImage(t.getDetail().getEbusinessUser().getIdCardReverse(), activity.backImage,new BackIdCardImageCallback(this));
			}
			if(!StringUtils.isEmpty(t.getDetail().getEbusinessUser().getHousePropertyFront())){
				activity.housePropertyFrontUrl = t.getDetail().getEbusinessUser().getHousePropertyFront();
				activity.imageLoader.displayImage(t.getDetail().getEbusinessUser().getHousePropertyFront(), activity.frontFangImage,new FrontHouseImageCallback(this));
			}
			if(!StringUtils.isEmpty(t.getDetail().getEbusinessUser().getHousePropertyReverse())){
				activity.housePropertyBackUrl = t.getDetail().getEbusinessUser().getHousePropertyReverse();
				activity.imageLoader.displayImage(t.getDetail().getEbusinessUser().getHousePropertyReverse(), activity.backFangImage,new BackHouseImageCallback(this));
			}			
		}else{
			// Any other status only shows a mapped error message, and the fields are left
			// unfilled.
			activity.postToast(ErrorMessages.getMessage(t.getStatus()));
		}
	}

}
