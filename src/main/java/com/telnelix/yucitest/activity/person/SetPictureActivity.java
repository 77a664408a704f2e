/*
 * Restores the picture-mode checkbox from the private preferences file "zd" and hands its clicks
 * to PictureCheckClickListener. It also offers a static check of whether external storage is
 * mounted.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Context;
import android.os.Environment;
import android.widget.CheckBox;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;

/**
 * 系统设置-图片模式: the box (kept as "isCheck" in prefs "zd") stops network image loading.
 */
public class SetPictureActivity extends BaseActivity {

    CheckBox checkBox;

    void initViews() {
        setLeftButton(0, R.drawable.back);
        // Mode 0 is the private mode, and a missing "isCheck" key reads as false, so the box
        // starts unticked on a first run.
        checkBox.setChecked(getSharedPreferences("zd", 0).getBoolean("isCheck", false));
        checkBox.setOnClickListener(new PictureCheckClickListener(this));
    }

    static boolean isStorageReady(Context context) {
        // This is an exact match on MEDIA_MOUNTED, so a read-only mount gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
