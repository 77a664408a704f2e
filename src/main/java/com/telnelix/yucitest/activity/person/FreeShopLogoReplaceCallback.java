/*
 * Handles the reply to the shop logo request that carries an image. On "SD0001" it deletes the
 * local logo file, saves the ebusinessUser preference, opens ShopActivity_ and closes this screen.
 * Other statuses toast the mapped message; a failed request is only logged with a "logo with
 * image" error tag.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

class FreeShopLogoReplaceCallback extends ResponseCallback<ResponseBean<String>> {

    final FreeShopActivity activity;

    FreeShopLogoReplaceCallback(FreeShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request info, Exception e) {
        Logger.error("上传店铺logo有图片错误", e.toString());
    }


    @Override
    public void onSuccess(ResponseBean<String> result) {
        if (result.getStatus().equals("SD0001")) {
            // The local file is deleted only once the reply has status "SD0001", so any other
            // status leaves it in place.
            activity.logoFile.delete();
            PreferencesHelper.saveString(activity, "ebusinessUser", "ebusinessUser");
            activity.startActivityWithBundle(ShopActivity_.class);
            activity.finish();
        } else {
            activity.postToast(ErrorMessages.getMessage(result.getStatus()));
        }
    }
}
