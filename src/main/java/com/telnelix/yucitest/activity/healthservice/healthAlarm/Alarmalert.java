/*
 * Shown over the lock screen when a reminder fires. It starts PlayMusic for the sound and, if an
 * alarm extra is present, shows a dialog naming the medicine, whose close button is handled by
 * AlarmAlertCancelListener.
 */
package com.telnelix.yucitest.activity.healthservice.healthAlarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Alarmalert extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before any content is added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		// Sound starts even when no alarm extra arrives and no dialog appears.
		startService(new Intent(Alarmalert.this, PlayMusic.class));
		AlarmInfo alarm = (AlarmInfo) this.getIntent().getSerializableExtra("alarm");
		if (alarm != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("该吃"+alarm.getBackup()+"啦！（备注）"+alarm.getDrugName()+"。");
			builder.setPositiveButton("关闭", new AlarmAlertCancelListener(this));
			builder.show();
		}
	}
}
