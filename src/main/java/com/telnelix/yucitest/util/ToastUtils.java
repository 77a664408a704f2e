package com.telnelix.yucitest.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * This class is used to make the {@code Toast} show conveniently.
 *
 * @see Toast
 *
 */
//<center><font size="3">Toast显示单例类</font></center>
public  abstract class ToastUtils
{
    /**
     * A single Toast is shared and reused, so repeated calls change its text instead of stacking
     * new toasts. ToastCanceler reads this field directly.
     */
    static Toast toast ;
    /**
     * Created when the class loads, so it posts to the looper of whichever thread first touches
     * ToastUtils.
     */
    private static Handler handler = new Handler();
    private static Runnable cancelRunnable = new ToastCanceler();
    
    
    private static void showToast(Context ctx, CharSequence text, int showTime)
    {
        // remove runnable
        handler.removeCallbacks(cancelRunnable);
        // LENGTH_SHORT (0) becomes 1000 ms and LENGTH_LONG (1) becomes 3000 ms for the cancel
        // timer. Any other value is used as milliseconds unchanged.
        switch(showTime)
        {
            case Toast.LENGTH_SHORT:
                showTime = 1000;
                break;
            case Toast.LENGTH_LONG:
                showTime = 3000;
                break;
            default:
                break;
        }

        if (toast != null) {
          // already has Toast instance
            toast.setText(text);
        } else {
            toast = Toast.makeText(ctx, text, showTime);
        }
        // Earlier cancels were removed above, so only the latest call's timer decides when the
        // toast is hidden.
        handler.postDelayed(cancelRunnable, showTime);

        toast.show();

    }
    
    /**
     * Show a toast message.
     *
     * @param ctx context of the message
     * @param message can be a string or a string res id
     * @param duration the same as {@link android.widget.Toast #LENGTH_SHORT} or
     *            {@link android.widget.Toast #LENGTH_LONG}
     * @throws <b>NullPointerException</b> if the {@code ctx} is null.
     */
    public static void show(Context ctx, CharSequence message, int duration)
            throws NullPointerException
    {
        if (!(ctx != null))
        {
            throw new NullPointerException("The ctx is null!");
        }
        // Negative durations become 0, which equals LENGTH_SHORT, so the toast is cancelled after
        // 1000 ms.
        duration = duration < 0 ? 0 : duration;
        showToast(ctx, message, duration);
    }

    /**
     * @see #show(Context, CharSequence, int)
     */
    public static void show(Context ctx, int message, int duration)
            throws NullPointerException
    {
        if (!(ctx != null))
        {
            throw new NullPointerException("The ctx is null!");
        }
        duration = duration < 0 ? 0 : duration;
        CharSequence text = ctx.getResources().getString(message);
        showToast(ctx, text, duration);
    }

    

}
