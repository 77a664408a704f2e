/*
 * Supplies the swipe menu for the repair list: a single item with an RGB F9 3F 25 background, a
 * width of 90 dp converted to pixels for the screen's density, and the ic_delet icon. The fragment
 * is kept only for its activity, which serves as the context. Clicks on the item go to
 * RepairDeleteMenuListener, which RepairListFragment sets on the same list.
 */
package com.telnelix.yucitest.activity.person;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.easemob.util.DensityUtil;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.swipelistview.SwipeMenu;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuCreator;
import com.telnelix.yucitest.view.swipelistview.SwipeMenuItem;

//RepairListMenuCreator.java（维修列表菜单创建器）
//创建维修列表项的左滑删除菜单

class RepairListMenuCreator implements SwipeMenuCreator {

    final RepairListFragment fragment;

    RepairListMenuCreator(RepairListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
    // create delete item
    SwipeMenuItem openItem = new SwipeMenuItem(fragment.activity);
    // set item background
    openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
        0x3F, 0x25)));
    // set item width
    openItem.setWidth(DensityUtil.dip2px(fragment.activity, 90.0F));
    openItem.setIcon(R.drawable.ic_delet);
    // add to menu
    menu.addMenuItem(openItem);

  }
  }
