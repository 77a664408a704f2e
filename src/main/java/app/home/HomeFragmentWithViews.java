/*
 * Connects HomeFragment to its layout through the androidannotations view-change notifier.
 * onCreate registers this fragment with its own notifier, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up every view by id
 * through this.findViewById, attach click listeners and finally run init(). onDestroyView drops
 * the root so later lookups return null, and showWeather moves weather updates onto the main
 * thread. The fragment lifecycle order of onCreate, onCreateView and onViewCreated is what lets
 * those lookups find the views.
 */
package app.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.HomeButton;
import com.telnelix.yucitest.view.HomeButton2;
import com.telnelix.yucitest.view.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HomeFragment subclass that looks up its views by id, wires the click listeners once the view
 * exists, and then calls init().
 */
public final class HomeFragmentWithViews extends HomeFragment implements HasViews, OnViewChangedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById searches only this view.
     */
    private View rootView;
    /**
     * Each instance has its own notifier, so notifyViewChanged reaches only listeners registered
     * during this fragment's onCreate.
     */
    private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so showWeather can be called from network callback threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs once per fragment instance, so registration happens once. onViewChanged still runs
     * again for each new view tree, because onViewCreated fires the notifier each time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current, so the registration in bindPresenter goes to it.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.presenter);
        bindPresenter(savedInstanceState);
        // super.onCreate also runs while this notifier is current, so any listener registered from
        // there lands on it as well.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations made elsewhere from landing on
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups never reach a
        // destroyed view tree.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_home only when the parent class supplied no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so the destroyed view tree is not kept reachable from this fragment.
        this.rootView = null;
        // super.onDestroyView runs after the field is cleared, so any findViewById it triggers
        // finds no view.
        super.onDestroyView();
    }

    private void bindPresenter(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current at call time, which is why onCreate
        // calls this only between its two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so onViewChanged and its init() see a fully created
        // view.
        this.presenter.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // finder is this fragment, so each lookup goes through the findViewById override above and
        // searches rootView. An id missing from the inflated layout yields null, and a view of
        // another class fails the cast with ClassCastException.
        this.topButton2 = (HomeButton) finder.findViewById(R.id.message_second);
        this.weatherDescText = (TextView) finder.findViewById(R.id.weather_status);
        this.firstServiceButton = (HomeButton2) finder.findViewById(R.id.btn_news);
        this.refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
        this.gridButton3 = (HomeButton) finder.findViewById(R.id.service_guide);
        this.villageNameText = (TextView) finder.findViewById(R.id.tx_title_center);
        this.weatherPanel = (LinearLayout) finder.findViewById(R.id.layout_weather);
        this.topButton4 = (HomeButton) finder.findViewById(R.id.message_more);
        this.dotContainer = (LinearLayout) finder.findViewById(R.id.layout_point);
        this.weatherIcon = (ImageView) finder.findViewById(R.id.weather_ic);
        this.subtitleText = (TextView) finder.findViewById(R.id.banner_tv);
        this.payOnlineButton = (HomeButton2) finder.findViewById(R.id.property_service);
        this.statusText = (TextView) finder.findViewById(R.id.weather);
        this.dateText = (TextView) finder.findViewById(R.id.weather_date);
        this.bannerPager = (ViewPager) finder.findViewById(R.id.LoopViewPager);
        this.emptyWeatherLayout = (RelativeLayout) finder.findViewById(R.id.layout_default);
        this.hintText = (TextView) finder.findViewById(R.id.txt_Notice);
        this.secondServiceButton = (HomeButton2) finder.findViewById(R.id.btn_health);
        this.gridButton5 = (HomeButton) finder.findViewById(R.id.health_alarm);
        this.topButton3 = (HomeButton) finder.findViewById(R.id.message_third);
        this.villageSelector = (LinearLayout) finder.findViewById(R.id.li_4);
        this.bannerContainer = (LinearLayout) finder.findViewById(R.id.layout_notice);
        this.titleText = (TextView) finder.findViewById(R.id.txt_WeaterStatus);
        this.topButton1 = (HomeButton) finder.findViewById(R.id.message_first);
        this.gridButton1 = (HomeButton) finder.findViewById(R.id.noticebtn);
        this.gridButton2 = (HomeButton) finder.findViewById(R.id.online_repair_btn);
        this.temperatureText = (TextView) finder.findViewById(R.id.weather_c);
        this.gridButton4 = (HomeButton) finder.findViewById(R.id.hb_symptom_body);
        // Each listener is attached only when its view was found, so a layout that lacks an id
        // leaves that field null without failing here.
        if (this.gridButton3 != null) {
            this.gridButton3.setOnClickListener(new ServiceGuideClickListener(this));
        }
        // pay_online and health_interpretation are looked up only to attach listeners and are not
        // stored in fields.
        View payOnline = finder.findViewById(R.id.pay_online);
        if (payOnline != null) {
            payOnline.setOnClickListener(new PayOnlineClickListener(this));
        }
        if (this.gridButton4 != null) {
            this.gridButton4.setOnClickListener(new SymptomBodyClickListener(this));
        }
        if (this.gridButton5 != null) {
            this.gridButton5.setOnClickListener(new HealthAlarmClickListener(this));
        }
        if (this.gridButton1 != null) {
            this.gridButton1.setOnClickListener(new NoticeButtonClickListener(this));
        }
        if (this.gridButton2 != null) {
            this.gridButton2.setOnClickListener(new OnlineRepairClickListener(this));
        }
        View healthInterpretation = finder.findViewById(R.id.health_interpretation);
        if (healthInterpretation != null) {
            healthInterpretation.setOnClickListener(new HealthInterpretationClickListener(this));
        }
        if (this.weatherPanel != null) {
            this.weatherPanel.setOnClickListener(new WeatherClickListener(this));
        }
        if (this.payOnlineButton != null) {
            // payOnlineButton holds the property_service view; pay_online is a separate view,
            // handled above by PayOnlineClickListener.
            this.payOnlineButton.setOnClickListener(new PropertyServiceClickListener(this));
        }
        // Runs last, after every field is bound and every listener is attached.
        init();
    }

    /**
     * The parameters are final so the anonymous Runnable can capture them. The posted Runnable
     * keeps this fragment reachable until the main thread runs it.
     */
    @Override
    public void showWeather(final String type, final String temp, final String date) {
        // Views may only be touched on the main thread. The update runs later, not before this
        // method returns.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches HomeFragment's showWeather rather than
                // re-entering this override.
                HomeFragmentWithViews.super.showWeather(type, temp, date);
            }
        });
    }
}
