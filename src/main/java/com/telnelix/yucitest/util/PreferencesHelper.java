/*
 * Reads and writes the app's private "ZHSQ" shared preferences: a first-install flag, the
 * logged-in user's profile and current village, house, plate and tenement fields, and single
 * string or boolean values. Each write method opens its own editor and ends with commit, which
 * writes to disk before returning. saveLoginInfo and saveVillageProfile write overlapping keys
 * such as villageId, houseName and service_tel, so whichever runs last decides their stored
 * values.
 */
package com.telnelix.yucitest.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.mode.LoginBean;

public class PreferencesHelper {

	/**
	 * 将自定义的firstInstallation标志设为false
	 */
	public static void setNotFirstInstallation(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ZHSQ",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("firstInstallation", false);
		editor.commit();
	}

	/**
	 * 判断是否是应用首次安装运行
	 * 
	 * @return true 是
	 */
	public static boolean isFirstInstallation(Context context) {
		// Defaults to true when the key has never been written, so it stays true until something
		// stores false under this key.
		return context.getSharedPreferences("ZHSQ", Context.MODE_PRIVATE)
				.getBoolean("firstInstallation", true);
	}

	/**
	 * 保存登录用户的基本信息，登录时使用
	 * @param context
	 * @param loginBean 用户实体
	 */
	public static void saveLoginInfo(Context context, LoginBean loginBean) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ZHSQ",
				Context.MODE_PRIVATE).edit();
		editor.putString("userId", String.valueOf(loginBean.getId()));
		editor.putString("username", loginBean.getUsername());
		editor.putString("isVisitor", loginBean.getIsVisitor());
		// Both flags are reset first and overwritten below only when the user has a current
		// village, so a login without one leaves village_Id empty and village_change false.
		editor.putString("village_Id","");
		editor.putBoolean("village_change", false);
		// All profile, village and Easemob keys depend on a propritor user; without one, those
		// keys keep whatever an earlier save left.
		if (loginBean.getPropritorUser() != null) {
			editor.putString("iconPath", loginBean.getPropritorUser().getIconPath());
			editor.putString("isPerfect", loginBean.getPropritorUser()
					.getIsPerfect());
			editor.putString("name", loginBean.getPropritorUser()
					.getName());
			if (loginBean.getPropritorUser()
					.getCurrentVillage() != null) {
				editor.putString("villageId",
						loginBean.getPropritorUser().getCurrentVillage()
								.getVillageId());
				editor.putString("village_Id", loginBean.getPropritorUser().getCurrentVillage()
						.getVillageId());
				editor.putString("villageName", loginBean.getPropritorUser().getCurrentVillage().getVillageName());
				editor.putString("houseName", loginBean.getPropritorUser().getCurrentVillage().getHouseName());
				editor.putString("houseId", loginBean.getPropritorUser().getCurrentVillage().getHouseId());
				editor.putString("plateName", loginBean.getPropritorUser().getCurrentVillage().getPlateName());
				editor.putString("plateId",loginBean.getPropritorUser().getCurrentVillage().getPlateId());
				editor.putString("tenementName", loginBean.getPropritorUser().getCurrentVillage().getTenementName());
				editor.putString("tenementId", loginBean.getPropritorUser().getCurrentVillage().getTenementId());
				editor.putString("service_tel", loginBean.getPropritorUser().getCurrentVillage().getServiceTel());
				editor.putBoolean("village_change", true);
			}
			// The Easemob user name is stored lower-cased; the null check keeps toLowerCase from
			// being called on null.
			if (loginBean.getEasemob() != null
					&& loginBean.getEasemob().getEaseUsername() != null) {
				editor.putString(
						"hxname",
						loginBean.getEasemob().getEaseUsername().toLowerCase());
			}
			if (loginBean.getEasemob() != null) {
				editor.putString("hxpassword", loginBean.getEasemob()
						.getEasePassword());
			}
		}

		// Stores only a marker: the literal "ebusinessUser" when such a user exists, otherwise an
		// empty string.
		editor.putString("ebusinessUser",
				loginBean.getEbusinessUser() == null ? "" : "ebusinessUser");
		if (loginBean != null && loginBean.getCurrentEstate() != null) {
			editor.putString("estateId", loginBean.getCurrentEstate().getId());
		}
		// The guard avoids unboxing a null Boolean into putBoolean; when it is null, the earlier
		// easemob flag is kept.
		if (loginBean.getIsEasemobLogin() != null) {
			editor.putBoolean("easemob", loginBean.getIsEasemobLogin());
		}
		// Shop selection is cleared on every login.
		editor.putString("shopId", "");
		editor.putString("shopName", "");

		editor.commit();
	}

	public static void saveString(Context context,String key,String value){
		SharedPreferences.Editor editor = context.getSharedPreferences("ZHSQ",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * A null value throws on unboxing, since putBoolean takes a primitive boolean.
	 */
	public static void saveBoolean(Context context,String key,Boolean value){
		SharedPreferences.Editor editor = context.getSharedPreferences("ZHSQ",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(key,value);
		editor.commit();
	}

	/**
	 * 完善资料时保存地址状态数据（小区名/小区Id，楼号/楼Id、门牌号/门牌Id、租客名称/租客Id）
	 * @param context
	 * @param name 用户名称
	 * @param iconPath 头像Url
	 * @param village 小区信息（名称/Id）
	 * @param house 楼号信息（名称/Id）
	 * @param plate 门牌号信息（名称/Id）
	 * @param tenement 租客信息（名称/Id）
	 * @param service_tel 服务电话
	 */
	public static void saveVillageProfile(Context context, String name, String iconPath, Community village,
			Community house, Community plate,  Community tenement, String service_tel) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ZHSQ",
				Context.MODE_PRIVATE).edit();
		// Marks the profile complete with the literal YES, replacing the isPerfect value login
		// copied from the login bean.
		editor.putString("isPerfect", "YES");
		editor.putString("name", name);
		editor.putString("iconPath", iconPath);
		// Every Community argument must be non-null, or this throws before commit and nothing is
		// saved; unlike login, village_Id and village_change are left unchanged.
		editor.putString("villageId", village.getId());
		editor.putString("villageName", village.getVillageName());
		editor.putString("houseName", house.getName());
		editor.putString("houseId",  house.getId());
		editor.putString("plateName", plate.getDoorName());
		editor.putString("plateId",  plate.getId());
		editor.putString("tenementName", tenement.getHouseNumber());
		editor.putString("tenementId", tenement.getId());
		editor.putString("service_tel", service_tel);
		editor.commit();
	}
}
