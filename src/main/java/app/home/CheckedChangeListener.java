/*
 * When a category tab is checked, resets paging to page 1, clears the product list, stores the
 * tab's category id on the refresh view and reloads both the bottom list and the center pair for
 * that category.
 */
package app.home;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final ProductFragment f;

	CheckedChangeListener(ProductFragment f2) {
		f = f2;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		RadioButton checked_rb = (RadioButton) f.getActivity().findViewById(id);

		f.refreshView.setPage(1);
		f.products.clear();

		f.refreshView.setTag(String.valueOf(checked_rb.getTag()));
		f.loadProducts(String.valueOf(checked_rb.getTag()), 10, "BOTTOM", null);
		f.loadProducts(String.valueOf(checked_rb.getTag()), 2, "CENTER", null);
		f.scrollView.scrollTo(10, 10);

	}
}
