/*
 * Shows news categories as swipeable tabs. loadCategories sends the request, and
 * CategoriesCallback either calls showTabs or switches the empty layout to an error state; a tap
 * on that layout runs the load again. The view-binding subclass fills the view fields before
 * initViews runs. getInstance keeps one instance of that subclass in a static field, which
 * onDestroy clears. showTabs builds a pager adapter with one list fragment per category and links
 * the tab indicator to the pager.
 */
package app.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.hotmessage.InformationListFragment;
import com.telnelix.yucitest.activity.hotmessage.InjectedInformationFragment;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.InformationType;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.widget.wheelview.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsTabsFragment extends BaseFragment {

    /**
     * Static slot for getInstance. onDestroy clears it only while it still refers to the fragment
     * being destroyed.
     */
    private static NewsTabsFragmentWithViews instance;

    /**
     * Creates one shared instance of the view-binding subclass on first call and returns that same
     * instance afterwards, until that instance is destroyed.
     */
    public static NewsTabsFragment getInstance() {
        if (instance == null) {
            instance = new NewsTabsFragmentWithViews();
        }
        return instance;
    }

    // //////////////////////////////////////////////////
    // Views
    // //////////////////////////////////////////////////
    EmptyLayout newsEmptyLayout;
    TabPageIndicator tabIndicator;
    ViewPager viewPager;

    // //////////////////////////////////////////////////
    // Lifecycle
    // //////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating through a themed clone of the inflater gives this layout's tab indicator the
        // page-indicator theme's attributes without changing the activity's theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                getActivity(), R.style.Theme_PageIndicatorDefaults);
        return inflater.cloneInContext(contextThemeWrapper).inflate(
                R.layout.activity_news_tabs, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check leaves the slot untouched when it already refers to a different
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Runs from bindViews, so newsEmptyLayout is already bound. Starts the category load and makes
     * the empty layout a retry target.
     */
    void initViews() {
        setCenterTitle("资讯热点");
        loadCategories();
        newsEmptyLayout.setOnClickListener(new RetryClickListener(this));
    }

    void showTabs(List<InformationType> informationTypes) {
        // A null or empty list keeps the current adapter, so the pager is never given zero pages.
        if (informationTypes == null || informationTypes.size() == 0) return;
        // The activity's fragment manager owns the page fragments, not this fragment's child
        // manager.
        FragmentManager fragmentManager =
                getActivity().getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager,
                informationTypes);
        viewPager.setAdapter(adapter);
        // The adapter is set first, so the indicator finds it when linked. notifyDataSetChanged
        // then rebuilds the tab views from the new titles.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.notifyDataSetChanged();
    }


    // //////////////////////////////////////////////////
    // Network
    // //////////////////////////////////////////////////

    final void loadCategories() {
        // The tag is an empty JSON object. Results go to CategoriesCallback, and the host activity
        // is cast to DialogHost, so it has to implement that interface.
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/core/information/queryInformationCategorys")
                .setTag(new JSONObject().toString())
                .enqueue(
                        new CategoriesCallback(this),
                        (DialogHost) getActivity());
    }

    // //////////////////////////////////////////////////
    // TabPageIndicator
    // //////////////////////////////////////////////////

    class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Categories supply the titles and the page count. fragments holds one page per index, all
         * created up front.
         */
        private List<InformationType> types;
        public FragmentManager fragmentManager;
        public List<InformationListFragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm,
                               List<InformationType> informationTypes) {
            super(fm);
            fragmentManager = fm;
            types = informationTypes;
            // Creates every page in the constructor, passing each category and its index. For
            // example, three categories yield fragments for indices 0, 1 and 2.
            for (int i = 0; i < informationTypes.size(); i++) {
                InjectedInformationFragment fragment = InformationListFragment
                        .newInstance(informationTypes.get(i), i);
                fragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range. For example, position 4 with 3 types gives the
            // title of type 1. An empty list gives an empty title.
            return types != null && types.size() > 0 ? types
                    .get(position % types.size()).getName() : "";
        }

        @Override
        public int getCount() {
            // Equals the number of fragments built in the constructor, so the indexes getItem
            // receives stay within the list.
            return types.size();
        }

        public Fragment showFragment(ViewGroup container, int position) {
            // The base class reuses a fragment already in the manager under this position's tag,
            // or adds the one from getItem. The show transaction undoes the hide done in
            // destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return showFragment(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is only hidden, not detached, so its fragment and view stay in the manager
            // until showFragment shows them again.
            Fragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        }
    }
}
