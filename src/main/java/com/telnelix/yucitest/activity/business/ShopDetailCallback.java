/*
 * Fills the shop header of the list activity from a shop detail reply. When a detail is present,
 * it stores it as shopDetail and sets the star rating, logo, name and title. It also builds the
 * time, address and phone texts, using a placeholder for empty values, and stores the shop's
 * Easemob user ids. Without a detail, it shows the message for the status.
 */
package com.telnelix.yucitest.activity.business;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.mode.ShopDetailBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

class ShopDetailCallback extends ResponseCallback<ResponseBean<ShopDetailBean>> {
  final ShopProductListActivity activity;

  ShopDetailCallback(ShopProductListActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onFailure(Request netRequest, Exception error) {
  }

  @Override
  public void onSuccess(ResponseBean<ShopDetailBean> repBean) {
    if (repBean.getDetail() != null) {
      activity.shopDetail = repBean.getDetail();
      // A null or empty grade gives zero stars; any other value must parse as an integer, or
      // parseInt throws NumberFormatException.
      if (activity.shopDetail.getGrade() != null && !activity.shopDetail.getGrade().equals("")) {
        activity.ratingView.setStarNumber(Integer.parseInt(activity.shopDetail.getGrade()));
      } else {
        activity.ratingView.setStarNumber(0);
      }
      // 店铺头像
      ImageLoader.getInstance()
          .displayImage(activity.shopDetail.getAvatar(),
              activity.shopLogo);

      // 店名
      activity.shopAddressTv.setText(StringUtils.nullToEmpty(activity.shopDetail.getName()));
      // shopName is later put into the extras when a confirm order opens BalanceActivity_.
      activity.shopName = StringUtils.nullToEmpty(activity.shopDetail.getName());
      activity.setCenterTitle(activity.shopName);
      // 截止,起始营业时间
      String businessTime, address, telePhon;
      // Only the start time decides whether the placeholder is used; with start 09:00 and end
      // 21:00 the text becomes 09:00-21:00.
      if (StringUtils.nullToEmpty(activity.shopDetail.getStartBusinessTime()).equals("")) {
        businessTime = "未设置";
      } else {
        businessTime = StringUtils.nullToEmpty(activity.shopDetail.getStartBusinessTime()
            + "-"
            + StringUtils.nullToEmpty(activity.shopDetail.getEndBusinessTime()));
      }

      // 地址文本显示
      if (StringUtils.nullToEmpty(activity.shopDetail.getAddress()).equals("")) {
        address = "未设置";
      } else {
        address = StringUtils.nullToEmpty(activity.shopDetail.getAddress());
      }

      // 电话文本显示
      if (StringUtils.nullToEmpty(activity.shopDetail.getServicePhone()).equals("")) {
        telePhon = "未设置";
      } else {
        telePhon = StringUtils.nullToEmpty(activity.shopDetail.getServicePhone());
      }

      // The labels do not follow the view names: shopPhoneTv shows the time, locationTv the
      // address and shopDescTv the phone.
      activity.shopPhoneTv.setText("时间:" + businessTime);
      activity.locationTv.setText("地址:" + address);
      activity.shopDescTv.setText("电话:" + telePhon);
      activity.shopUserIds = activity.shopDetail.getEasemobUsers();
    } else {
      activity.postToast(ErrorMessages.getMessage(repBean.getStatus()));
    }
  }
}
