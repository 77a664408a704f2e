/*
 * Drives a home screen. It loads the chosen village's advertisements into a rotating banner, fills
 * the top buttons from a category list, shows weather for a located city and routes button clicks
 * to other activities. init must run after the view fields are bound; it uses the village saved in
 * SharedPreferences or, when none is saved, requests the village list. Each network reply is
 * handled by the callback object passed with its request. A single-thread scheduler advances
 * bannerIndex every five seconds and hands each step to bannerHandler; it is started in onStart
 * and by setupBanner, and shut down in onStop and onDestroy. A receiver for two broadcast actions
 * is registered in onCreate and unregistered in onDestroy.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.WeatherActivity_;
import com.telnelix.yucitest.activity.healthservice.healthAlarm.ClockMainActivity;
import com.telnelix.yucitest.activity.healthservice.healthInterpretation.InterpretationOfLaboratoryTestActivity;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.SymptomBodyPartReviewActivity;
import com.telnelix.yucitest.activity.homeservice.NotiTabsFragActivity_;
import com.telnelix.yucitest.activity.homeservice.OneKeyServiceActivity_;
import com.telnelix.yucitest.activity.homeservice.PayOnlineGudieActivity_;
import com.telnelix.yucitest.activity.homeservice.ServiceGuideActivity_;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.mall.CommunityMallActivity_;
import com.telnelix.yucitest.adapter.AdvertisementPagerAdapter;
import com.telnelix.yucitest.base.BaseApplication;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.mode.Advertisement;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.mode.InformationType;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.DateUtils;
import com.telnelix.yucitest.util.LocationService;
import com.telnelix.yucitest.util.PreferencesHelper;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.DialogHost;
import com.telnelix.yucitest.view.HomeButton;
import com.telnelix.yucitest.view.HomeButton2;
import com.telnelix.yucitest.view.PullToRefreshView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.baidu.location.BDLocationListener;

public class HomeFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener {
    HomeButton topButton1;
    HomeButton topButton2;
    HomeButton topButton3;
    HomeButton topButton4;

    /**
     * The four top buttons in index order. setupCategoryButtons maps category i to
     * topButtons.get(i), so the order in which init adds them decides which category lands on
     * which button.
     */
    List<HomeButton> topButtons;
    private List<HomeButton> spareButtons;
    private AdvertisementPagerAdapter bannerAdapter;
    ViewPager bannerPager;
    /**
     * Page the rotation moves to next. BannerRotateTask updates it on the scheduler thread inside
     * a lock on bannerPager, so bannerPager must be set before rotation starts.
     */
    int bannerIndex;
    List<Advertisement.ChildAdvertisement> bannerAdvertisements;

    ImageView weatherIcon;
    TextView temperatureText;
    TextView weatherDescText;
    TextView dateText;

    LinearLayout dotContainer;
    private ScheduledExecutorService bannerScheduler;

    /**
     * The indicator currently drawn with the focused background; setupBanner points it at the
     * first dot.
     */
    View currentDot;
    PullToRefreshView refreshView;
    String city;
    RelativeLayout emptyWeatherLayout;
    LinearLayout weatherPanel;
    LinearLayout bannerContainer;
    TextView statusText;

    LocationService locationService;
    /**
     * Registered with the application's location service by onHeaderRefresh when no city is known
     * yet.
     */
    BDLocationListener locationListener = new LocationCallback(this);
    private Dialog developmentDialog;
    DisplayImageOptions imageOptions;
    TextView villageNameText;

    LinearLayout villageSelector;
    HomeButton gridButton1;
    HomeButton gridButton2;
    HomeButton gridButton3;
    HomeButton gridButton4;
    HomeButton gridButton5;
    TextView titleText;
    TextView subtitleText;
    TextView hintText;
    /**
     * Receives one empty message per rotation tick, so the page switch runs on the handler's
     * thread rather than on the scheduler thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler bannerHandler = new TabSwitchHandler(this);
    HomeButton2 firstServiceButton;
    HomeButton2 payOnlineButton;
    HomeButton2 secondServiceButton;


    /**
     * Static, so every HomeFragment shares the callback from the latest withCallback call.
     */
    static HomeCallback callback;
    String villageId;

    /**
     * Returns a new HomeFragmentWithViews. The callback goes into the shared static field, not
     * into the returned instance.
     */
    public static HomeFragmentWithViews withCallback(HomeCallback homeCallback) {
        HomeFragmentWithViews fragment = new HomeFragmentWithViews();
        callback = homeCallback;
        return fragment;
    }

    /**
     * Set by init from the "ZHSQ" preferences file. handleClick reads visitor and login state from
     * it, so init must run before any click is handled.
     */
    SharedPreferences prefs;

    /**
     * Must run after the view fields are bound, because it dereferences them. The village name
     * defaults to "我的小区" when none is saved.
     */
    void init() {
        prefs = getActivity().getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
        String villageName = prefs.getString("villageName", "我的小区");
        villageId = prefs.getString("villageId", "");

        villageNameText.setText(villageName);
        villageSelector.setOnClickListener(new QueryListClickListener(this));

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_photo_black_home)
                .showImageOnFail(R.drawable.ic_broken_image_black_home)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();


        topButtons = new ArrayList<>();
        spareButtons = new ArrayList<>();

        topButtons.add(topButton1);
        topButtons.add(topButton2);
        topButtons.add(topButton3);
        topButtons.add(topButton4);
        refreshView.setLoadMoreEnable(false);
        refreshView.setOnHeaderRefreshListener(this);

        // With no saved village the village list is requested. Otherwise the id is copied to the
        // "village_Id" key and its advertisements are loaded. Categories load in both cases.
        if (StringUtils.isEmpty(villageId)) {
            loadVillages(null);
        } else {
            PreferencesHelper.saveString(getActivity(), "village_Id", villageId);
            loadAdvertisements(villageId, (DialogHost) getActivity(), null);
        }
        loadCategories(null);

        firstServiceButton.setOnClickListener(new RefreshClickListener(this));
        secondServiceButton.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Posts an identity-coded request for the list of selectable villages. host goes only to
     * VillageCallback, while the activity serves as the request's dialog host.
     */
    void loadVillages(DialogHost host) {

        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();

        try {
            json1.put("identityCode", "YUCITEST");
            json.put("params", json1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 请求数据
        new BaseRequest.RequestBuilder()
                .setUrl("http://portal.example/sd/vapp/restapi/estate/community/queryAbleVillages")
                .setTag(json.toString())
                .enqueue(new VillageCallback(this, host),
                        (DialogHost) getActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 100 is handled. The picked Community comes from the
        // "data" extra, and a null one changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Bundle bundle = data.getExtras();
                    Community community = (Community) bundle.getSerializable("data");
                    if (community != null) {
                        villageNameText.setText(community.getVillageName());
                        villageId = community.getId();
                        // Loads banners for the new village, then persists its id and sets the
                        // "village_change" flag in preferences.
                        loadAdvertisements(villageId, (DialogHost) getActivity(), null);
                        PreferencesHelper.saveString(getActivity(), "village_Id", villageId);
                        PreferencesHelper.saveBoolean(getActivity(), "village_change", true);
                    }
                    break;
            }
        }
    }

    /**
     * An empty villageId returns before anything is sent, so no request is made. Otherwise the
     * body nests village_id under "params".
     */
    void loadAdvertisements(String villageId, DialogHost host, PullToRefreshView view) {
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        try {
            if (StringUtils.isEmpty(villageId)) {
                return;
            }
            json.put("village_id", villageId);
            json1.put("params", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 请求数据
        new BaseRequest.RequestBuilder().setUrl("http://portal.example/sd/vapp/restapi/estate/advertisement/queryEstateAdvertisements")
                .setTag(json1.toString()).enqueue(new AdvertisementCallback(this), host, view);
    }

    /**
     * Dots are added only when there are two or more advertisements. The first dot is focused and
     * recorded in currentDot. Each dot is point_widthHeight square with a left margin of the same
     * size, so three ads give three dots, each one dot-width apart.
     */
    void setupBanner(List<Advertisement.ChildAdvertisement> advertisements) {
        bannerAdapter = new AdvertisementPagerAdapter(activity, advertisements);
        bannerPager.setAdapter(this.bannerAdapter);
        if (advertisements.size() > 1) {
            bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
            for (int i = 0; i < advertisements.size(); i++) {
                View dot = new View(activity);
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.dot_focus);
                    currentDot = dot;
                } else {
                    dot.setBackgroundResource(R.drawable.dot_unfocus);

                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.point_widthHeight), getResources().getDimensionPixelSize(R.dimen.point_widthHeight));
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.point_widthHeight), 0, 0, 0);
                dot.setLayoutParams(params);

                dotContainer.addView(dot);
            }
        } else {
            // With fewer than two advertisements no dots are drawn, and a different page listener
            // is attached.
            bannerPager.setOnPageChangeListener(new PageIndexChangeListener(this));
        }
        // Rotation counts bannerAdvertisements, not the list passed in. When that field is null or
        // empty, no rotation starts.
        startBannerRotation();
    }

    /**
     * Sends an empty JSON object as the body; view is handed on with the request.
     */
    private void loadCategories(PullToRefreshView view) {
        new BaseRequest.RequestBuilder().setUrl("http://portal.example/sd/vapp/restapi/core/information/queryInformationCategorys")
                .setTag(new JSONObject().toString())
                .enqueue(new TypesCallback(this), (DialogHost) getActivity(), view);
    }

    /**
     * Fills at most topButtons.size() buttons: with six types, indexes 0–3 are used and the loop
     * breaks at 4. Index 3 gets no label or icon, and after the loop its click listener is
     * replaced by OpenAllNewsClickListener. A null type at index 0–2 only gets the default
     * background.
     */
    void setupCategoryButtons(ArrayList<InformationType> types) {
        if (types != null) {
            for (int i = 0; i < types.size(); i++)
                if (types.get(i) != null) {
                    if (i < topButtons.size()) {
                        HomeButton homeButton = topButtons.get(i);
                        homeButton.setOnClickListener(new OpenNewsClickListener(this, types));
                        if (i != 3) {
                            TextView textView = (TextView) homeButton.getChildAt(1);
                            textView.setText(types.get(i).getName());
                            ImageView imageView = (ImageView) homeButton.getChildAt(0);
                            ImageLoader.getInstance().displayImage(types.get(i).getIconPath(),
                                    imageView, imageOptions);
                        }
                    } else {
                        break;
                    }
                } else {
                    if (i != 3 && i < topButtons.size()) {
                        HomeButton homeButton = topButtons.get(i);
                        homeButton.setBackgroundResource(R.drawable.bg_homedefault);
                    }
                }
            topButton4.setOnClickListener(new OpenAllNewsClickListener(this, types));
        }
    }

    /**
     * Dispatches by view id; views with any other id do nothing.
     */
    void handleClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layout_weather:
                bundle = new Bundle();
                bundle.putString("city", city);
                startActivityWithBundle(WeatherActivity_.class, bundle);
                break;
            case R.id.property_service:
                startActivityWithBundle(CommunityMallActivity_.class);
                break;
            case R.id.pay_online:
                // Visitors (isVisitor "true") are refused. Other users need a saved userId;
                // without one they are sent to login first.
                if (!StringUtils.isEmpty(prefs.getString("isVisitor", "false")) && prefs.getString("isVisitor", "false").equals("true")) {
                    postToast("您是游客，没有此模块权限");
                } else {
                    if (StringUtils.isEmpty(prefs.getString("userId", ""))) {
                        postToast("请先登录");
                        startActivityWithBundle(LoginActivity_.class);
                    } else {
                        startActivityWithBundle(PayOnlineGudieActivity_.class);
                    }
                }
                break;
            case R.id.service_guide:
                startActivityWithBundle(ServiceGuideActivity_.class);
                break;
            case R.id.online_repair_btn:
                // Only the visitor check applies here; no userId is required.
                if (!StringUtils.isEmpty(prefs.getString("isVisitor", "false")) && prefs.getString("isVisitor", "false").equals("true")) {
                    postToast("您是游客，没有此模块权限");
                } else {
                    startActivityWithBundle(OneKeyServiceActivity_.class);
                }
                break;
            case R.id.noticebtn:
                // Notices need a village id. Without one a toast is shown and nothing starts.
                if (StringUtils.isEmpty(villageId)) {
                    postToast("暂无小区信息");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("village_id", villageId);
                startActivityWithBundle(NotiTabsFragActivity_.class, bundle);
                break;
            case R.id.health_alarm:
                startActivityWithBundle(ClockMainActivity.class);
                break;
            case R.id.health_interpretation:
                startActivityWithBundle(InterpretationOfLaboratoryTestActivity.class);
                break;
            case R.id.hb_symptom_body:
                startActivityWithBundle(SymptomBodyPartReviewActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (StringUtils.isEmpty(villageId)) {
            loadVillages(null);
        }
        loadAdvertisements(villageId, (DialogHost) getActivity(), view);
        loadCategories(view);
        if (StringUtils.isEmpty(city)) {
            locationService = ((BaseApplication) getActivity().getApplication()).locationService;
            locationService.registerListener(locationListener);

            locationService.setLocationOption(locationService.getDefaultOption());
            locationService.start();
        } else {
            loadWeather(city);
        }

    }

    /**
     * Sends the city name nested under "params". Unlike the other requests, no dialog host or
     * refresh view is passed.
     */
    final void loadWeather(String city) {
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        try {
            json1.put("cityName", city);
            json.put("params", json1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder().setUrl("http://portal.example/sd/vapp/restapi/estate/weather/queryWeather")
                .setTag(json.toString())
                .enqueue(new WeatherCallback(this));
    }

    /**
     * Swaps the empty placeholder for the weather panel. The date is written as "yyyy年MM月dd日", the
     * same pattern onResume parses back to decide whether to reload.
     */
    void showWeather(String weather, String temp, String time) {
        weatherPanel.setVisibility(View.VISIBLE);
        emptyWeatherLayout.setVisibility(View.GONE);
        weatherIcon.setImageResource(weatherIconFor(weather));
        temperatureText.setText("当前温度" + temp);
        weatherDescText.setText(weather);
        String dateStr = DateUtils.formatDateString(time, "yyyy年MM月dd日");
        dateText.setText(dateStr);
    }

    /**
     * weather must be non-null. Exact matches are tried first, so "雨夹雪" gets the rain-and-snow
     * icon, while other text containing "雪", such as "中雪", falls to the big-snow icon. Unknown
     * text and "阴" keep the cloudy default.
     */
    private int weatherIconFor(String weather) {
        int resId = R.drawable.ic_index_cloudy;
        if (weather.equals("晴")) {
            resId = R.drawable.ic_index_sunny;
        } else if (weather.equals("多云")) {
            resId = R.drawable.ic_index_overcast;
        } else if (weather.equals("阴")) {
            // 阴天沿用默认图标
        } else if (weather.equals("雾")) {
            resId = R.drawable.ic_index_fog;
        } else if (weather.equals("大雨")) {
            resId = R.drawable.ic_big_bigrain;
        } else if (weather.equals("小雨")) {
            resId = R.drawable.ic_index_smallrain;
        } else if (weather.equals("雨夹雪")) {
            resId = R.drawable.ic_index_rainsnow;
        } else if (weather.equals("雷阵雨")) {
            resId = R.drawable.ic_index_showerrain;
        } else if (weather.contains("雪")) {
            resId = R.drawable.ic_index_bigsnow;
        }
        return resId;
    }

    /**
     * count is fixed when the task is made, so a changed list takes effect only when
     * startBannerRotation builds a new task.
     */
    private class BannerRotateTask implements Runnable {
        private int count;

        public BannerRotateTask(int count) {
            this.count = count;
        }

        @Override
        public void run() {
            synchronized (bannerPager) {
                // Wraps around: from 0 with count 3, the index goes 1, 2, 0, 1 and so on.
                bannerIndex = (bannerIndex + 1) % count;
                // 切换图片
                bannerHandler.obtainMessage().sendToTarget();
            }
        }
    }


    /**
     * Does nothing without advertisements. Any running scheduler is stopped first so only one
     * rotation ticks at a time. The first step comes 5 s after start, then one every 5 s.
     */
    private void startBannerRotation() {
        if (bannerAdvertisements != null && bannerAdvertisements.size() > 0) {
            if (bannerScheduler != null) {
                bannerScheduler.shutdownNow();
            }
            bannerScheduler = Executors.newSingleThreadScheduledExecutor();
            bannerScheduler.scheduleAtFixedRate(new BannerRotateTask(
                            bannerAdvertisements.size()), 5, 5,
                    TimeUnit.SECONDS);
        }
    }

    @Override
    public void onStart() {
        // Restarts rotation each time the fragment starts again, because onStop shut the scheduler
        // down.
        startBannerRotation();
        super.onStart();
    }

    @Override
    public void onStop() {
        if (bannerScheduler != null) {
            // shutdown lets a tick already running finish but stops further ticks.
            bannerScheduler.shutdown();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerScheduler != null) {
            bannerScheduler.shutdown();
        }
        if (refreshReceiver != null) {
            // Pairs with the registration in onCreate; getActivity() must still return the
            // activity here.
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Created with the fragment, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver refreshReceiver = new WeatherRefreshReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        // Both actions are delivered to the same refreshReceiver. Registered once per instance
        // (onDestroy unregisters it).
        intentFilter.addAction("RefreshWeather");
        intentFilter.addAction("HOMEDATAREFRESH");
        // getActivity() is dereferenced here, so the fragment must be attached before onCreate.
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the day of month is compared: if the shown date is the 14th and today is the 15th,
        // weather is reloaded. An empty date (weather never shown) skips the check, and unparsable
        // text is only logged.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String currentTime = dateText.getText().toString();

        if (!StringUtils.isEmpty(currentTime)) {
            try {
                Date curDate = formatter.parse(currentTime);
                Date date = new Date(System.currentTimeMillis());
                int day = curDate.getDate();
                int currentDay = date.getDate();
                if (day != currentDay) {
                    loadWeather(city);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the dialog if it is not already up. Every call schedules DismissDialogTask 2000 ms
     * later, even when the dialog was already showing.
     */
    final void showDevelopmentNotice() {
        if (getDevelopmentDialog() != null && !getDevelopmentDialog().isShowing()) {
            getDevelopmentDialog().show();
        }
        new Handler().postDelayed(new DismissDialogTask(this), 2000);
    }

    /**
     * Builds the dialog on first use and reuses it afterwards. Back presses and outside touches
     * cannot dismiss it, so closing it is left to code.
     */
    final Dialog getDevelopmentDialog() {
        if (developmentDialog == null) {
            developmentDialog = new Dialog(getActivity(), R.style.myDialogTheme);
            developmentDialog.setContentView(R.layout.dialog_development);
            developmentDialog.setCancelable(false);
            developmentDialog.setCanceledOnTouchOutside(false);
        }

        return developmentDialog;
    }

    /**
     * Carries a single onComplete notification; the instance lives in the static callback field.
     */
    public interface HomeCallback {
        void onComplete();
    }
}
