/*
 * Click listener that passes every click, with its view, to handleClick on the activity it was
 * built with.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

class SymNameItemClickListener implements View.OnClickListener {
  final SymNameItemActivity_ activity;
  
  SymNameItemClickListener(SymNameItemActivity_ symnameitemactivity_) {
    activity = symnameitemactivity_;
  }
  
  @Override
  public void onClick(View view) {
    activity.handleClick(view);
  }
}
