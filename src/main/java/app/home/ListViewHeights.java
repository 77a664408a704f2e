/*
 * Sizes a ListView to the sum of its rows' measured heights plus the dividers between them, so the
 * whole list shows without scrolling of its own. Each row is built and measured unconstrained; for
 * example, three 100px rows with 2px dividers give 304. A null list or adapter does nothing.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telnelix.yucitest.base.BaseFragment;

public class ListViewHeights extends BaseFragment {

	public static void setListViewHeight(ListView list){
		if (list != null){
			ListAdapter adapter = list.getAdapter();
			if (adapter != null){
				int totalHeight = 0;
				for (int i = 0; i < adapter.getCount(); i++){
					View item = adapter.getView(i, null, list);
					item.measure(0, 0);
					totalHeight += item.getMeasuredHeight();
				}
				
				ViewGroup.LayoutParams lp = list.getLayoutParams();
				lp.height = totalHeight + (list.getDividerHeight() * (adapter.getCount() - 1));
				list.setLayoutParams(lp);
			}
		}
	}
	
}
