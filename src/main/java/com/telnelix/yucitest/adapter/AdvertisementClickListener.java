/*
 * Opens the advertisement detail screen when a banner image is tapped. Each instance holds the
 * pager adapter, whose context starts the activity, and one advertisement, whose id is passed
 * along as the "id" extra.
 */
package com.telnelix.yucitest.adapter;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.AcAdvertismentDetail_;
import com.telnelix.yucitest.mode.Advertisement;

class AdvertisementClickListener implements View.OnClickListener {

    final AdvertisementPagerAdapter pagerAdapter;
    final Advertisement.ChildAdvertisement advertisement;


    AdvertisementClickListener(
            AdvertisementPagerAdapter pagerAdapter, Advertisement.ChildAdvertisement advertisement) {
        this.pagerAdapter = pagerAdapter;
        this.advertisement = advertisement;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pagerAdapter.context, AcAdvertismentDetail_.class);
        // The id under the "id" key is the only thing handed to the detail screen about this
        // advertisement.
        intent.putExtra("id",advertisement.getId());
        pagerAdapter.context.startActivity(intent);
    }
}
