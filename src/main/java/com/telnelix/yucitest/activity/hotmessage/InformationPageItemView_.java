/*
 * Builds the row view in code. create constructs it and calls onFinishInflate, which inflates
 * item_healthinfo into this layout once and then notifies the registered listener. onViewChanged
 * then assigns the image view and the two text views, so bindItem finds them set.
 */
package com.telnelix.yucitest.activity.hotmessage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformationPageItemView_ extends InformationPageItemView
        implements OnViewChangedListener {

    /**
     * Prevents inflating the layout twice if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public InformationPageItemView_(Context context) {
        super(context);
        registerViewChangeListener();
    }

    public static InformationPageItemView create(Context context) {
        // The constructor registers the listener before onFinishInflate notifies it, so this order
        // must hold.
        InformationPageItemView_ localInformationPageItem = new InformationPageItemView_(context);
        localInformationPageItem.onFinishInflate();
        return localInformationPageItem;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_healthinfo, this);
            // A method reference to findViewById serves as the HasViews lookup over the newly
            // inflated children.
            viewChangeNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // Registration goes to the current notifier, so this view's notifier is swapped in just
        // for the call. Restoring the previous one leaves other registrations untouched.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.imageView = ((ImageView) viewFinder.findViewById(R.id.imageView));
        this.title = ((TextView) viewFinder.findViewById(R.id.title));
        this.dataNum = ((TextView) viewFinder.findViewById(R.id.dataNum));
    }
}
