/*
 * Opens the address edit screen for one AddressInfo when its row's edit icon is tapped, starting
 * it through the adapter's context with the address id and a type of 2 as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.telnelix.yucitest.activity.person.UpdateAddressActivity_;
import com.telnelix.yucitest.mode.AddressInfo;

class AddressEditListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final AddressInfo info;

    AddressEditListener(AddressAdapter adapter, AddressInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent jumpToEdit = new Intent();
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        jumpToEdit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        jumpToEdit.setClass(adapter.context, UpdateAddressActivity_.class);
        jumpToEdit.putExtra("id", info.getId());
        jumpToEdit.putExtra("type", 2);
        adapter.context.startActivity(jumpToEdit);
    }

}
