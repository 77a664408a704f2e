/*
 * Checks the edited text and returns it to the caller. Non-blank text is sent back as RESULT_OK
 * with "content" and the activity's "type", and the activity then finishes. Blank text keeps the
 * activity open and shows a toast chosen by type.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ShopNameSaveListener implements View.OnClickListener {
    
    final ShopNameActivity activity;

    ShopNameSaveListener(ShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Blankness is tested on the trimmed text, but the untrimmed text is returned. For
        // example, "  A " passes the test and is sent with its spaces.
        if (!this.activity.update_content.getText().toString().trim().equals("")) {
            String content = this.activity.update_content.getText().toString();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            bundle.putString("type", this.activity.type);
            intent.putExtras(bundle);
            this.activity.setResult(-1, intent);
            this.activity.finish();
        } else {
            // Types 1 to 4 select the empty-field message for shop name, shop notice, store
            // address or customer phone. Any other type shows no toast.
            if (this.activity.type.equals("1")) {
                this.activity.postToast("店铺名称不能为空");
            } else if (this.activity.type.equals("2")) {
                this.activity.postToast("店铺公告不能为空");
            } else if (this.activity.type.equals("3")) {
                this.activity.postToast("实体店地址不能为空");
            } else if (this.activity.type.equals("4")) {
                this.activity.postToast("客户电话不能为空");
            }
        }
        
    }
}
