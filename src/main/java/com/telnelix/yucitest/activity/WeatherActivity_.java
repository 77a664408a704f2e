/*
 * Subclass of WeatherActivity that binds views and moves rendering onto the main thread. onCreate
 * registers it with its own OnViewChangedNotifier, runs WeatherActivity.onCreate, then sets
 * activity_weather. Each setContentView variant fires the notifier, so onViewChanged assigns the
 * view fields, attaches click listeners and starts loadCityWeather. renderWeather posts a task
 * instead of drawing, and superRenderWeather, reached through callSuperRenderWeather, runs the
 * base rendering without posting again.
 */
package com.telnelix.yucitest.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.IndexBean;
import com.telnelix.yucitest.mode.WeatherForecastBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;

public final class WeatherActivity_
    extends WeatherActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered in onCreate and notifies them after each content view
     * change.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private Handler uiHandler
        = new Handler(Looper.getMainLooper());

    // 供界面线程任务调用父类的渲染实现
    static void callSuperRenderWeather(WeatherActivity_ activity, String weatherType, String highTemp, String lowTemp, String windDirection, String windPower, String airQuality, ArrayList forecasts, ArrayList indexes) {
        // Static bridge that lets package code reach the private superRenderWeather.
        activity.superRenderWeather(weatherType, highTemp, lowTemp, windDirection, windPower, airQuality, forecasts, indexes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so viewHelper is installed first and
        // the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The layout is set last; notifyViewChanged then runs onViewChanged with the views in
        // place.
        setContentView(R.layout.activity_weather);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {

        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {

        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first back press (repeat count 0) calls onBackPressed before
        // the normal key handling runs.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if its id is missing from the layout, and listeners are attached only
        // to views that exist.
        cityLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_city));
        cityText = ((TextView) hasViews.findViewById(R.id.tv_city));
        weatherTypeText = ((TextView) hasViews.findViewById(R.id.tv_type));
        weatherIcon = ((ImageView) hasViews.findViewById(R.id.img_type));
        windText = ((TextView) hasViews.findViewById(R.id.tv_feng));
        leftButton = ((ImageView) hasViews.findViewById(R.id.imv_title_left));
        forecastGrid = ((GridView) hasViews.findViewById(R.id.gv_weather_forest));
        temperatureText = ((TextView) hasViews.findViewById(R.id.tv_tmp));
        indexList = ((ListView) hasViews.findViewById(R.id.lv_soft));
        airQualityText = ((TextView) hasViews.findViewById(R.id.tv_aqi));
        View view_layout_left = hasViews.findViewById(R.id.layout_left);
        if (view_layout_left!= null) {
            view_layout_left.setOnClickListener(new WeatherActivityClickListener(this));
        }
        if (cityLayout!= null) {
            cityLayout.setOnClickListener(new WeatherActivitySecondClickListener(this));
        }
        View view_img_choose_city = hasViews.findViewById(R.id.img_choose_city);
        if (view_img_choose_city!= null) {
            view_img_choose_city.setOnClickListener(new WeatherActivityThirdClickListener(this));
        }
        // This runs after every field is assigned, because loadCityWeather writes cityText and
        // changes forecastGrid and indexList.
        loadCityWeather();
    }

    @Override
    public void renderWeather(final String weatherType, final String highTemp, final String lowTemp, final String windDirection, final String windPower, final String airQuality, final ArrayList<WeatherForecastBean> forecasts, final ArrayList<IndexBean> indexes) {
        // The arguments are captured in a WeatherDataUpdateTask posted to the main looper. The
        // call returns at once, and the task runs later on the UI thread, whichever thread
        // WeatherCallback calls from.
        uiHandler.post(new WeatherDataUpdateTask(this, weatherType, highTemp, lowTemp, windDirection, windPower, airQuality, forecasts, indexes));
    }

    private void superRenderWeather(String weatherType, String highTemp, String lowTemp, String windDirection, String windPower, String airQuality, ArrayList forecasts, ArrayList indexes) {
        // Calls WeatherActivity.renderWeather directly; calling the overridden method here would
        // only post another task.
        super.renderWeather(weatherType, highTemp, lowTemp, windDirection, windPower, airQuality, forecasts, indexes);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
