/*
 * Lets the user pick a city and return it to the caller. setupViews fills a list header with nine
 * fixed hot cities and fills the main list with the province array, sorted by PinyinComparator
 * after each name gets a sort letter. Typing in the search box filters the list, touching the
 * letter bar jumps to a section, and tapping an item selects it. Tapping the current-city view
 * ends the activity with that text as the result.
 */
package com.telnelix.yucitest.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.CityAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.CharacterParser;
import com.telnelix.yucitest.mode.PinyinComparator;
import com.telnelix.yucitest.mode.SortModel;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.MyLetterAlistView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CityActivity extends BaseActivity {

    ListView cityListView;

    EditText searchEdit;

    MyLetterAlistView letterListView;

    TextView selectedCityView;

    /**
     * Returns result code 100 with the shown city under the key city, then finishes; other view
     * ids are ignored.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                Intent data = new Intent();
                data.putExtra("city", selectedCityView.getText().toString());
                setResult(100, data);
                finish();
                break;
        }
    }

    CityAdapter cityAdapter;
    private CharacterParser parser;
    /**
     * Holds the full sorted city list. Filtering builds new lists and leaves this one intact, so
     * an empty keyword can bring it back.
     */
    private List<SortModel> sortedCities;

    private PinyinComparator pinyinComparator;


    ListView hotCityList;
    TextView hotCityTitle;

    private ArrayList<HashMap<String, String>> hotCityData;

    private HashMap<String, String> hotCityItem;

    private View headerView;

    void setupViews() {
        // Each name becomes a one-entry map under name, the key that SimpleAdapter binds to the
        // tv_hot_city view.
        String[] names = {"上海", "北京", "广州", "深圳", "成都", "重庆", "天津", "杭州", "南京"};
        hotCityData = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < names.length; i++) {
            hotCityItem = new HashMap<String, String>();
            hotCityItem.put("name", names[i]);
            hotCityData.add(hotCityItem);
        }

        setLeftButton(0, R.drawable.back);
        setCenterTitle("选择城市");
        selectedCityView.setText(StringUtils.formatCityName(getIntent().getStringExtra("city")));

        headerView = View.inflate(this, R.layout.city_head, null);
        // The header is added before setAdapter, which older ListView versions require.
        cityListView.addHeaderView(headerView);
        hotCityList = (ListView) headerView.findViewById(R.id.lv_hot_city);
        hotCityTitle = (TextView) headerView.findViewById(R.id.tv_hot_city);

        parser = CharacterParser.getInstance();
        sortedCities = buildSortModels(getResources().getStringArray(R.array.province));

        pinyinComparator = new PinyinComparator();

        Collections.sort(sortedCities, pinyinComparator);

        this.cityAdapter = new CityAdapter(this, sortedCities);
        SimpleAdapter adapter = new SimpleAdapter(this, hotCityData, R.layout.item_hot_city,
                new String[]{"name"}, new int[]{R.id.tv_hot_city});
        hotCityList.setAdapter(adapter);
        // Called after setAdapter, since it measures rows through the adapter and does nothing
        // when no adapter is set.
        setListViewHeight(hotCityList);
        cityListView.setAdapter(this.cityAdapter);

        cityListView.setOnItemClickListener(new CityItemClickListener(this));

        hotCityList.setOnItemClickListener(new CityNameItemClickListener(this, names));

        searchEdit.addTextChangedListener(new CitySearchWatcher(this));

        letterListView
                .setOnTouchingLetterChangedListener(new LetterListener());

    }


    /**
     * Gives the list a fixed height equal to all its rows plus the dividers between them,
     * measuring each row with an unspecified size. For example, 9 rows of 40 px with 1 px dividers
     * give 360 + 1 × 8 = 368.
     */
    public void setListViewHeight(ListView b) {
        ListAdapter la = b.getAdapter();
        if (la != null) {
            int totalHeight = 0;
            for (int i = 0, k = la.getCount(); i < k; i++) {
                View l = la.getView(i, null, b);
                l.measure(0, 0);
                totalHeight += l.getMeasuredHeight();
            }
            android.view.ViewGroup.LayoutParams p = b.getLayoutParams();
            p.height = (b.getDividerHeight() * (la.getCount() - 1))
                    + totalHeight;
            b.setLayoutParams(p);
        }
    }


    private class LetterListener implements MyLetterAlistView.LetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Uses only the first character of the touched letter. A -1 result means no section
            // and leaves the list where it is; the header takes list position 0.
            int position = cityAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                cityListView.setSelection(position + 1);
            }
        }
    }

    private List<SortModel> buildSortModels(String[] city) {
        List<SortModel> models = new ArrayList<SortModel>();
        for (int i = 0; i < city.length; i++) {
            SortModel model = new SortModel();
            model.setName(city[i]);
            String pinyin = parser.getSelling(city[i]);
            // Only the first character of the getSelling result decides the section. A result
            // starting with b becomes B, and anything outside A to Z, such as a digit, falls under
            // #.
            String sortStr = pinyin.substring(0, 1).toUpperCase();
            if (sortStr.matches("[A-Z]")) {
                model.setSortLetters(sortStr.toUpperCase());
            } else {
                model.setSortLetters("#");
            }
            models.add(model);
        }
        return models;
    }

    /**
     * An empty keyword shows the full list and the hot cities. Otherwise a city stays if its name
     * contains the keyword or its getSelling string starts with it; both checks are
     * case-sensitive.
     */
    void filterCities(String text) {
        List<SortModel> fileredCities = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(text)) {
            fileredCities = sortedCities;
            if (hotCityList != null) hotCityList.setVisibility(View.VISIBLE);
            if (hotCityTitle != null) hotCityTitle.setVisibility(View.VISIBLE);
        } else {
            fileredCities.clear();
            for (SortModel model : sortedCities) {
                String n = model.getName();
                if (n.indexOf(text.toString()) != -1
                        || parser.getSelling(n).startsWith(
                        text.toString())) {
                    fileredCities.add(model);
                }
            }
        }
        Collections.sort(fileredCities, pinyinComparator);
        cityAdapter.setCities(fileredCities);
        // Position 1 is the first city row, just below the header at 0.
        cityListView.setSelection(1);
        // hot cities stay hidden only while a keyword is entered
        if (!TextUtils.isEmpty(text)) {
            if (hotCityList != null) hotCityList.setVisibility(View.GONE);
            if (hotCityTitle != null) hotCityTitle.setVisibility(View.GONE);
        }
    }

    String currentKeyword = "";

}
