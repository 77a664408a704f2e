/*
 * Form for adding or editing one family medicine entry. The "tempValue" extra picks the mode: "0"
 * sends insertFamilyMedicineChest with the caller's userId, and any other value fills the form
 * from the passed bean and sends updateFamilyMedicineChest with its "Id". Tapping a date row sets
 * pickerType and messages pickerHandler, which resets the date to today and shows dialog 1; the
 * picked date comes back through dateListener to setPickedDate. The complete button sends only
 * when the make date is strictly earlier than the validity date, and onSaveResult closes the
 * screen on success.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;
import com.telnelix.yucitest.net.BaseRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthFamilyAddActivity extends BaseActivity{
	EditText nameEdit;
	TextView createTimeView;
	TextView validityView;
	EditText baseInfoEdit;	
	RelativeLayout validityPeriodLayout;
	RelativeLayout createPeriodLayout;
	
	// 声明类变量
	int year,month,day;
	/**
	 * A value of 1 writes the picked date into the make-date field; any other value, including the
	 * initial 0, writes it into the validity field.
	 */
	private int pickerType;
	
	/**
	 * The Handler is built on the thread that creates the activity, so showDialog runs on the UI
	 * thread.
	 */
	Handler pickerHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 初始化日期
				case 0:
				// Every opening starts from today's date, not from the date already in the field.
				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
				
					showDialog(1);					
				
				break;
				}
			}
	};
	
	/**
	 * Parses both strings as yyyy-MM-dd and returns 1, -1 or 0; text that fails to parse, such as
	 * an empty field, also yields 0. For example, a make date one day before the validity date
	 * returns -1.
	 */
	public static int compareDates(String dateA, String dateB) {
		  int result = 0;
		  SimpleDateFormat format =
		   new SimpleDateFormat("yyyy-MM-dd");
		  try {
		   Date a = format.parse(dateA);
		   Date b = format.parse(dateB);
		   if(a.getTime() > b.getTime()) {
		    result = 1;
		   } else if(a.getTime() < b.getTime()) {
		    result = -1;
		   } else {
		    result = 0;
		   }
		  } catch (Exception e) {
		   e.printStackTrace();
		  }
		  return result;
		}
	
	/**
	 * 日期监听器
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
	@Override
	public void onDateSet(DatePicker dp, int year, int month, int day) {
		// The qualified names are needed because the parameters shadow the fields.
		HealthFamilyAddActivity.this.year = year;
		HealthFamilyAddActivity.this.month = month;
		HealthFamilyAddActivity.this.day = day;
		// 更新日期
		setPickedDate();
		}
	};
	
	/**
	 * initData fills these from the launching intent; with the shown launchers, id is set only for
	 * edits and userId only for additions.
	 */
	String mode = "";
	String id = "";
	String userId = "";
	
	private FamilyMedicineChestPageListBean medicineBean;

	void initData() {
		// A missing "tempValue" leaves mode null, and the equals call below then throws; both
		// launching screens pass it.
		mode = getIntent().getStringExtra("tempValue");
		id = getIntent().getStringExtra("Id");
		userId = getIntent().getStringExtra("userId");
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		if (mode.equals("0")) {
			setCenterTitle("药品新增");			
		} else {
			setCenterTitle("药品修改");
			// The bean must arrive as a serializable extra under this key; fillForm reads its
			// name, base info and both dates.
			medicineBean = (FamilyMedicineChestPageListBean) getIntent().getSerializableExtra("FamilyMedicineChestPageListBean");
			
			fillForm(medicineBean);
		}
		setLeftButton(0, R.drawable.back);
		setRightButton(R.string.complete, 0, new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String name = nameEdit.getText().toString();
				// otherName is not taken from the form; this fixed string is sent on every save.
				String otherName = "。。。。";
				String makeDate = createTimeView.getText().toString();
				String validity = validityView.getText().toString();
				String baseInfo = baseInfoEdit.getText().toString();
				
				// Requiring exactly -1 rejects equal dates as well as blank or malformed ones,
				// because compareDates returns 0 for those.
				if(compareDates(createTimeView.getText().toString(), validityView.getText().toString()) == -1){
						
						if (mode.equals("0")) {
							insertMedicine(userId, name, otherName, makeDate, validity, baseInfo);
						} else {
							updateMedicine(id, name, otherName, makeDate, validity, baseInfo);	
						}
						
				} else {
					postToast("创建日期必须小于有效期");
				}				
			}			
		});
		
	}

	/**
	 * Both rows send message 0 instead of opening the dialog directly; the handler resets the date
	 * and calls showDialog.
	 */
	void onViewClick(View v) {
		switch(v.getId()){
			case R.id.createPeriod_layout:
				pickerType = 1;
				Message msg3 = new Message();
				msg3.what = 0;
				pickerHandler.sendMessage(msg3);
			break;
			case R.id.validityPeriod_layout:
				pickerType = 2;
				Message msg4 = new Message();
				msg4.what = 0;
				pickerHandler.sendMessage(msg4);
			break;
		}
	}

	
	 void updateMedicine( String id, String  name,
			 String  otherName, String makeDate, String validity, String baseInfo ) {
		  		JSONObject jsonSubObject = new JSONObject();
				JSONObject jsonParam = new JSONObject();
				try {
						jsonParam.put("cmd", "updateFamilyMedicineChest");					
						jsonSubObject.put("id",id);
						jsonSubObject.put("name",name);
						jsonSubObject.put("othername",otherName);
						jsonSubObject.put("makedate",makeDate);
						jsonSubObject.put("validity",validity);
						jsonSubObject.put("baseinfo",baseInfo);

						jsonParam.put("params", jsonSubObject);						
	
				} catch (JSONException e) {
					e.printStackTrace();
				}			
				
				HealthFamilyAddResultCallback callBack = new HealthFamilyAddResultCallback(this);	
				
				new BaseRequest.RequestBuilder().setUrl("http://hl.example:6080/as/HRFamilyMedicineChestService/familyMedicineChestService/key")
							.setTag(jsonParam.toString())
							.enqueue(callBack, this);			
	  	}	
	
	 /**
	  * Builds the insertFamilyMedicineChest command with the form fields under params and queues
	  * it with HealthFamilyAddNoteCallback; a JSONException only prints a stack trace, and the
	  * request is still sent.
	  */
	 void insertMedicine(String userId, String  name,
			 String  otherName, String makeDate, String validity, String baseInfo ) {
		  		JSONObject jsonSubObject = new JSONObject();
				JSONObject jsonParam = new JSONObject();
				try {
						jsonParam.put("cmd", "insertFamilyMedicineChest");	
						jsonSubObject.put("userId",userId);
						jsonSubObject.put("name",name);
						jsonSubObject.put("othername",otherName);
						jsonSubObject.put("makedate",makeDate);
						jsonSubObject.put("validity",validity);
						jsonSubObject.put("baseinfo",baseInfo);

						jsonParam.put("params", jsonSubObject);						
	
				} catch (JSONException e) {
					e.printStackTrace();
				}			
				
				HealthFamilyAddNoteCallback callBack = new HealthFamilyAddNoteCallback(this);	
				
				new BaseRequest.RequestBuilder().setUrl("http://hl.example:6080/as/HRFamilyMedicineChestService/familyMedicineChestService/key")
							.setTag(jsonParam.toString())
							.enqueue(callBack, this);			
	  	}	
	 	
	 
	/**
	 * Any reply other than exactly "Success!" keeps the form open and shows a failure toast.
	 */
	void onSaveResult(String result) {
		if (result.equals("Success!")) {
			finish();
		} else {			
			postToast("添加失败");
		}
	}
	
	void fillForm(FamilyMedicineChestPageListBean bean) {
		nameEdit.setText(bean.getName());	
		baseInfoEdit.setText(bean.getBaseinfo());
		createTimeView.setText(bean.getMakedate());
		validityView.setText(bean.getValidity());
	}

	// 获取日期并显示
	void setPickedDate() {
		// Calendar months start at 0, so one is added; month index 2 and day 7 are written as
		// "-03-07" after the year.
		if(pickerType == 1){
			createTimeView.
			setText(new StringBuilder().append(year).append("-").
	        append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-").
	        append((day < 10) ? "0" + day : day));
		}else{
			validityView.
			setText(new StringBuilder().append(year).append("-").
	        append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-").
	        append((day < 10) ? "0" + day : day));
			}
       }

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
		// The dialog is created only for id 1; any other id returns null.
		dialog = new DatePickerDialog(this, dateListener, year, month, day);
		break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
		((DatePickerDialog) dialog).updateDate(year, month, day);
		break;
	}
	}


	
	
}
