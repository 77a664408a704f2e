/*
 * Binds the person fragment's views from its layout, attaches the forwarding click listeners, and
 * then runs initViews. onViewCreated triggers onViewChanged through the notifier registered during
 * onCreate. View lookups go through the root view kept from onCreateView.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.view.CircleImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonFragmentWithViews extends PersonFragment implements HasViews, OnViewChangedListener {

  private View rootView;

  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // make this fragment's injector current while the base onCreate runs
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    // Registers with lifecycleHelper, which is current at this point, so the later
    // notifyViewChanged reaches onViewChanged. The previous notifier comes back after the base
    // onCreate.
    registerHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public View findViewById(int id) {
    // Returns null outside the span from onCreateView to onDestroyView.
    return (rootView == null ? null : rootView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // If the base creates no view, fragment_person is inflated directly.
      rootView = inflater.inflate(R.layout.fragment_person, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    rootView = null;
    super.onDestroyView();
  }

  private void registerHelper(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // The avatar is the view with id perfect and the name is the view with id login, so the
    // handleClick cases for those ids are taps on these two views.
    avatarView = (CircleImageView) finder.findViewById(R.id.perfect);
    nameView = (TextView) finder.findViewById(R.id.login);
    messageLayout = (LinearLayout) finder.findViewById(R.id.my_message);
    settingView = (ImageView) finder.findViewById(R.id.setting);
    orderLayout = (LinearLayout) finder.findViewById(R.id.li_order);
    // The feedback, modify-number and invite views only need listeners, so they stay local.
    View feedbackView = finder.findViewById(R.id.feedback);
    View modifyNumberView = finder.findViewById(R.id.modify_number);
    View inviteView = finder.findViewById(R.id.invite_layout);

    // Each listener is attached only when its view exists in the layout. All six forward to
    // handleClick.
    if (nameView != null) {
      nameView.setOnClickListener(new LoginClickListener(this));
    }

    if (avatarView != null) {
      avatarView.setOnClickListener(new AvatarClickListener(this));
    }

    if (feedbackView != null) {
      feedbackView.setOnClickListener(new FeedbackClickListener(this));
    }

    if (modifyNumberView != null) {
      modifyNumberView.setOnClickListener(new ModifyNumberClickListener(this));
    }

    if (messageLayout != null) {
      messageLayout.setOnClickListener(new MessageClickListener(this));
    }

    if (inviteView != null) {
      inviteView.setOnClickListener(new InviteClickListener(this));
    }

    // Runs last because it sets the order and settings listeners and fills the header, which needs
    // every binding above.
    initViews();
  }
}
