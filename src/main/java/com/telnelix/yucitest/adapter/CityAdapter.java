/*
 * Shows cities sorted by letter, with a letter header above the first city of each group. As a
 * SectionIndexer it uses the char code of a city's first sort letter as the section number. A row
 * shows its header when it is the first row whose upper-cased first letter matches that code.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.SortModel;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> cities = null;
	private Context context;

	public CityAdapter(Context context, List<SortModel> cities) {
		super();
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Replaces the list and redraws.
	 */
	public void setCities(List<SortModel> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.cities.size();
	}

	public Object getItem(int position) {
		return position > 0 ? cities.get(position - 1) : cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SortModel city = cities.get(position);
		CityViewHolder holder = null;

		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);

			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// Example: with sort letters "A", "A", "B", row 1 has section 65, whose first position is
		// 0, so its header is hidden. Row 2 has section 66, whose first position is 2, so "B" is
		// shown.
		int section = getSectionForPosition(position);

		//如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(city.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}

		holder.title.setText(cities.get(position).getName());
		return convertView;
	}

	@Override
	public int getSectionForPosition(int position) {
		return cities.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = cities.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	final static class CityViewHolder {
		TextView title;
		TextView catalog;
	}
}
