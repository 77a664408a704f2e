/*
 * Adds only a constructor, so rows show each DataBean's value exactly as in SickTypeAdapter, and a
 * null list shows no rows.
 */
package adapters;

import android.content.Context;

import com.telnelix.yucitest.mode.DataBean;

import java.util.List;

/**
 * Rows of the illnesses likely for a body part (key = the illness key, value = its name).
 */
public class IllAdapter extends SickTypeAdapter {
    public IllAdapter(Context context, List<DataBean> dataList) {
        super(context, dataList);
    }
}
