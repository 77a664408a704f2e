/*
 * Exercises each job reachable from the home tab, opening the screen it launches and checking its
 * content against the server. next gives the intent a screen started for a given class, and follow
 * gives that screen opened. post calls the server directly, so a test can compare a screen with
 * the stored data or read a counter.
 */
package com.telnelix.yucitest.home;

import static com.telnelix.yucitest.Host.follow;
import static com.telnelix.yucitest.home.Home.home;
import static com.telnelix.yucitest.Host.next;
import static com.telnelix.yucitest.Host.post;
import static com.telnelix.yucitest.home.Home.tap;
import static com.telnelix.yucitest.home.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.AcAdvertismentDetail_;
import com.telnelix.yucitest.activity.CityActivity_;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.activity.WeatherActivity_;
import com.telnelix.yucitest.activity.healthservice.healthInterpretation.InterpretationOfLaboratoryTestActivity;
import com.telnelix.yucitest.activity.homeservice.NotiTabsFragActivity_;
import com.telnelix.yucitest.activity.homeservice.NoticeDetailsActivity_;
import com.telnelix.yucitest.activity.homeservice.ServiceGuideActivity_;
import com.telnelix.yucitest.activity.homeservice.ServiceGuideDetailActivity_;
import com.telnelix.yucitest.activity.hotmessage.HealthInfoDetailActivity_;
import com.telnelix.yucitest.activity.hotmessage.HealthNewsSearchActivity_;
import com.telnelix.yucitest.activity.hotmessage.NewsTabsFragmentActivity_;
import com.telnelix.yucitest.activity.mall.CommunityMallActivity_;
import com.telnelix.yucitest.activity.person.QueryListActivity_;
import com.telnelix.yucitest.mode.Community;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home jobs, one test a job, each through the screen the home tab opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void readsABannerAd() throws Exception {
        HomeActivity_ h = home();
        ViewPager banner = (ViewPager) h.findViewById(R.id.LoopViewPager);
        // The first banner page is tapped; the intent it starts carries the advertisement id.
        banner.getChildAt(0).performClick();
        Intent open = next(h, AcAdvertismentDetail_.class);
        String id = open.getStringExtra("id");
        // The same ad is fetched straight from the server so the screen can be compared with it.
        JSONObject ad = post("estate/advertisement/queryEstateAdvInfo", "{\"advertisement_id\":\"" + id + "\"}").getJSONObject("detail");
        Activity a = Host.open(AcAdvertismentDetail_.class, open).get();
        assertEquals(ad.getString("title"), text(a, R.id.txtTitle));
        String html = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // Only characters 3 through 11 of the content are looked for in the loaded HTML, and the
        // HTML itself is the failure message.
        assertTrue(html, html.contains(ad.getString("content").substring(3, 12)));
    }

    @Test
    public void weatherOfTheCityAndAnotherCityChosen() {
        HomeActivity_ h = home();
        tap(h, R.id.layout_weather);
        WeatherActivity_ w = follow(h, WeatherActivity_.class);
        assertEquals("晋中", text(w, R.id.tv_city));
        assertEquals("晴", text(w, R.id.tv_type));
        // The temperature is checked only for its degree suffix.
        assertTrue(text(w, R.id.tv_tmp).endsWith("°"));
        ListView indexes = (ListView) w.findViewById(R.id.lv_soft);
        assertTrue(indexes.getAdapter().getCount() > 0);

        tap(w, R.id.img_choose_city);
        Intent choose = next(w, CityActivity_.class);
        CityActivity_ c = Host.open(CityActivity_.class, choose).get();
        ((EditText) c.findViewById(R.id.editText)).setText("taiyuan");
        ListView cities = (ListView) c.findViewById(R.id.country_lvcountry);
        assertEquals(1 + 1, cities.getAdapter().getCount()); // the hot-city header and 太原
        // Position 1 is the match; position 0 is the header.
        shadowOf(cities).performItemClick(1);
        // The city screen reports the choice with result code 100 and a city extra.
        assertEquals(100, shadowOf(c).getResultCode());
        assertEquals("太原", shadowOf(c).getResultIntent().getStringExtra("city"));
        // The result is delivered by hand through the shadow, with the same intent that started
        // the city screen.
        shadowOf(w).receiveResult(choose, 100, shadowOf(c).getResultIntent());
        Host.settle(800);
        assertEquals("太原", text(w, R.id.tv_city));
    }

    @Test
    public void choosesMyCommunity() {
        HomeActivity_ h = home();
        assertEquals("锦绣花园", text(h, R.id.tx_title_center));
        tap(h, R.id.li_4);
        Intent choose = next(h, QueryListActivity_.class);
        // The community picker is started with the estate identity code as its id.
        assertEquals("YUCITEST", choose.getStringExtra("id"));
        Community other = new Community();
        other.setId("102");
        other.setVillageName("阳光小区");
        // The picker's answer comes back as a Community in the data extra.
        shadowOf(h).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("data", other));
        Host.settle(800);
        assertEquals("阳光小区", text(h, R.id.tx_title_center));
        // The choice is stored in the ZHSQ preferences with a change flag, and the notices button
        // then passes the new village id on.
        android.content.SharedPreferences p = h.getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
        assertEquals("102", p.getString("village_Id", ""));
        assertTrue(p.getBoolean("village_change", false));
        tap(h, R.id.noticebtn);
        assertEquals("102", next(h, NotiTabsFragActivity_.class).getStringExtra("village_id"));
    }

    @Test
    public void readsNoticesFromTheLineAndByType() {
        HomeActivity_ h = home();
        assertEquals("停水通知", text(h, R.id.banner_tv));
        tap(h, R.id.layout_notice);
        NoticeDetailsActivity_ d = follow(h, NoticeDetailsActivity_.class);
        String html = shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("停水通知") && html.contains("管道检修"));

        tap(h, R.id.noticebtn);
        NotiTabsFragActivity_ t = follow(h, NotiTabsFragActivity_.class);
        ViewPager pager = (ViewPager) t.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("物业通知", pager.getAdapter().getPageTitle(0));
        // The first page's list is read from the pager's first child view.
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() >= 2);
        // Position 1 is the second notice, whose id is 2.
        shadowOf(list).performItemClick(1);
        Intent second = next(t, NoticeDetailsActivity_.class);
        assertEquals("2", second.getStringExtra("id"));
    }

    @Test
    public void readsNewsOfACategoryAndFoundBySearch() {
        HomeActivity_ h = home();
        tap(h, R.id.message_first);
        NewsTabsFragmentActivity_ n = follow(h, NewsTabsFragmentActivity_.class);
        ViewPager pager = (ViewPager) n.findViewById(R.id.viewPager);
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.lv_health_news);
        assertEquals(2, list.getAdapter().getCount());
        // A long press on the first item toasts its title.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertEquals("长点春季养生小常识", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(0);
        HealthInfoDetailActivity_ d = follow(n, HealthInfoDetailActivity_.class);
        String url = shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl();
        // The article URL must start with the server's base url.
        assertTrue(url, url.startsWith(Host.server().url()) && url.endsWith("/files/info1.html"));

        HealthNewsSearchActivity_ s = Host.open(HealthNewsSearchActivity_.class, null).get();
        ((EditText) s.findViewById(R.id.etx_title)).setText("补钙");
        Host.settle(1200);
        ListView found = (ListView) s.findViewById(R.id.lv_health_news);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals(0, found.getTop()); // the refresh header, reset after the search, hides wholly above the list
        shadowOf(found).performItemClick(0);
        HealthInfoDetailActivity_ f = follow(s, HealthInfoDetailActivity_.class);
        assertTrue(shadowOf((WebView) f.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/files/info2.html"));
    }

    @Test
    public void readsAServiceGuide() {
        HomeActivity_ h = home();
        tap(h, R.id.service_guide);
        ServiceGuideActivity_ g = follow(h, ServiceGuideActivity_.class);
        ListView list = (ListView) g.findViewById(R.id.guide_listview);
        assertTrue(list.getAdapter().getCount() >= 2);
        shadowOf(list).performItemClick(0);
        ServiceGuideDetailActivity_ d = follow(g, ServiceGuideDetailActivity_.class);
        String html = shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("物业费"));
    }

    @Test
    public void opensACommunityMallProductAndReportsTheClick() throws Exception {
        HomeActivity_ h = home();
        tap(h, R.id.property_service);
        CommunityMallActivity_ m = follow(h, CommunityMallActivity_.class);
        ListView list = (ListView) m.findViewById(R.id.lv_health_news);
        assertTrue(list.getAdapter().getCount() > 0);
        // clicks reports a click itself, so it raises the count as well: with before at 5, the
        // app's report makes 6 and the next clicks call makes 7, which is before + 2.
        int before = clicks("3");
        tap(m, R.id.goods_frist_img); // the first of the two CENTER products of 推荐: 3 and 4
        Intent view = Host.nextStarted(m);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://mall.example/product/3", view.getDataString());
        assertEquals(before + 2, clicks("3")); // the app's report and this count's own
    }

    /** Reports a click of the product to the stand-in and returns its click count. */
    private static int clicks(String productId) throws Exception {
        // The reply's detail holds the count as text; parseInt fails the test if it is not a
        // number.
        return Integer.parseInt(post("ebusiness/outChainProduct/click", "{\"productId\":\"" + productId + "\"}").getString("detail"));
    }

    @Test
    public void inDevelopmentDialogAndLabInterpretation() {
        HomeActivity_ h = home();
        tap(h, R.id.btn_health);
        // The health button only brings up a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(h, R.id.health_interpretation);
        // Only the start of the interpretation screen matters here; next is called for its check.
        next(h, InterpretationOfLaboratoryTestActivity.class);
    }
}
