/*
 * First-launch guide that shows four full-screen images in a ViewPager and shows a start button on
 * the last page. initView, called once views are bound, builds one ImageView per drawable,
 * installs the adapter and page listener, and sends an install record to the server.
 * onPageSelected shows the start button only at page index 3. enterHome opens the home screen,
 * marks the app as no longer on its first installation, and finishes this activity.
 */
package com.telnelix.yucitest.activity.login;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.PreferencesHelper;
import com.telnelix.yucitest.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GudieActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    TextView startButton;

    /**
     * Array order is page order; getCount returns its length while onPageSelected hard-codes index
     * 3 as the last page, so both must be kept in step when images change.
     */
    int[] guideImages = { R.drawable.wu_ye_fu_wu, R.drawable.lin_jia_de_dian,
            R.drawable.jian_kang_fu_wu, R.drawable.lin_li_jiao_liu };

    /**
     * Filled in initView with one view per entry of guideImages in the same order; the adapter
     * reuses these views rather than creating new ones.
     */
    private List<ImageView> guideViews = new ArrayList<>();

    void initView() {

        for ( int resId : guideImages ) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(resId);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            guideViews.add(imageView);
        }
        viewPager.setAdapter(new GuideImageAdapter());
        viewPager.setOnPageChangeListener(this);

        uploadInstallInfo();
    }

    void enterHome() {

        // Home is started, the first-install flag is written, and then this screen is finished so
        // back does not return to the guide.
        startActivityWithBundle(HomeActivity_.class);
        PreferencesHelper.setNotFirstInstallation(this);
        finish();
    }

    private void uploadInstallInfo() {

        JSONObject child = new JSONObject();
        JSONObject obje = new JSONObject();

        try {

            // context is inherited from BaseActivity.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            child.put("version", StringUtils.getVersionName(this));
            child.put("identityCode", "YUCITEST");
            child.put("phoneType", "ANDROID");
            child.put("phoneSys", Build.MODEL);
            // deviceId never returns null, so the imecode key is always present.
            child.put("imecode", deviceId(manager));

            obje.put("params", child);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Here enqueue takes only the callback, unlike the two-argument calls on the other login
        // screens.
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/core/installRec/addInstallInfo")
                .setTag(obje.toString()).enqueue(new GuideResponseCallback(this));
    }


    /**
     * The device id, or "" where it can't be read (Android 10+ and no READ_PHONE_STATE grant
     * throw SecurityException), so the install record is still sent.
     */
    private static String deviceId(TelephonyManager manager) {
        try {
            String id = manager.getDeviceId();
            // A null id is also mapped to "".
            return id == null ? "" : id;

        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public void onPageScrolled(
int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Index 3 is the fourth and last image; every other page hides the button with GONE, so it
        // takes no layout space.
        if ( position == 3 ) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class GuideImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Matches guideViews because initView builds exactly one view per image.
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        /**
         * Adds the prebuilt view for this position at child index 0 and returns that same view as
         * its key. Because the view is reused, it has to be removed before it can be added again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ((ViewPager)container).addView(guideViews.get(position), 0);
            return guideViews.get(position);
        }

        /**
         * Removes the prebuilt view but keeps it in guideViews, so it can be added back when the
         * page returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView(guideViews.get(position));
        }
    }
}
