/*
 * Cancels the shared toast held by ToastUtils when its delay expires.
 */
package com.telnelix.yucitest.util;

final class ToastCanceler implements Runnable 
{

    @Override
    public void run() 
    {
        ToastUtils.toast.cancel();
        
    }

}
