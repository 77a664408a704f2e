/*
 * Forwards each click it receives to handleClick on the SymNameItemActivity_ given at
 * construction, passing the clicked view unchanged.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

class SymNameClickListener
        implements View.OnClickListener
{
    final SymNameItemActivity_ activity;

    SymNameClickListener(SymNameItemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }
}
