/*
 * Builds a dialog from the dialog_normal_layout layout: a title, an editable message field or a
 * phone number, and up to two buttons. The Builder collects texts, listeners and flags, and
 * create() inflates the layout and applies them, sizing the window to 80% of the display width.
 * The message field is reached through the Builder after create(), so getMessage reads what the
 * user typed in the most recently created dialog.
 */
package com.telnelix.yucitest.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnelix.yucitest.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * messageEdit and phoneView are set only in create(), so getMessage works only after create();
     * a message or cancelable flag given before create() is applied there.
     */
    public static class Builder {
        private Context context;
        private String title;
        private EditText messageEdit;
        private TextView phoneView;
        private String phone;
        private String positiveText;
        private String negativeText;
        private boolean showPhone = false;
        /**
         * Checked after showPhone in create(), so false hides the message field even when no phone
         * is shown.
         */
        private boolean showMessage = true;
        private String message;
        private boolean cancelable = true;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns void, so this call cannot be chained like the other setters.
         */
        public void setMessageVisible(boolean show){
            showMessage = show;
        }

        /**
         * Also switches create() to hide the message field and show the phone number in its place.
         */
        public Builder setPhone(String phone){
            this.phone = phone;
            showPhone = true;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String okText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = okText;
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeButton(String canText, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = canText;
            this.negativeListener = negativeListener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each create() builds a new dialog and rebinds messageEdit and phoneView to its
            // views.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleView = (TextView) layout.findViewById(R.id.cus_dialog_title);
            titleView.setText(title);
            // A button whose text was never set is removed with GONE. A button given text but a
            // null listener shows but has no click handler. A listener receives the dialog and
            // BUTTON_POSITIVE or BUTTON_NEGATIVE, and closing the dialog is left to it.
            if (positiveText!=null) {
                ((Button) layout.findViewById(R.id.cus_dialog_positiveButton)).setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.cus_dialog_positiveButton)).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener
                                            .onClick(dialog, Dialog.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.cus_dialog_positiveButton).setVisibility(View.GONE);
            }

            if (negativeText!=null) {
                ((Button) layout.findViewById(R.id.cus_dialog_negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.cus_dialog_negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener
                                            .onClick(dialog, Dialog.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.cus_dialog_negativeButton).setVisibility(View.GONE);
            }
            messageEdit = ((EditText) layout.findViewById(R.id.cus_dialog_message));
            phoneView = (TextView)layout.findViewById(R.id.cus_dialog_phone);
            // Applies a message set before create(), now that messageEdit exists.
            if (message != null) setMessage(message);
            dialog.setContentView(layout);
            // Touches outside the dialog do not cancel it; the back key does unless setCancelable(false).
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            // Example: on a 1080 px wide display the dialog window is 864 px wide.
            lp.width = (int)(width*0.8);
            window.setAttributes(lp);
            if(showPhone && messageEdit!=null && phoneView!=null){
                messageEdit.setVisibility(View.GONE);
                phoneView.setVisibility(View.VISIBLE);
                phoneView.setText(phone);
            }
            if(!showMessage){
                messageEdit.setVisibility(View.GONE);
            }
            return dialog;
        }


        /**
         * Reads the live text of the field from the last create().
         */
        public String getMessage() {
            return messageEdit.getText().toString();
        }

        /**
         * Places the cursor at the end of msg. msg must not be null. Before create() the text is
         * kept and shown when the dialog is created.
         */
        public void setMessage(String msg) {
            message = msg;
            if (messageEdit == null) return;
            messageEdit.setText(msg);
            messageEdit.setSelection(msg.length());
        }
    }
}
