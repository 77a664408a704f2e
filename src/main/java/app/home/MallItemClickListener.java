/*
 * Passes the tapped list item to the fragment's onProductClick. The adapter must hold
 * OutChainProduct items, or the cast fails.
 */
package app.home;

import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.OutChainProduct;

class MallItemClickListener implements AdapterView.OnItemClickListener {
    final MallFragment owner;

    MallItemClickListener(MallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.onProductClick((OutChainProduct) adapterView.getAdapter().getItem(position));
    }
}
