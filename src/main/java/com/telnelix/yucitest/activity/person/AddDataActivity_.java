/*
 * Binds AddDataActivity to its layout and intent. While the base onCreate runs, it registers for
 * view changes and copies the hxPsw, hxName and register extras into fields. Setting the layout
 * then fires onViewChanged, which looks up every view, attaches click forwarders and calls
 * initView. Activity results run base handling first, then send codes 100–103 to the matching
 * selection handler. Extras are read again whenever setIntent replaces the intent.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AddDataActivity_
        extends AddDataActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Only keys that are present overwrite fields, so a missing key keeps the earlier value;
     * isRegister stays null unless register is supplied.
     */
    private void readExtras() {
        android.content.Intent intent_ = this.getIntent();
        android.os.Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("hxPsw")) {
                this.chatPassword = ((String) extras_.getString("hxPsw"));
            }
            if (extras_.containsKey("hxName")) {
                this.chatName = ((String) extras_.getString("hxName"));
            }
            if (extras_.containsKey("register")) {
                // The extra is read as Serializable and cast, so a value that is not a Boolean
                // would throw ClassCastException.
                this.isRegister = ((Boolean) extras_.getSerializable("register"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during the base onCreate go to viewBinder; the previous notifier is
        // restored before the layout is set.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewBinder);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_adddata);
    }

    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading extras here, before super.onCreate, makes chatName, chatPassword and isRegister
        // ready before initView runs.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 a first, non-repeated back press is routed to onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt()<5) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews viewHost) {
        // Every view is looked up before any listener is attached, so initView at the end sees all
        // fields; a view missing from the layout stays null and just gets no listener.
        this.pay_pick_room_im = ((ImageView) viewHost.findViewById(R.id.pay_pick_room_im));
        this.pay_pick_unit_im = ((ImageView) viewHost.findViewById(R.id.pay_pick_unit_im));
        this.pay_pick_village = ((TextView) viewHost.findViewById(R.id.pay_pick_village));
        this.et_name = ((EditText) viewHost.findViewById(R.id.et_name));
        this.pay_pick_room = ((TextView) viewHost.findViewById(R.id.pay_pick_room));
        this.pay_pick_village_im = ((ImageView) viewHost.findViewById(R.id.pay_pick_village_im));
        this.btn_sava = ((Button) viewHost.findViewById(R.id.btn_sava));
        this.pay_pick_unit = ((TextView) viewHost.findViewById(R.id.pay_pick_unit));
        this.image = ((CircleImageView) viewHost.findViewById(R.id.image));
        this.pay_pick_number = ((TextView) viewHost.findViewById(R.id.pay_pick_number));
        this.pay_pick_number_im = ((ImageView) viewHost.findViewById(R.id.pay_pick_number_im));
        this.tx_title_right = ((TextView) viewHost.findViewById(R.id.tx_title_right));
        if (pay_pick_number!= null) {
            // Each click target gets its own forwarder class, bound to this activity.
            pay_pick_number.setOnClickListener(new com.telnelix.yucitest.activity.person.AddDataClickForwarderJ(this));
        }
        if (pay_pick_room!= null) {
            pay_pick_room.setOnClickListener(new com.telnelix.yucitest.activity.person.AddDataClickForwarderK(this));
        }
        if (pay_pick_unit!= null) {
            pay_pick_unit.setOnClickListener(new com.telnelix.yucitest.activity.person.AddDataClickForwarderL(this));
        }
        if (pay_pick_village!= null) {
            pay_pick_village.setOnClickListener(new com.telnelix.yucitest.activity.person.AddDataClickForwarderM(this));
        }
        if (image!= null) {
            image.setOnClickListener(new com.telnelix.yucitest.activity.person.AddDataClickForwarderN(this));
        }
        if (btn_sava!= null) {
            btn_sava.setOnClickListener(new com.telnelix.yucitest.activity.person.AddDataClickForwarderO(this));
        }
        // imv_title_right is looked up only to attach its click forwarder and is not kept in a
        // field.
        View view = viewHost.findViewById(R.id.imv_title_right);
        if (view!= null) {
            view.setOnClickListener(new com.telnelix.yucitest.activity.person.AddDataClickForwarderP(this));
        }
        // Must come last, because initView reads the bound views and the extras.
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Avatar codes 1–3 are handled by the base first; any code other than 100–103 falls
        // through to the empty default.
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            case 100:
                onVillageSelected(resultCode, data);
                break;
            case 101:
                onHouseSelected(resultCode, data);
                break;
            case 102:
                onUnitSelected(resultCode, data);
                break;
            case 103:
                onRoomSelected(resultCode, data);
                break;
            default:
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
