/*
 * Shows the user's name and avatar from the "ZHSQ" preferences and handles taps on the profile
 * screen's entries. Each entry reads the stored user id again and opens login when the id is
 * empty, otherwise its own screen. initViews runs after the subclass binds the views; it loads the
 * preferences and fills the header. RefreshReceiver calls refreshUserInfo again on "REFRESHDATE".
 * A successful login started with code 101 is broadcast again as "REFRESHLOGIN".
 */
package app.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.chat.ChatAllListActivity_;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.person.OwnerApproveActivity_;
import com.telnelix.yucitest.activity.person.PerfectDataActivity_;
import com.telnelix.yucitest.activity.person.PickAdressActivity_;
import com.telnelix.yucitest.activity.person.RepairPayActivity_;
import com.telnelix.yucitest.base.BaseFragment;
import com.telnelix.yucitest.util.StringUtils;
import com.telnelix.yucitest.view.CircleImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class PersonFragment extends BaseFragment {

    /**
     * Returns the subclass, because that class binds the views and calls initViews.
     */
    public static PersonFragmentWithViews newInstance() {
        return new PersonFragmentWithViews();
    }

    // //////////////////////////////////////////////////
    // Views
    // //////////////////////////////////////////////////

    CircleImageView avatarView;
    TextView nameView;
    LinearLayout messageLayout;
    ImageView settingView;
    LinearLayout orderLayout;

    // //////////////////////////////////////////////////
    // Fields
    // //////////////////////////////////////////////////

    String userId;
    /**
     * Assigned in initViews and again by RefreshReceiver. The click handlers and refreshUserInfo
     * read the user id from it.
     */
    SharedPreferences prefs;
    private DisplayImageOptions displayOptions;

    // //////////////////////////////////////////////////
    // Lifecycle
    // //////////////////////////////////////////////////

    void initViews() {
        prefs = getActivity().getSharedPreferences("ZHSQ",
                Context.MODE_PRIVATE);
        refreshUserInfo();
        orderLayout.setOnClickListener(new OrderClickListener(this));
        settingView.setOnClickListener(new SettingClickListener(this));
        // Every avatar state uses the default avatar as its placeholder. Images are cached in
        // memory and on disk, scaled exactly to the view, and decoded as RGB_565.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_defaultavatar)
                .showImageOnFail(R.drawable.ic_defaultavatar)
                .showImageForEmptyUri(R.drawable.ic_defaultavatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver reloads the name and avatar when "REFRESHDATE" is broadcast. Registered
        // once per instance (onDestroy unregisters it), so it also hears logins made on other
        // screens.
        IntentFilter intent = new IntentFilter();
        intent.addAction("REFRESHDATE");
        getActivity().registerReceiver(refreshReceiver, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    // //////////////////////////////////////////////////
    // Methods
    // //////////////////////////////////////////////////

    final void refreshUserInfo() {
        // A non-empty user id is the logged-in test used across this fragment and its listeners.
        userId = prefs.getString("userId", "");
        String iconPath = prefs.getString("iconPath", "");
        if (!StringUtils.isEmpty(userId)) {
            // Shows the stored name, or a default owner label when none is saved.
            nameView.setText(prefs.getString("name", "智慧社区业主"));
            if (!iconPath.equals("")) {
                ImageLoader.getInstance().displayImage(iconPath, avatarView,
                        displayOptions);
            } else {
                ImageLoader.getInstance()
                        .displayImage(
                                "drawable://"
                                        + String.valueOf(R.drawable.ic_defaultavatar),
                                avatarView, displayOptions);
            }
        } else {
            // For a logged-out user, shows the take-photo image and the stored name, falling back
            // to the login/register label.
            ImageLoader
                    .getInstance()
                    .displayImage(
                            "drawable://"
                                    + String.valueOf(R.drawable.ic_takephoto_normal),
                            avatarView, displayOptions);
            nameView.setText(prefs.getString("name", "登录/注册"));
        }
    }
    // //////////////////////////////////////////////////
    // Receiver
    // //////////////////////////////////////////////////

    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    void handleClick(View view) {
        Bundle bundle;
        // All six forwarding listeners land here. An id with no case does nothing.
        switch (view.getId()) {
            // 登录
            case R.id.login:
                userId = prefs.getString("userId", "");

                // Starts login with code 101 only when no user is logged in, so onActivityResult
                // broadcasts the result. For a logged-in user the tap does nothing.
                if (userId.equals("")) {
                    startActivityForResultWithBundle(LoginActivity_.class, 101);
                }
                break;

            case R.id.modify_number:
                userId = prefs.getString("userId", "");

                if (TextUtils.isEmpty(userId)) {
                    // onActivityResult does nothing with code 100, so logins started here send no
                    // "REFRESHLOGIN" broadcast.
                    startActivityForResultWithBundle(LoginActivity_.class, 100);
                } else {
                    startActivityWithBundle(RepairPayActivity_.class);
                }
                break;

            // 消息中心
            case R.id.my_message:
                userId = prefs.getString("userId", "");
                // For a logged-in user, the chat list opens with type "1" only when the stored
                // chat-login flag is true. Otherwise a toast asks the user to log out and log in
                // again.
                boolean isChatLogin = prefs.getBoolean("easemob", false);

                if (TextUtils.isEmpty(userId)) {
                    startActivityForResultWithBundle(LoginActivity_.class, 100);
                } else {
                    if (isChatLogin) {
                        bundle = new Bundle();
                        bundle.putString("type", "1");
                        startActivityWithBundle(ChatAllListActivity_.class, bundle);
                    } else {
                        postToast("聊天失败,请退出账号重新登录!");
                    }
                }
                break;

            // 完善资料
            case R.id.perfect:
                userId = prefs.getString("userId", "");
                if (TextUtils.isEmpty(userId)) {
                    // Like the name tap, the avatar tap uses code 101, so a login from here is
                    // broadcast again.
                    startActivityForResultWithBundle(LoginActivity_.class, 101);
                } else {
                    startActivityWithBundle(PerfectDataActivity_.class);
                }
                break;

            // 邀请业主认证
            case R.id.invite_layout:
                userId = prefs.getString("userId", "");
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResultWithBundle(LoginActivity_.class, 100);
                } else {
                    startActivityWithBundle(OwnerApproveActivity_.class);
                }
                break;

            case R.id.feedback:
                userId = prefs.getString("userId", "");
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResultWithBundle(LoginActivity_.class, 100);
                } else {
                    startActivityWithBundle(PickAdressActivity_.class);
                }
                break;

            default:
                break;
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with code 101 acts. The returned intent is reused as the broadcast, so
		// data has to be non-null in that case.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				data.setAction("REFRESHLOGIN");
				getActivity().sendBroadcast(data);
				break;
			default:
				break;
			}
		}
	}
}
