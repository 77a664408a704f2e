/*
 * Shows a ProgressBar while an image loads and hides it once loading completes or fails.
 */
package comment.list;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageListener extends SimpleImageLoadingListener
{
    final ProgressBar progressBar;

    ProgressImageListener(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                  FailReason failReason)
    {
        // Every failure type falls to the default branch, so the bar is hidden the same way
        // whatever the reason.
        switch (failReason.getType())
        {
            default:
                break;
        }

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        progressBar.setVisibility(View.GONE);
    }
}
