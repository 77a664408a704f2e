/*
 * Builds a MyDialog with the myDialogTheme style and the given message, which the user cannot
 * dismiss by touching outside it.
 */
package com.telnelix.yucitest.view;

import android.app.Activity;

import com.telnelix.yucitest.R;

/*
* 创建自定义对话框
*
* */
public class DialogFactory {
	public DialogFactory(){
	
	}
	
	 public static MyDialog createDialog(Activity activity,String msg) {  
		 MyDialog  mLoadingDialog=null;
		 try {
			 mLoadingDialog = new MyDialog(activity,R.style.myDialogTheme);
			 mLoadingDialog.setMessage(msg);
	            
	            mLoadingDialog.setCanceledOnTouchOutside(false);
		 }catch (Exception e) {
			e.printStackTrace();
		}
	           
	        // This is null if the constructor or a setter threw, since the exception is only
	        // printed, so callers must check for null.
	        return mLoadingDialog;  
	    }  
}
