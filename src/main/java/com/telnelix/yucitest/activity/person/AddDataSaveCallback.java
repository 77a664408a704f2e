/*
 * Handles the server reply to saving the person's data. A network failure shows a toast asking the
 * user to retry. A reply with status SD0001 stores the village profile in preferences, copies the
 * chat user named by the saved "hxname" preference into the activity's userDao, and then calls
 * refreshAndFinish. Any other status shows the ErrorMessages text for that status.
 */
package com.telnelix.yucitest.activity.person;

import com.easemob.easeui.domain.EaseUser;
import com.telnelix.yucitest.mode.AdddataBean;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.PreferencesHelper;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

class AddDataSaveCallback extends ResponseCallback<ResponseBean<AdddataBean>> {
    
    final AddDataActivity activity;
    /**
     * These values come from the caller and are written to preferences on success, together with
     * the icon path and service phone taken from the reply.
     */
    final String name;
    final Community community;
    final Community serviceCommunity;
    final Community villageCommunity;
    final Community userCommunity;

    AddDataSaveCallback(AddDataActivity activity, String name, Community community, Community serviceCommunity, Community villageCommunity, Community userCommunity) {
        this.activity = activity;
        this.name = name;
        this.community = community;
        this.serviceCommunity = serviceCommunity;
        this.villageCommunity = villageCommunity;
        this.userCommunity = userCommunity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        this.activity.postToast("保存失败，请重试！");
        
    }

    @Override
    public void onSuccess(ResponseBean<AdddataBean> response) {
        if (response.getStatus().equals("SD0001")) {
            // The profile is saved only when detail, perfectInfo and userVillageInfo are all
            // present. If any is null this step is skipped without a message, but the rest of the
            // success path still runs.
            if (response.getDetail() != null && response.getDetail().getPerfectInfo() != null && response.getDetail().getUserVillageInfo() != null) {
                PreferencesHelper.saveVillageProfile(this.activity, this.name, response.getDetail().getPerfectInfo().getIconPath(), this.community, this.serviceCommunity, this.villageCommunity, this.userCommunity, response.getDetail().getUserVillageInfo().getServiceTel());
            }
            // With the empty default, no chat user is written when no hxname has been stored.
            String hxName = this.activity.preferences.getString("hxname", "");
            if (!StringUtils.isEmpty(hxName) && response.getDetail() != null && response.getDetail().getPerfectInfo() != null) {
                // Username and nick are both set to the hxname. Only the avatar comes from the
                // server reply.
                this.activity.chatUser = new EaseUser(hxName);
                this.activity.chatUser.setAvatar(response.getDetail().getPerfectInfo().getIconPath());
                this.activity.chatUser.setUsername(hxName);
                this.activity.chatUser.setNick(hxName);
                // contains is checked first, so an existing row for this name is updated instead
                // of being inserted a second time.
                if (this.activity.userDao.contains(hxName)) {
                    this.activity.userDao.update(this.activity.chatUser);
                } else {
                    this.activity.userDao.insert(this.activity.chatUser);
                }
            }
            // This runs on every SD0001 reply, even when the detail was missing and nothing was
            // stored.
            this.activity.refreshAndFinish();
        } else {
            this.activity.postToast(ErrorMessages.getMessage(response.getStatus()));
        }
        
    }
}
