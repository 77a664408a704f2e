/*
 * Shows a list of WeatherForecastBean entries as rows with a one-character day label, a high/low
 * temperature pair and an icon. getView reuses row views through a WeatherHolder tag. It derives
 * each text by cutting the bean's strings and decodes the icon from the resource id the bean
 * supplies.
 */
package com.telnelix.yucitest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.mode.WeatherForecastBean;

import java.util.List;

public class WeatherAdapter extends BaseAdapter {
    Context context;
    List<WeatherForecastBean> forecasts;

    public WeatherAdapter(Context _context, List<WeatherForecastBean> forecasts) {
        this.context = _context;
        this.forecasts = forecasts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly.
        return forecasts != null ? forecasts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return forecasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeatherHolder holder;
        if (convertView == null) {
            holder = new WeatherHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_weather, null);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.temperatureText = (TextView) convertView
                    .findViewById(R.id.tv_tempreture);
            holder.weatherIcon = (ImageView) convertView
                    .findViewById(R.id.img_weather);
            convertView.setTag(holder);
        } else {
            holder = (WeatherHolder) convertView.getTag();
        }
        WeatherForecastBean forecast = forecasts.get(position);
        // Uses the third character of the week string, which must therefore be at least three
        // characters long or substring throws StringIndexOutOfBoundsException. A third character
        // of "天" is shown as "日"; anything else is shown as it is.
        if(forecast.getWeek().substring(2, 3).equals("天")){
            holder.dateText.setText("日");
        }else{
            holder.dateText.setText(forecast.getWeek().substring(2, 3));
        }
        // Each temperature loses its last character before "°" is added, so a high of "30C" and a
        // low of "20C" become "30°/20°". An empty temperature string throws.
        holder.temperatureText.setText(forecast.getHightemp().substring(0,
                forecast.getHightemp().length() - 1)
                + "°/"
                + forecast.getLowtemp().substring(0,
                forecast.getLowtemp().length() - 1) + "°");
        // getType() is used as a drawable resource id. decodeResource makes a new Bitmap on every
        // bind and returns null if the resource cannot be decoded.
        Bitmap b = BitmapFactory.decodeResource(context.getResources(),
                forecast.getType());
        holder.weatherIcon.setImageBitmap(b);

        return convertView;
    }

    private class WeatherHolder{
        private TextView dateText;
        private TextView temperatureText;
        private ImageView weatherIcon;
    }
}
