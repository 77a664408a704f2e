/*
 * Tabbed screen of information lists. It reads a list of InformationType from the intent, builds
 * one InformationListFragment per type up front, and links a ViewPager to a TabPageIndicator that
 * shows each type's name. The pager adapter shows a fragment when its page is instantiated. It
 * hides rather than detaches the fragment when the page is destroyed, so every fragment stays
 * attached to the FragmentManager.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.InformationType;
import com.telnelix.yucitest.widget.wheelview.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewsTabsFragmentActivity extends BaseActivity {

    TabPageIndicator tabIndicator;
    ViewPager viewPager;

    void initView() {

        setCenterTitle("资讯热点");
        setLeftButton(0,R.drawable.back);

        setupTabs();
    }

    void setupTabs() {

        List<InformationType> tmpList = (List<InformationType>) getIntent().getSerializableExtra("informationTypeList");
        // A missing or empty list returns early, leaving the pager without an adapter and the
        // indicator without tabs.
        if (tmpList == null || tmpList.size() == 0)
            return;
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), tmpList);
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.notifyDataSetChanged();
        // Opens at the position extra, or 0 if it is absent; for example, position 2 selects the
        // third type's tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("position",0));
    }

    class TabsPagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public List<InformationListFragment> fragments = new ArrayList<>();
        private List<InformationType> types;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return instantiateAndShow(container, position);
        }

        public TabsPagerAdapter(FragmentManager fragmentManager, List<InformationType> types) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            this.types = types;

            // Every fragment is created at once, with its index; three types give fragments 0, 1
            // and 2.
            for (int i = 0; i < types.size(); i++) {
                InformationListFragment fragment = InformationListFragment
                        .newInstance(types.get(i), i);
                fragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int paramInt) {
            return fragments.get(paramInt);
        }

        @Override
        public CharSequence getPageTitle(int paramInt) {
            // The modulo keeps the index in range; with 3 types, position 4 would give the second
            // type's name.
            return types != null && types.size() > 0 ? types.get(paramInt % types.size()).getName() : "";
        }

        @Override
        public int getCount() {
            return types.size();
        }

        public Fragment instantiateAndShow(ViewGroup container, int position) {
            // The superclass finds or creates the fragment for this position; showing it undoes
            // any earlier hide from destroyItem.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(f).commit();
            return f;
        }

        // Hides the fragment instead of detaching it.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super.destroyItem is not called, so the fragment keeps its place in the
            // FragmentManager.
            Fragment f = fragments.get(position);
            fragmentManager.beginTransaction().hide(f).commit();
        }

    }
}
