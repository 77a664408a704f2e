/*
 * Shows the current weather for the city named in the launching Intent's "city" extra.
 * loadCityWeather reads that extra and sends a weather request. WeatherCallback parses the
 * response and hands it to renderWeather, which fills the header views, the forecast grid and the
 * life-index list. Tapping the city chooser starts CityActivity_ for request 99, and a result of
 * 100 with a city name triggers a new request for that city.
 */
package com.telnelix.yucitest.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.IndexAdapter;
import com.telnelix.yucitest.adapter.WeatherAdapter;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.IndexBean;
import com.telnelix.yucitest.mode.WeatherForecastBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气
 */
public class WeatherActivity extends BaseActivity {
	public static int WEATHER_REQUEST_CODE = 1001;
	// 当前城市
	private String currentCity = "";
	LinearLayout cityLayout;
	TextView cityText;
	TextView weatherTypeText;
	ImageView weatherIcon;
	TextView windText;
	ImageView leftButton;
	GridView forecastGrid;
	TextView temperatureText;
	ListView indexList;
	TextView airQualityText;
	
	IndexAdapter indexAdapter;
	WeatherAdapter forecastAdapter;
	/**
	 * WeatherCallback fills forecasts and indexes before it calls renderWeather.
	 */
	ArrayList<WeatherForecastBean> forecasts;
	ArrayList<IndexBean> indexes;
	private String defaultText = "";

	// 供回调获取天气图标
	static int iconOf(WeatherActivity activity, String weatherType) {
		// Gives package code access to the private icon lookup, so WeatherCallback can store
		// drawable ids in forecast beans.
		return activity.iconForWeather(weatherType);
	}

	/**
	 * 加载城市天气情况
	 */
	void loadCityWeather() {
		// 传入的城市名称
		if (StringUtils.isEmpty(getIntent().getStringExtra("city")))
			return;
		// This is reached only with a non-empty city extra; an empty one returned above with no
		// request and no toast.
		cityText.setText(StringUtils.orEmpty(getIntent()
				.getStringExtra("city")));

		currentCity = getIntent().getStringExtra("city");
		if (StringUtils.isEmpty(currentCity)) {
			postToast("获取天气数据失败，请稍后再试");
		} else {
			requestWeather(currentCity);
			forecastGrid.setFocusable(false);
			indexList.setFocusable(false);
		}

	}

	/**
	 * 请求天气数据
	 * 
	 * @param city
	 *            - 城市名称
	 */
	private void requestWeather(String city) {
		// The request body has the shape {"params":{"cityName":city}} and is handed to the builder
		// as its tag.
		JSONObject reqJson = new JSONObject();
		JSONObject jso = new JSONObject();
		try {
			jso.put("cityName", city);
			reqJson.put("params", jso);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new BaseRequest.RequestBuilder()
				.setUrl("http://app.neighborhood.example/sd/vapp/restapi/estate/weather/queryWeather")
				.setTag(reqJson.toString())
				.enqueue(new WeatherCallback(this),this);
	}

	void handleClick(View view) {
		ViewUtils.disableTemporarily(view);
		switch (view.getId()) {
		case R.id.layout_left:
			finish();
			break;
		case R.id.img_choose_city:
			// The current city goes to the picker as its "city" extra, or an empty string when
			// there is none. onActivityResult matches request code 99.
			Intent intent = new Intent(this, CityActivity_.class);
			intent.putExtra("city",
					StringUtils.orEmpty(getIntent().getStringExtra("city")));
			startActivityForResult(intent, 99);
			break;
		default:
			break;
		}
	}

	/**
	 * 渲染天气数据
	 * 
	 * @param weatherType
	 *            - 天气状态
	 * @param highTemp
	 *            - 最高温度
	 * @param lowTemp
	 *            - 最低温度
	 * @param windDirection
	 *            - 风向
	 * @param windPower
	 *            - 风力
	 * @param airQuality
	 *            - 空气质量
	 * @param forecasts
	 *            - 近期天气预报
	 * @param indexes
	 *            - 生活指数
	 */
	void renderWeather(String weatherType, String highTemp, String lowTemp,
			String windDirection, String windPower, String airQuality,
			ArrayList<WeatherForecastBean> forecasts,
			ArrayList<IndexBean> indexes) {
		// weatherType must be non-null, because iconForWeather calls equals on it.
		Bitmap iconImage = BitmapFactory.decodeResource(getResources(),
				iconForWeather(weatherType));
		weatherIcon.setImageBitmap(iconImage);
		// Each temperature loses its final character before ° is appended, so "30C" and "21C"
		// become "30°/21°". An empty temperature string makes substring throw.
		temperatureText.setText(highTemp.substring(0, highTemp.length() - 1)
				+ "°/" + lowTemp.substring(0, lowTemp.length() - 1) + "°");
		weatherTypeText.setText(StringUtils.orEmpty(weatherType));
		windText.setText(StringUtils.orEmpty(windDirection) + "  "
				+ StringUtils.orEmpty(windPower));
		airQualityText.setText("空气质量指数" + "  "
				+ StringUtils.orEmpty(airQuality));
		// New adapters are built on each render over the freshly parsed lists, so a city change
		// replaces the old rows instead of appending to them.
		indexAdapter = new IndexAdapter(this, indexes);
		forecastAdapter = new WeatherAdapter(this, forecasts);
		indexList.setAdapter(indexAdapter);
		forecastGrid.setAdapter(forecastAdapter);
		indexAdapter.notifyDataSetChanged();
		indexList.setFocusable(false);
		fitListViewHeight(indexList);
	}
	
	/**
	 * Sets the list height to the sum of its rows' measured heights, plus the dividers between
	 * rows, plus 150 pixels. For example, three 100 px rows with 2 px dividers give 300 + 4 + 150
	 * = 454. Nothing happens when the list has no adapter.
	 */
	public void fitListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if(null!=listAdapter){
			int height = 0;
			for(int i=0;i<listAdapter.getCount();i++){
				View item = listAdapter.getView(i, null,listView);
				// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
				item.measure(0, 0);
				height += item.getMeasuredHeight();
			}
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			// With no rows the divider term is negative, giving 150 minus one divider height.
			layoutParams.height = height + listView.getDividerHeight()*(listAdapter.getCount()-1)+150;
			listView.setLayoutParams(layoutParams);
		}
	}

	private int iconForWeather(String weatherType) {
		// Any type not matched below keeps this cloudy icon.
		int iconRes = R.drawable.ic_big_cloudy;
		if (weatherType.equals("晴"))
			iconRes = R.drawable.ic_big_sunny;
		else if (weatherType.equals("多云"))
			iconRes = R.drawable.ic_big_overcast;
		else if (weatherType.equals("阴"))
			iconRes = R.drawable.ic_big_cloudy;
		else if (weatherType.equals("雾"))
			iconRes = R.drawable.ic_big_fog;
		else if (weatherType.equals("大雨"))
			iconRes = R.drawable.ic_big_bigrain;
		else if (weatherType.equals("小雨"))
			iconRes = R.drawable.ic_big_smallrain;
		else if (weatherType.equals("雨夹雪"))
			iconRes = R.drawable.ic_big_rainsnow;
		else if (weatherType.equals("雷阵雨"))
			iconRes = R.drawable.ic_big_rainshower;
		else if (weatherType.equals("大雪") || weatherType.equals("小雪")
				|| weatherType.equals("中雪") || weatherType.equals("大雪转暴雪"))
			iconRes = R.drawable.ic_big_bigsnow;
		return iconRes;
	}

	/**
	 * 当更换城市后，重新获取天气数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's request 99 with result 100 changes the city. A null city extra leaves
		// the displayed city unchanged but sets currentCity to null.
		if (requestCode == 99) {
			if (resultCode == 100) {
				currentCity = data.getStringExtra("city");
				if (currentCity != null) {
					cityText.setText(currentCity);
					requestWeather(currentCity);
				}
			}
		}
	}

}
