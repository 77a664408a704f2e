/*
 * Shows community announcements as swipeable tabs, one tab per announcement category. setupViews
 * sets the title bar and requests the category list, with the "village_id" intent extra as the
 * request body. Tapping the empty layout sends the same request again. The response goes to
 * NotiTabsMenuCallback. initTabs later builds the pager from menuItems, which this class never
 * assigns, so menuItems must be filled before initTabs runs. The adapter creates every category
 * fragment up front and shows or hides them instead of letting the pager remove them.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.PopMenuItemType;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.EmptyLayout;
import com.telnelix.yucitest.widget.wheelview.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotiTabsFragActivity extends BaseActivity {


    ViewPager pager;

    TabPageIndicator indicator;


    EmptyLayout noticeTabsEmptyLayout;

    List<PopMenuItemType> menuItems;

    void setupViews(){
        setCenterTitle("小区公告");
        setLeftButton(0, R.drawable.back);

        // The first load starts as soon as the views are wired, and the activity itself is passed
        // as the DialogHost for the request.
        loadAnnounceTypes(this);
        noticeTabsEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAnnounceTypes(NotiTabsFragActivity.this);
            }
        });

    }

    void initTabs(){
        // The empty layout is hidden before the category check, so it is hidden even when no
        // categories are present.
        noticeTabsEmptyLayout.setVisibility(View.GONE);
        // 只有存在公告类别时才显示标签
        if(menuItems!=null&&menuItems.size()!=0){
            NoticeTabsAdapter tabsAdapter = new NoticeTabsAdapter(getSupportFragmentManager(),menuItems);
            pager.setAdapter(tabsAdapter);
            indicator.setViewPager(pager);
            indicator.notifyDataSetChanged();
            // With a limit of 1, the pager keeps one page on each side of the current one alive.
            pager.setOffscreenPageLimit(1);

        }
    }

    //加载顶部tab标签
    void  loadAnnounceTypes(DialogHost dialogHost){
        // If buildRequestBody throws, nothing is enqueued and only the stack trace is printed.
        try {
          new BaseRequest.RequestBuilder()
                    .setUrl("http://app.community-portal.example/sd/vapp/restapi/estate/announceType/listAnnounceType")
                    .setTag(buildRequestBody())
                    .enqueue(new NotiTabsMenuCallback(this), dialogHost);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
  /**
   * Produces {"params":{"vid":<village_id>}}; if the extra is absent, putting a null value leaves
   * "vid" out, so the body becomes {"params":{}}.
   */
  public String buildRequestBody() throws JSONException{
        JSONObject j_obj = new JSONObject();
      JSONObject j = new JSONObject();
      j_obj.put("vid",getIntent().getStringExtra("village_id"));
      j.put("params",j_obj);
      return j.toString();
    }

    /**
     * Fragments are built eagerly, one per category, so an index in fragments always matches the
     * same index in menuItems.
     */
    class NoticeTabsAdapter extends FragmentPagerAdapter {
        public FragmentManager fm;
        public List<NoticeListFragment> fragments = new ArrayList<NoticeListFragment>();
        private List<PopMenuItemType> menuItems;

        public NoticeTabsAdapter(FragmentManager fm, List<PopMenuItemType> list) {
            super(fm);
            this.fm = fm;
            this.menuItems = list;
            for (int i = 0; i < list.size(); i++) {
                NoticeFragment fragment = NoticeListFragment.newInstance(list.get(i));
                fragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list, and a null or empty list yields an empty
            // title.
            return (menuItems != null && menuItems.size() > 0) ? menuItems.get(position % menuItems.size()).getTypeName() : "";
        }

        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return showFragment(container, position);
        }

        /**
         * super.instantiateItem reuses the fragment the manager already holds for this position,
         * or calls getItem for a new one; show() is needed because destroyItem only hides it.
         */
        public Fragment showFragment(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the adapter's own list rather than the passed object, and hides instead of
            // detaching, so the fragment and its state stay in the manager.
            Fragment fragment = fragments.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }
    }
}
