/*
 * Wraps InformationPageAdapter so that it is built with a Context. create stores the given context
 * and copies it into the inherited context field, which getView passes when it creates row views.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.content.Context;

public final class ContextualInformationAdapter extends InformationPageAdapter {
  private Context context2;

  private ContextualInformationAdapter(Context context) {
    context2 = context;
    attachContext();
  }

  public static ContextualInformationAdapter create(Context context) {
    return new ContextualInformationAdapter(context);
  }

  private void attachContext() {
    context = context2;
  }

}
