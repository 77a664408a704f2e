/*
 * Handles the advertisement and announcement response for the home screen. On success it stores
 * the banner list in the fragment, rebuilds the banner, and sets the hint and subtitle to "no
 * announcement" or "today's announcement" plus its title. Failures only print the stack trace. It
 * shares bannerIndex, currentDot and dotContainer with the banner page listener.
 */
package app.home;

import com.telnelix.yucitest.mode.Advertisement;
import com.telnelix.yucitest.mode.ResponseBean;
import com.telnelix.yucitest.net.ResponseCallback;
import com.telnelix.yucitest.util.StringUtils;

import com.squareup.okhttp.Request;

class AdvertisementCallback extends ResponseCallback<ResponseBean<Advertisement>> {
    final HomeFragment fragment;

    AdvertisementCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request req, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(ResponseBean<Advertisement> bean) {
        if (bean == null) {
            this.fragment.hintText.setText("暂无公告");
            this.fragment.subtitleText.setText("");
        } else {
            // An empty status, or any status other than SD0001, leaves the banner and texts
            // unchanged but still reaches the focus request below.
            if (!StringUtils.isEmpty(bean.getStatus())) {
                if (bean.getStatus().equals("SD0001")) {
                    this.fragment.bannerAdvertisements = bean.getDetail() != null ? bean.getDetail().getAdvertisementList() : null;
                    if (bean.getDetail() == null || this.fragment.bannerAdvertisements == null) {
                        this.fragment.hintText.setText("暂无公告");
                        this.fragment.subtitleText.setText("");
                    } else {
                        // These are reset before setupBanner so the page listener starts at page
                        // 0, with no highlighted dot and no dots left over from an earlier load.
                        this.fragment.bannerIndex = 0;
                        this.fragment.currentDot = null;
                        this.fragment.dotContainer.removeAllViews();
                        this.fragment.setupBanner(this.fragment.bannerAdvertisements);
                        if (bean.getDetail().getLastAnnounce() == null || StringUtils.isEmpty(bean.getDetail().getLastAnnounce().getAnnounce_titile())) {
                            this.fragment.hintText.setText("暂无公告");
                            this.fragment.subtitleText.setText("");
                        } else {
                            this.fragment.hintText.setText("今日公告");
                            this.fragment.subtitleText.setText(StringUtils.toDisplayText(bean.getDetail().getLastAnnounce().getAnnounce_titile()));
                            // The click listener reads the announcement id from this same bean.
                            // The click target is set only once the latest announcement and its
                            // title are known to be present.
                            this.fragment.bannerContainer.setOnClickListener(new NoticeClickListener(this, bean));
                        }
                    }
                }
            }
            this.fragment.subtitleText.requestFocus();
        }
    }
}
