/*
 * Background task for the AndroidAnnotations BackgroundExecutor that loads pictures for one
 * product bean by calling AddProductActivity_.callSuperLoadPictures with the activity and bean
 * captured at construction. The id, type and message go unchanged to the executor's Task
 * constructor.
 */
package com.telnelix.yucitest.activity.person;

import com.telnelix.yucitest.mode.SingleProductDetailBean;
import org.androidannotations.api.BackgroundExecutor;

class AddProductBeanTask extends BackgroundExecutor.Task {

    final AddProductActivity_ activity;
    final SingleProductDetailBean bean;

    AddProductBeanTask(AddProductActivity_ activity, String id, int type,
                       String message, SingleProductDetailBean bean) {
        super(id, type, message);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void execute() {
        try {
            AddProductActivity_.callSuperLoadPictures(activity, bean);
        } catch (Throwable throwable) {
            // Any throwable from the picture load goes to the default uncaught exception handler,
            // so it is reported as an uncaught error rather than escaping execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
