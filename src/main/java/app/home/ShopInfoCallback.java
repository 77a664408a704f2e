/*
 * Handles the shop-list response. On the expected status with at least one shop, it saves the
 * first shop's id and name to preferences, where ProductFragment.onClick reads them. Any other
 * status, an empty list or a network failure changes nothing, so earlier saved values stay.
 */
package app.home;

import com.telnelix.yucitest.mode.Business;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.PreferencesHelper;

import com.squareup.okhttp.Request;

import java.util.List;

class ShopInfoCallback extends ResponseCallback<ResponseBean<List<Business>>> {
	final ProductFragment f;

	ShopInfoCallback(ProductFragment f2) {
		f = f2;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
	}

	@Override
	public void onSuccess(ResponseBean<List<Business>> resp) {
		if (resp.getStatus().equals("SD0001")) {
			List<Business> shops = resp.getDetail();
			if (shops != null && shops.size() > 0) {
				PreferencesHelper.saveString(f.getActivity(), "shopId", shops.get(0).getId());
				PreferencesHelper.saveString(f.getActivity(), "shopName", shops.get(0).getName());
			}
		}
	}
}
