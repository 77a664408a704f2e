/*
 * Edits or adds a delivery address: a text field opens a three-wheel province, city and district
 * picker, and a save button validates the form and posts it. Region names and zipcodes are parsed
 * from a bundled XML asset into name arrays and maps, which the wheels then read. The selected*
 * fields are shared state: loadRegionData turns them into wheel positions, wheel changes overwrite
 * them, and the confirm and save handlers read them. In edit mode an address query for the given
 * id is sent when the views are set up.
 */
package com.telnelix.yucitest.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.CityModel;
import com.telnelix.yucitest.mode.DistrictModel;
import com.telnelix.yucitest.mode.ProvinceModel;
import com.telnelix.yucitest.net.BaseRequest;
import com.telnelix.yucitest.util.ProvinceXmlHandler;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.util.ViewUtils;
import com.telnelix.yucitest.widget.wheelview.ArrayWheelAdapter;
import com.telnelix.yucitest.widget.wheelview.OnWheelChangedListener;
import com.telnelix.yucitest.widget.wheelview.WheelView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as both the click listener for the form buttons and the change listener for
 * all three picker wheels.
 */
public class UpdateAddressActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener{

    TextView city_tv;

    TextView deliver_set_btn;

    EditText deliver_code;

    EditText deliver_number;

    EditText deliver_name;

    EditText deliver_room;

    CheckBox update_checkbox;

    /**
     * Read from the checkbox just before each save and sent as the string YES or NO.
     */
    boolean defaulted =false ;
    /**
     * Id of the address being edited, taken from the launching intent; -1 when the extra is
     * absent.
     */
    int id=-1;
    /**
     * Mode from the intent, default 1; 1 saves through the insert endpoint and any other value
     * through the update endpoint.
     */
    int type=1;

    void initViews() {
        city_tv = (TextView) findViewById(R.id.city_tv);
        deliver_set_btn = (TextView) findViewById(R.id.deliver_set_btn);
        deliver_code = (EditText) findViewById(R.id.deliver_code);
        deliver_number = (EditText) findViewById(R.id.deliver_number);
        deliver_name = (EditText) findViewById(R.id.deliver_name);
        deliver_room = (EditText) findViewById(R.id.deliver_room);
        update_checkbox = (CheckBox) findViewById(R.id.update_checkbox);
        city_tv.setOnClickListener(this);
        deliver_set_btn.setOnClickListener(this);
        Intent mIntent=getIntent();
        type=mIntent.getIntExtra("type", 1);
        id=mIntent.getIntExtra("id", -1);
        setCenterTitle("添加收货地址");
        setLeftButton(0, R.drawable.back);
        // The existing address is queried only when both conditions hold; otherwise the screen
        // stays in add mode with its default title.
        if(id>0&&type==2){
            setCenterTitle("更改收货地址");
            // The body nests the id under "params", e.g. {"params":{"id":7}}, and its serialized
            // text goes to the request as its tag.
            JSONObject jsonObject =new JSONObject();
            JSONObject params=new JSONObject();
            try {
                params.put("id", id);
                jsonObject.put("params", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new BaseRequest.RequestBuilder()
                    .setUrl("http://app.shop-service.example/sd/vapp/restapi/core/address/queryAddressInfo")
                    .setTag(jsonObject.toString())
                    .enqueue(new UpdateAddressLoadCallback(this), UpdateAddressActivity.this);
        }
    }


    /**
     * 所有省
     */
    protected String[] provinceNames;
    /**
     * 选中的省
     */
    protected String selectedProvince;

    /**
     * 选中的城市
     */
    protected String selectedCity;
    /**
     * 所有市
     */
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /**
     * 所有区
     */
    protected Map<String, String[]> districtMap = new HashMap<String, String[]>();

    /**
     * Keyed by district name alone, so a name shared by several cities keeps the zipcode of the
     * last one parsed.
     */
    protected Map<String, String> zipcodeMap = new HashMap<String, String>();
    /**
     * 选中的区
     */
    protected String selectedDistrict = "";

    /**
     * Copied into the postcode field when the picker is confirmed.
     */
    protected String selectedZipcode = "";

    /**
     * Wheel position restored when the picker opens; loadRegionData sets it from selectedProvince
     * and it stays 0 until a match is found.
     */
    protected int provinceIndex = 0;
    /**
     * 当前-址选城市ID
     */
    protected int cityIndex = 0;
    /**
     * 当前-址选城区域ID
     */
    protected int districtIndex = 0;


    /**
     * Parses the region asset, turns the currently selected names into wheel indices, and fills
     * provinceNames, cityMap, districtMap and zipcodeMap.
     */
    protected void loadRegionData() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler lxmlhandler = new ProvinceXmlHandler();
            // The whole asset is parsed on the calling thread, which is the UI thread when reached
            // from the picker click.
            parser.parse(input, lxmlhandler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList =lxmlhandler.getProvinces();
            // First pass: a city is matched only inside the matched province, and a district only
            // inside the matched city. If the third province matches, provinceIndex becomes 2; a
            // name with no match leaves its index at its previous value.
            if(provinceList!=null&&!provinceList.isEmpty()){
                for(int i =0;i<provinceList.size();i++){
                    if(provinceList.get(i).getName().equals(selectedProvince)){
                        provinceIndex=i;
                        selectedProvince=provinceList.get(i).getName();
                        List<CityModel> cityList = provinceList.get(i).getCityList();
                        if(cityList!=null&&!cityList.isEmpty()){
                            for(int j =0;j<cityList.size();j++){
                                if(cityList.get(j).getName().equals(selectedCity)){
                                    cityIndex=j;
                                    selectedCity=cityList.get(j).getName();
                                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                                    if(districtList!=null&&!districtList.isEmpty()){
                                        for(int k =0;k<districtList.size();k++){
                                            if(districtList.get(k).getName().equals(selectedDistrict)){
                                                districtIndex=k;
                                                selectedDistrict=districtList.get(k).getName();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }


            // Second pass, independent of the selection: builds the province name array and fills
            // the city and district maps in parse order.
            provinceNames =new String[provinceList.size()];
            for(int i =0;i<provinceList.size();i++){
                provinceNames[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for(int j =0;j<cityList.size();j++){
                    cityNames[j] = cityList.get(j).getName();

                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtNames = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    for(int k=0;k<districtList.size();k++){
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode() );
                        zipcodeMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        districtArray[k]=districtModel;
                        districtNames[k]=districtModel.getName();
                    }
                    // Keyed by city name, so two cities with the same name keep only the districts
                    // of the later one.
                    districtMap.put(cityNames[j],districtNames);

                }
                cityMap.put(provinceList.get(i).getName(),cityNames);
            }

        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 所有省
     */
    private WheelView provinceWheel;
    /**
     * 所有市
     */
    private WheelView cityWheel;
    /**
     * 所有区
     */
    private WheelView districtWheel;

    /**
     * Reads the province wheel, gives the city wheel that province's cities, moves it to the first
     * city and cascades to the district wheel.
     */
    private void onProvinceChanged(){
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[pCurrent];
        String[] cities = cityMap.get(selectedProvince);
        // An unknown province gets a single empty entry so the city wheel still has one item to
        // show.
        if(cities==null){
            cities = new String[] { "" };
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(UpdateAddressActivity.this, cities));
        cityWheel.setCurrentItem(0);
        onCityChanged();
    }

    private void onCityChanged(){
        int cCurrent = cityWheel.getCurrentItem();
        selectedCity = cityMap.get(selectedProvince)[cCurrent];
        String[] districts = districtMap.get(selectedCity);
        if(districts==null){
            districts =new String[] { "" };
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(UpdateAddressActivity.this, districts));
        districtWheel.setCurrentItem(0);
        // The district selection resets to the first district of the new city, matching the wheel
        // at position 0, and its zipcode is looked up by name.
        selectedDistrict = districtMap.get(selectedCity)[0];
        selectedZipcode = zipcodeMap.get(selectedDistrict);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by identity; a province change cascades through city to district.
        if(wheel==provinceWheel){
            onProvinceChanged();
        }else if(wheel==cityWheel){
            onCityChanged();
        }else if(wheel==districtWheel){
            // newValue indexes the district list of the currently selected city.
            selectedDistrict = districtMap.get(selectedCity)[newValue];
            selectedZipcode = zipcodeMap.get(selectedDistrict);
        }


    }
    @Override
    public void onClick(final View v) {
        ViewUtils.disableTemporarily(v);

        if(v.getId()==R.id.city_tv){

            // Hides the soft keyboard from whichever field had it before the picker opens.
            InputMethodManager imm= (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // Must run before the wheels are built, because it fills provinceNames and the restore
            // indices used below.
            loadRegionData();

            LayoutInflater mLayoutInflater=LayoutInflater.from(this);
            View mPopupLayout=mLayoutInflater.inflate(R.layout.bg_pop_window_city, null);

            // The popup is focusable so it takes input, and the background drawable is what lets
            // PopupWindow close on an outside touch or back press.
            final PopupWindow mPopupWindow=new PopupWindow(mPopupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout parent = (LinearLayout) mPopupLayout.findViewById(R.id.parent);

            mPopupWindow.setOnDismissListener(new UpdateAddressDismissListener(this));

            provinceWheel = (WheelView) mPopupLayout.findViewById(R.id.id_province);
            cityWheel = (WheelView) mPopupLayout.findViewById(R.id.id_city);
            districtWheel = (WheelView) mPopupLayout.findViewById(R.id.id_district);
            Button btnConfirm = (Button) mPopupLayout.findViewById(R.id.btn_commit);
            provinceWheel.addChangingListener(this);
            cityWheel.addChangingListener(this);
            districtWheel.addChangingListener(this);


            //初始化地址信息
            provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this, provinceNames));
            provinceWheel.setVisibleItems(7);
            cityWheel.setVisibleItems(7);
            districtWheel.setVisibleItems(7);
            // Restores in order: each level's change handler resets the level below it to 0, so
            // the saved city index is applied only after onProvinceChanged, and the district index
            // only after onCityChanged.
            provinceWheel.setCurrentItem(provinceIndex);
            onProvinceChanged();
            cityWheel.setCurrentItem(cityIndex);
            onCityChanged();
            districtWheel.setCurrentItem(districtIndex);

            btnConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the three names joined by single spaces and fills the postcode field
                    // from the selected district's zipcode.
                    city_tv.setText(selectedProvince+" "+selectedCity+" "+selectedDistrict);
                    deliver_code.setText(selectedZipcode);
                    mPopupWindow.dismiss();
                }
            });

            mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            // Shows the picker on the bottom edge of the screen, centred horizontally, with the
            // slide style from the resources.
            mPopupWindow.showAtLocation(mPopupLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }else if(v.getId()==R.id.deliver_set_btn){

            // Checks run in order: every field and both the province and city selections must be
            // non-empty, then the phone number, then the postcode; each failure shows its own
            // toast and nothing is sent.
            if(!StringUtils.isEmpty(city_tv.getText().toString())&&!StringUtils.isEmpty(selectedProvince)&&!StringUtils.isEmpty(selectedCity)
                    &&!StringUtils.isEmpty(deliver_code.getText().toString())&&!StringUtils.isEmpty(deliver_number.getText().toString())
                    &&!StringUtils.isEmpty(deliver_name.getText().toString())&&!StringUtils.isEmpty(deliver_room.getText().toString())){
                if(StringUtils.isPhone(deliver_number.getText().toString())){
                    if(isValidPostcode(deliver_code.getText().toString())){
                        //保存
                        JSONObject jsonObject = new JSONObject();
                        JSONObject params=new JSONObject();
                        String api_name="";
                        try {
                            // Type 1 inserts with only the user id; other types update and also
                            // send the edited address id.
                            if(type==1){
                                api_name="http://app.shop-service.example/sd/vapp/restapi/core/address/insertAddressInfo";
                                params.put("userId", getLoginUserId());
                            }else{
                                api_name="http://app.shop-service.example/sd/vapp/restapi/core/address/updateAddressInfo";
                                params.put("id", id);
                                params.put("userId", getLoginUserId());
                            }

                            params.put("name", deliver_name.getText().toString());
                            params.put("phone", deliver_number.getText().toString());
                            params.put("code", deliver_code.getText().toString());
                            params.put("provinceName", selectedProvince);
                            params.put("cityName", selectedCity);
                            params.put("areaName", selectedDistrict);
                            params.put("address", deliver_room.getText().toString());
                            // The checkbox is read at save time, so whatever it shows when save is
                            // pressed is what gets sent.
                            defaulted=update_checkbox.isChecked();
                            if(defaulted){
                                params.put("isDefault", "YES");
                            }else{
                                params.put("isDefault", "NO");
                            }
                            jsonObject.put("params", params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The request carries the endpoint chosen above and the serialized body as
                        // its tag; the save callback is handed this activity.
                        new BaseRequest.RequestBuilder()
                                .setUrl(api_name)
                                .setTag(jsonObject.toString())
                                .enqueue(new UpdateAddressSaveCallback(this), UpdateAddressActivity.this);
                    }else{
                        postToast("邮编不正确");
                    }

                }else{
                    postToast("手机号码不正确，请重新输入");
                }
            }else{
                postToast("请完善收货地址信息");
            }
        }
    }

    /**
     * 6位邮编号码判断
     * @param eMail
     * @return 是否符合
     */
    public static boolean isValidPostcode(String eMail) {
        // Accepts exactly six ASCII digits: "100080" passes, while "10008", "1000801" and "10008a"
        // fail.
        Pattern p = Pattern.compile("^[0-9]{6}$");
        Matcher m = p.matcher(eMail);

        return m.matches();
    }

}
