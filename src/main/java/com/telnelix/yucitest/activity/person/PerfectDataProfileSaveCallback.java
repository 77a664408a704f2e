/*
 * Handles the server reply to saving the profile with an avatar. On SD0001 with a returned
 * perfectInfo it stores the new icon path and name in preferences and refreshes and closes the
 * screen. It then stores the logged-in chat user, keyed by hxname, in userDao with the new avatar.
 * Other statuses become an ErrorMessages toast.
 */
package com.telnelix.yucitest.activity.person;

import com.easemob.easeui.domain.EaseUser;
import com.telnelix.yucitest.mode.AdddataBean;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.PreferencesHelper;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

/**
 * 个人资料-保存(头像)-Callback
 */
class PerfectDataProfileSaveCallback extends ResponseCallback<ResponseBean<AdddataBean>> {
	
	final PerfectDataActivity activity;
	/**
	 * The name the user entered, stored locally only after the server accepts it.
	 */
	final String name;
	
	PerfectDataProfileSaveCallback(PerfectDataActivity activity,String name){
		this.activity=activity;
		this.name=name;
	}
	
	@Override
	public void onFailure(Request requestInfo, Exception exception) {
		activity.postToast("保存失败，请重试！");
	}

	@Override
	public void onSuccess(ResponseBean<AdddataBean> responseBean) {
		if (responseBean.getStatus().equals("SD0001")) {
			// If detail or perfectInfo is missing, the success reply changes nothing and the
			// screen stays open.
			if(responseBean.getDetail()!=null&&responseBean.getDetail().getPerfectInfo()!=null){
				PreferencesHelper.saveString(activity, "iconPath", responseBean.getDetail().getPerfectInfo().getIconPath());
				PreferencesHelper.saveString(activity, "name", name);
				// refreshAndFinish runs before userDao is written, but the activity's fields are
				// still usable here since finish only schedules the close.
				activity.refreshAndFinish();
				// An empty hxname means no chat login is stored, and the chat user record is
				// skipped.
				String currentUsernName =activity.preferences.getString("hxname", "");
				if (!StringUtils.isEmpty(currentUsernName)&&responseBean.getDetail().getPerfectInfo()!=null) {// save current user
					activity.user = new EaseUser(currentUsernName);
					activity.user.setAvatar(responseBean.getDetail().getPerfectInfo().getIconPath());
					activity.user.setUsername(currentUsernName);
					// Both the nick and the username are set to the hxname; the entered display
					// name is not used here.
					activity.user.setNick(currentUsernName);
					// Checking contains chooses between update and save, so the current user is
					// never stored twice.
					if (activity.userDao.contains(currentUsernName)) {									
						activity.userDao.update(activity.user);
					}else{
						activity.userDao.insert(activity.user);
					}
				}
			}
			
		} else {
			activity.postToast(ErrorMessages.getMessage(responseBean.getStatus()));
		}
	}
}
