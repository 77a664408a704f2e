/*
 * Receives banner taps from ProductImagePagerAdapter. If WebViewUtils accepts the product URL, it
 * opens it with an ACTION_VIEW intent and posts ClickRecordRunnableD to the main looper to record
 * the click; otherwise it shows a toast through the fragment.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.telnelix.yucitest.adapter.ProductImagePagerAdapter;
import com.telnelix.yucitest.mode.OutChainProduct;
import com.telnelix.yucitest.util.WebViewUtils;

class ProductItemClickListener implements ProductImagePagerAdapter.ProductSelectionListener
{
	final ProductFragment f;

	ProductItemClickListener(ProductFragment f2)
	{
		f = f2;
	}

	@Override
	public void onProductSelected(OutChainProduct p1)
	{
		if (WebViewUtils.isEnabled(p1.getUrl())) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(p1.getUrl()));
			f.startActivity(intent);
			new Handler(Looper.getMainLooper()).post(new ClickRecordRunnableD(this, p1));
		} else {
			f.postToast("外链商品地址无效");
		}
	}

}
