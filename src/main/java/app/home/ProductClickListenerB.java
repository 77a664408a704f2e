/*
 * Handles clicks on the left center image when two center products exist. It calls
 * ViewUtils.disableTemporarily on the view. If WebViewUtils accepts the first product's URL, it
 * opens it with an ACTION_VIEW intent and posts ClickRecordRunnableB to record the click;
 * otherwise it shows a toast.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.util.WebViewUtils;

import java.util.List;

class ProductClickListenerB implements View.OnClickListener
{
	final ProductFragment f;
	final List products;

	ProductClickListenerB(ProductFragment productFragment, List list)
	{
		super();
		f = productFragment;
		products = list;
	}

	@Override
	public void onClick(View p1)
	{
		ViewUtils.disableTemporarily(p1);

		if (WebViewUtils.isEnabled(((OutChainProduct) products.get(0)).getUrl())) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((OutChainProduct) products.get(0)).getUrl()));
			f.startActivity(intent);
			new Handler(Looper.getMainLooper()).post(new ClickRecordRunnableB(this));
		} else {
			f.postToast("外链商品地址无效");
		}
	}

}
