/*
 * Handles the category-list response. On the expected status it rebuilds goodsTypes with a fixed
 * first entry of id -1, followed by any returned categories, clears the tab group and calls
 * buildTypeTabs, which also loads products for the first tab. Any other status shows a mapped
 * error toast, and a network failure is only logged.
 */
package app.home;

import com.telnelix.yucitest.mode.GoodsType;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.Logger;

import com.squareup.okhttp.Request;

import java.util.List;

class GoodsTypeCallback extends ResponseCallback<ResponseBean<List<GoodsType>>> {
	final ProductFragment f;

	GoodsTypeCallback(ProductFragment f2) {
		f = f2;
	}

	@Override
	public void onFailure(Request request, Exception exception) {
		Logger.error("Tag", exception.toString());
	}

	@Override
	public void onSuccess(ResponseBean<List<GoodsType>> resp) {
		if (resp.getStatus().equals("SD0001")) {
			GoodsType gt = new GoodsType();
			f.goodsTypes.clear();
			gt.setId("-1");
			gt.setName("推荐");
			f.goodsTypes.add(gt);

			List<GoodsType> types = resp.getDetail();
			if (types == null || types.size() == 0) {
			} else {
				f.goodsTypes.addAll(types);
			}

			f.typeGroup.removeAllViews();
			f.buildTypeTabs();
		} else {
			f.postToast(ErrorMessages.getMessage(resp.getStatus()));
		}
	}
}
