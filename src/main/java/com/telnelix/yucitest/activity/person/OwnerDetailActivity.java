/*
 * Lets an owner pick a residence in four cascading levels (village, building, unit, room) and then
 * either save it as a new household or update an existing one, depending on the intent's "type"
 * extra (1 adds, 2 edits). Each picker opens QueryListActivity_ with the parent level's id. The
 * matching onXPicked method stores the chosen Community and clears every level below it. The four
 * Community fields and the four TextViews are the shared state: the views' text decides whether
 * saving may proceed, while the Community ids go into the request and into the duplicate check
 * against the intent's owner list. initData must run after the views are bound.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.Community;
import com.telnelix.yucitest.mode.OwnerListBean;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业主认证信息
 */
public class OwnerDetailActivity extends BaseActivity {

    /**
     * Shows the picked village name; the save button checks this text, not villageCommunity,
     * before it saves.
     */
    TextView villageView;

    TextView houseView;

    TextView unitView;

    TextView roomView;

    CheckBox defaultCheckBox;


    /**
     * These hold the level picked at each step; in edit mode they start out holding only the
     * owner's ids. The views' text is only set together with these fields, or from the owner in
     * edit mode, so non-empty text at save time means all four are non-null.
     */
    Community villageCommunity;
    Community houseCommunity;
    Community plateCommunity;
    Community tenementCommunity;

    /**
     * Reads the launch extras: type 1 turns the default box on and locks it, and type 2 fills the
     * four views from the passed owner. With any other type, only the owner list and the back
     * button are set up.
     */
    void initData() {
        setCenterTitle("业主认证信息");
        // Replaces the empty list with the caller's certified entries, which isAlreadyCertified
        // scans.
        ownerList = (List<OwnerListBean>) getIntent().getSerializableExtra("ownerlist");
        if (getIntent().getIntExtra("type", 0) == 1) {
            defaultCheckBox.setChecked(true);
            defaultCheckBox.setClickable(false);
            setCenterTitle("新增业主信息");
        }
        if (getIntent().getIntExtra("type", 0) == 2) {
            owner = (OwnerListBean) getIntent().getSerializableExtra("owner");
            villageView.setText(owner.getVillageName());
            houseView.setText(owner.getHouseName());
            unitView.setText(owner.getPlateName());
            roomView.setText(owner.getTenementName());
            //原始数据保存
            villageCommunity = new Community();
            villageCommunity.setId(owner.getVillageId());
            houseCommunity = new Community();
            houseCommunity.setId(owner.getHouseId());
            plateCommunity = new Community();
            plateCommunity.setId(owner.getPlateId());
            tenementCommunity = new Community();
            tenementCommunity.setId(owner.getTenementId());

            // A null isdefault, or any value other than "YES", leaves the box unchecked.
            if (owner.getIsdefault() != null && owner.getIsdefault().equals("YES")) {
                defaultCheckBox.setChecked(true);
            } else {
                defaultCheckBox.setChecked(false);
            }
            setCenterTitle("修改业主信息");
        }
        setLeftButton(0, R.drawable.back);
    }

    private OwnerListBean owner;
    private List<OwnerListBean> ownerList = new ArrayList<OwnerListBean>();

    /**
     * Each pick button needs the level above it: the building picker needs villageCommunity, the
     * unit picker needs houseCommunity and the room picker needs plateCommunity. Each passes that
     * parent's id with a "from" code of 2, 3 or 4. Request codes 100 to 103 come back through the
     * subclass's onActivityResult to onVillagePicked through onRoomPicked.
     */
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.pay_pick_village:
                Bundle bundle = new Bundle();
                bundle.putString("id", "YUCITEST");
                bundle.putInt("from", 1);
                startActivityForResultWithBundle(QueryListActivity_.class, 100, bundle);
                break;
            case R.id.pay_pick_number:
                if (villageCommunity != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("from", 2);
                    bundle1.putString("id", villageCommunity.getId());
                    startActivityForResultWithBundle(QueryListActivity_.class, 101, bundle1);
                } else {
                    postToast("请先选择小区");
                }
                break;
            case R.id.pay_pick_unit:
                if (houseCommunity != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("from", 3);
                    bundle2.putString("id", houseCommunity.getId());
                    startActivityForResultWithBundle(QueryListActivity_.class, 102, bundle2);
                } else {
                    postToast("请先选择楼栋");
                }
                break;
            case R.id.pay_pick_room:
                if (plateCommunity != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("from", 4);
                    bundle3.putString("id", plateCommunity.getId());
                    startActivityForResultWithBundle(QueryListActivity_.class, 103, bundle3);
                } else {
                    postToast("请先选择单元");
                }
                break;
            // Saving first requires text in all four views, checked in the order village,
            // building, unit, room; it stops at the first empty one with a toast.
            case R.id.btn_sava:
                if (StringUtils.isEmpty(villageView.getText().toString())) {
                    postToast("请选择小区");
                    return;
                }
                if (StringUtils.isEmpty(houseView.getText().toString())) {
                    postToast("请选择栋号");
                    return;
                }
                if (StringUtils.isEmpty(unitView.getText().toString())) {
                    postToast("请选择单元号");
                    return;
                }
                if (StringUtils.isEmpty(roomView.getText().toString())) {
                    postToast("请选择门牌号");
                    return;
                }

                // A new household is refused if it already appears in the owner list.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    if (isAlreadyCertified())
                        postToast("您已经认证过该户号");
                    else
                        saveNewOwner();
                }
                if (getIntent().getIntExtra("type", 0) == 2) {
                    String isDefault = "";
                    if (defaultCheckBox.isChecked()) {
                        isDefault = "YES";
                    } else {
                        isDefault = "NO";
                    }
                    // In edit mode with the same household as before, if the default flag also
                    // matches the stored one, nothing is sent and the screen closes. Otherwise
                    // only the flag changed, and the update is sent without a duplicate check, so
                    // the owner's own entry cannot block it. Example: a stored isdefault of null
                    // with the box unchecked gives "NO", which does not equal null, so an update
                    // is sent.
                    if (villageCommunity.getId().equals(owner.getVillageId()) &&
                            houseCommunity.getId().equals(owner.getHouseId()) &&
                            plateCommunity.getId().equals(owner.getPlateId()) &&
                            tenementCommunity.getId().equals(owner.getTenementId())) {
                        if (isDefault.equals(owner.getIsdefault())) {
                            finish();
                        } else {
                            updateOwner(owner.getId());
                        }
                    } else {
                        // A changed household must not match any certified entry before the update
                        // is sent.
                        if (isAlreadyCertified())
                            postToast("您已经认证过该户号");
                        else
                            updateOwner(owner.getId());
                    }
                }
                break;
        }
    }

    /**
     * A cancelled pick leaves everything unchanged. A new village invalidates the building, unit
     * and room: their Community fields become null and their text is cleared, so saving is blocked
     * until they are picked again, and their hints are restored.
     */
    void onVillagePicked(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            villageCommunity = (Community) data.getSerializableExtra("data");
            villageView.setText(villageCommunity.getVillageName());
            villageView.setTag(villageCommunity.getId());
            houseCommunity = null;
            plateCommunity = null;
            tenementCommunity = null;
            houseView.setHint("选择幢");
            unitView.setHint("选择单元号");
            roomView.setHint("选择门牌号");
            houseView.setText("");
            unitView.setText("");
            roomView.setText("");
        }
    }

    /**
     * The same reset one level down: a new building clears the unit and room.
     */
    void onHousePicked(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            houseCommunity = (Community) data.getSerializableExtra("data");
            houseView.setText(houseCommunity.getName());
            houseView.setTag(houseCommunity.getId());
            plateCommunity = null;
            tenementCommunity = null;
            unitView.setHint("选择单元号");
            roomView.setHint("选择门牌号");
            unitView.setText("");
            roomView.setText("");
        }
    }

    /**
     * A new unit clears only the room.
     */
    void onUnitPicked(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            plateCommunity = (Community) data.getSerializableExtra("data");
            unitView.setText(plateCommunity.getDoorName());
            unitView.setTag(plateCommunity.getId());
            tenementCommunity = null;
            roomView.setHint("选择门牌号");
            roomView.setText("");
        }
    }

    /**
     * The room is the last level, so nothing below it is reset; its label comes from
     * getHouseNumber.
     */
    void onRoomPicked(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            tenementCommunity = (Community) data.getSerializableExtra("data");
            roomView.setText(tenementCommunity.getHouseNumber());
            roomView.setTag(tenementCommunity.getId());
        }
    }

    /**
     * Builds a {"params": {...}} body with the user and estate ids from preferences (an empty
     * string when missing), the fixed identity "PROPRIETOR" and the four picked ids, and enqueues
     * it with OwnerAddCallback. A JSONException is only printed, and whatever content holds is
     * still sent.
     */
    private void saveNewOwner() {
        String userid = preferences.getString("userId", "");
        String communityId = preferences.getString("estateId", "");
        setLeftButton(0, R.drawable.back);
        JSONObject content = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userid);
            params.put("identityId", "PROPRIETOR");
            params.put("comId", communityId);
            params.put("villageId", villageCommunity.getId());
            params.put("houseId", houseCommunity.getId());
            params.put("plateId", plateCommunity.getId());
            params.put("tenementId", tenementCommunity.getId());
            content.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/estate/userVillage/saveHouseInformation")
                .setTag(content.toString())
                .enqueue(new OwnerAddCallback(this), this);
    }

    /**
     * Sends the record's id, the four picked ids and the box state as "YES" or "NO";
     * OwnerModifyCallback handles the reply.
     */
    private void updateOwner(String id) {
        setLeftButton(0, R.drawable.back);
        JSONObject content = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("villageId", villageCommunity.getId());
            params.put("houseId", houseCommunity.getId());
            params.put("plateId", plateCommunity.getId());
            params.put("tenementId", tenementCommunity.getId());
            if (defaultCheckBox.isChecked()) {
                params.put("isdefault", "YES");
            } else {
                params.put("isdefault", "NO");
            }
            content.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BaseRequest.RequestBuilder()
                .setUrl("http://app.community.example/sd/vapp/restapi/estate/userVillage/updateHouseInformation")
                .setTag(content.toString())
                .enqueue(new OwnerModifyCallback(this), this);
    }

    /**
     * Returns true when any entry in the owner list has all four ids equal to the picked ones; an
     * empty list gives false. The loop does not stop at a match, so every entry is checked.
     */
    private boolean isAlreadyCertified() {
        boolean flag = false;
        if (ownerList.size() > 0) {
            for (int i = 0; i < ownerList.size(); i++) {
                OwnerListBean own = ownerList.get(i);
                if (villageCommunity.getId().equals(own.getVillageId()) &&
                        houseCommunity.getId().equals(own.getHouseId()) &&
                        plateCommunity.getId().equals(own.getPlateId()) &&
                        tenementCommunity.getId().equals(own.getTenementId())) {
                    flag = true;
                }
            }
        }
        return flag;
    }

}
