/*
 * Feeds a ViewPager from a caller-owned list of fragments, returning the entry at each position.
 * Because getItemPosition always reports POSITION_NONE, each notifyDataSetChanged makes the pager
 * drop its current pages and build them again from the list, so changes to the list appear.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Fragment> fragments;
    Context context;
    private boolean dirty = false;

    public FragmentListPagerAdapter(FragmentManager fm,
                                    ArrayList<Fragment> fragmentList, Context context) {
        super(fm);
        // The list is kept by reference, so the caller's later changes are seen once
        // notifyDataSetChanged is called.
        this.fragments = fragmentList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegating keeps FragmentStatePagerAdapter's restoring of saved fragment state.
        return super.instantiateItem(container, position);
    }

    //getItemPosition方法默认是会返回一个POSITION_UNCHANGE的状态码。
    // 在PagerAdapter中，该方法定义是表示返回该View的新位置。
    // 这个方法在通过调用PagerAdapter的notifyDataSetChanged()方法后，会通过ViewPager调用重新布局View
    @Override
    public int getItemPosition(Object object) {
        //有Adapter就重载这个函数。如果是POSITION_NONE则会自动销毁之前显示的View，然后建立新的View去加载内容。
        // 这样在调用notifyDataSetChanged方法后就达到了更新ViewPager中内容的目的了。
        return POSITION_NONE;
    }
}
