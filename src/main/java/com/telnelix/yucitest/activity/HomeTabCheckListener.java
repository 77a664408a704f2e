/*
 * Maps the checked bottom tab to an index, stores it in HomeActivity.currentTab and asks the
 * activity to show that tab's fragment.
 */
package com.telnelix.yucitest.activity;

import android.widget.RadioGroup;

import com.telnelix.yucitest.R;

class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener
{

    final HomeActivity homeActivity;

    HomeTabCheckListener(HomeActivity homeActivity) {
        this.homeActivity=homeActivity;
    }

    @Override
    public void onCheckedChanged (RadioGroup group, int checkedId) {
        // Home, neighbour, seller and personal map to 0, 1, 2 and 3. Any other id changes nothing,
        // so currentTab keeps its previous value.
        switch (checkedId) {
            case R.id.home_rb:
                // currentTab is set first and then passed to showFragment, so the field and the
                // shown fragment agree.
                homeActivity.currentTab = 0;
                homeActivity.showFragment(homeActivity.currentTab);
                break;
            case R.id.neighbour_rb:
                homeActivity.currentTab = 1;
                homeActivity.showFragment(homeActivity.currentTab);
                break;
            case R.id.seller_rb:
                homeActivity.currentTab = 2;
                homeActivity.showFragment(homeActivity.currentTab);
                break;
            case R.id.personal_rb:
                homeActivity.currentTab = 3;
                homeActivity.showFragment(homeActivity.currentTab);
                break;

            default:
                break;
        }
    }

}
