/*
 * Checks what the home area's screens show when a notice type is empty, when requests fail or a
 * city is unknown, and how the city list's letter bar scrolls. The failure test redirects requests
 * through the yucitest.server system property and restores it in a finally block, since the
 * property outlives the test.
 */
package com.telnelix.yucitest.home;

import static com.telnelix.yucitest.home.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.CityActivity_;
import com.telnelix.yucitest.activity.WeatherActivity_;
import com.telnelix.yucitest.activity.homeservice.NotiTabsFragActivity_;
import com.telnelix.yucitest.activity.homeservice.NoticeFragment;
import com.telnelix.yucitest.activity.homeservice.ServiceGuideActivity_;
import com.telnelix.yucitest.mode.PopMenuItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The empty and failed states of the home area's screens, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * The text error layouts show after a failed request; the notice and service guide screens are
     * both checked against it.
     */
    private static final String OFFLINE = "糟了，网络正在偷懒\n点击屏幕刷新吧";

    @Test
    public void aNoticeTypeWithoutNoticesShowsTheEmptyState() {
        NotiTabsFragActivity_ t = Host.open(NotiTabsFragActivity_.class,
                new Intent().putExtra("village_id", "102")).get();
        ViewPager pager = (ViewPager) t.findViewById(R.id.viewPager);
        assertEquals("温馨提示", pager.getAdapter().getPageTitle(1));
        // Selecting page 1 makes it load; its fragment is then found by notice type 4 in its
        // arguments rather than by position.
        pager.setCurrentItem(1);
        Host.settle(1200);
        View page = fragmentOfType(t, "4").getView();
        assertEquals(0, ((ListView) page.findViewById(R.id.listView)).getAdapter().getCount());
        View empty = page.findViewById(R.id.error_layout_frg);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("还没任何公告哦", ((TextView) empty.findViewById(R.id.txt_msg)).getText().toString());
    }

    @Test
    public void failedRequestsShowTheOfflineStateAndATapRetries() {
        // The current url is kept for the restore, and the replacement address makes the requests
        // fail, as the assertions below expect.
        String server = Host.server().url();
        System.setProperty("yucitest.server", "http://127.0.0.1:1");
        try {
            NotiTabsFragActivity_ t = Host.open(NotiTabsFragActivity_.class,
                    new Intent().putExtra("village_id", "101")).get();
            View empty = t.findViewById(R.id.error_layout);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(OFFLINE, ((TextView) empty.findViewById(R.id.txt_msg)).getText().toString());

            ServiceGuideActivity_ g = Host.open(ServiceGuideActivity_.class, null).get();
            assertEquals(OFFLINE, ((TextView) g.findViewById(R.id.error_layout).findViewById(R.id.txt_msg)).getText().toString());

            Host.open(WeatherActivity_.class, new Intent().putExtra("city", "晋中"));
            assertEquals("获取天气数据失败，请稍后再试", ShadowToast.getTextOfLatestToast());

            // The server is restored before the tap so the retry reaches it and fills the pager
            // with both tabs.
            System.setProperty("yucitest.server", server);
            empty.performClick();
            Host.settle(1500);
            assertEquals(2, ((ViewPager) t.findViewById(R.id.viewPager)).getAdapter().getCount());
        } finally {
            // Restored again here so a failed assertion cannot leave later tests pointed at the
            // wrong address.
            System.setProperty("yucitest.server", server);
        }
    }

    @Test
    public void weatherOfAnUnknownCityRendersNothing() {
        WeatherActivity_ w = Host.open(WeatherActivity_.class, new Intent().putExtra("city", "火星")).get();
        assertEquals("获取天气数据失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Nothing renders: the weather type text stays empty.
        assertEquals("", text(w, R.id.tv_type));
    }

    @Test
    public void theLetterBarJumpsToTheFirstCityOfTheLetterBelowTheHeader() {
        CityActivity_ c = Host.open(CityActivity_.class, new Intent().putExtra("city", "晋中")).get();
        ListView cities = (ListView) c.findViewById(R.id.country_lvcountry);
        View bar = c.findViewById(R.id.cityLetterListView);
        // The bar is taken as 27 equal slots, # first and then A to Z, so T fills slot 20 and 20.5
        // slots down touches its middle.
        float y = bar.getHeight() * 20.5f / 27; // "T" among "#", A-Z
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        Host.settle(300);
        // The first visible child is the T section's first row, showing the list scrolled that
        // section to the top.
        View first = cities.getChildAt(0);
        assertEquals("T", ((TextView) first.findViewById(R.id.catalog)).getText().toString());
        assertEquals("天津", ((TextView) first.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Scans the support fragments for the NoticeFragment whose NOTICETYPE argument has the given
     * id, and fails the test when none matches.
     */
    private static Fragment fragmentOfType(NotiTabsFragActivity_ t, String typeId) {
        for (Fragment f : t.getSupportFragmentManager().getFragments())
            if (f instanceof NoticeFragment
                    && typeId.equals(((PopMenuItemType) f.getArguments().getSerializable("NOTICETYPE")).getId()))
                return f;
        throw new AssertionError("no page of notice type " + typeId);
    }
}
