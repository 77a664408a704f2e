/*
 * Turns a body-part selection into a launch of the symptom check screen, passing the activity's
 * gender as isMan and its age as age. The part code picks a one-letter partId extra, and the
 * screen is started for a result with request code 100.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;

import com.telnelix.yucitest.view.BodyPartView;

class SymptomBodyPartSelectListener implements BodyPartView.BodyPartSelectListener {
  final SymptomBodyPartReviewActivity activity;
  
  SymptomBodyPartSelectListener(SymptomBodyPartReviewActivity symptombodypartreviewactivity) {
    activity = symptombodypartreviewactivity;
  }
  
  @Override
  public void onPartSelected(int i) {
    Intent intent = new Intent();
    intent.setClass(activity, SymptomCheckActivity_.class);
    intent.putExtra("isMan", activity.gender);
    intent.putExtra("age", activity.age);
    switch (i) {
      // A code that no case lists, for example 99, adds no partId extra, yet the screen is still
      // started.
      default:
        break;
      // Example: code 100 puts partId "d", and code 107 puts "k".
      case 100:
        intent.putExtra("partId", "d");
        break;
      case 103:
        intent.putExtra("partId", "g");
        break;
      case 104:
        intent.putExtra("partId", "h");
        break;
      case 106:
        intent.putExtra("partId", "j");
        break;
      case 97:
        intent.putExtra("partId", "a");
        break;
      case 98:
        intent.putExtra("partId", "b");
        break;
      case 105:
        intent.putExtra("partId", "i");
        break;
      case 101:
        intent.putExtra("partId", "e");
        break;
      case 102:
        intent.putExtra("partId", "f");
        break;
      case 107:
        intent.putExtra("partId", "k");
        break;
    }
    activity.startActivityForResult(intent, 100);
  }
}
