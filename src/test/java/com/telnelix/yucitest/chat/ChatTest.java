/*
 * Robolectric tests that walk each chat job through the screens the app opens, from password login
 * and registration to the conversation list, sending, the shop agent picker and the
 * signed-in-elsewhere screen. Each screen is opened through Host, and the intent it starts is
 * taken with Host.nextStarted and opened next, so control follows the app's own navigation. The
 * static helpers, also used by ChatRulesTest, make unique chat ids, reach the "ZHSQ" preferences
 * holding the app login, sign in and find views by type. The @After hook logs out so the chat
 * manager singleton carries no user between tests.
 */
package com.telnelix.yucitest.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseConversationList;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.activity.business.ShopProductListActivity_;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.login.RegisterActivity_;
import com.telnelix.yucitest.activity.chat.ChatActivity_;
import com.telnelix.yucitest.activity.chat.ChatAllListActivity_;
import com.telnelix.yucitest.activity.chat.ConnectionConflictActivity_;
import com.telnelix.yucitest.db.UserDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The chat jobs, each through the screen the app opens, with the Easemob stand-in as chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Shared by every caller in the run, so each call to user gets a new number even within one
     * nanosecond.
     */
    private static int seq;

    /**
     * Builds a unique id from name, counter and clock, for example "me-3-" followed by the
     * nanosecond time, so conversations from earlier tests never match.
     */
    static String user(String name) {
        return name + "-" + (++seq) + "-" + System.nanoTime();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ZHSQ", Context.MODE_PRIVATE);
    }

    /** Signs {@code me} in to chat and stores the app login, as the password login does. */
    static void signIn(String me) {
        // commit writes synchronously, so the screens opened right after already see these values.
        prefs().edit().putString("userId", "1").putString("hxname", me).putString("hxpassword", "pw")
                .putBoolean("easemob", true).commit();
        EMChatManager.getInstance().login(me, "pw", null);
    }

    /**
     * Depth-first search that returns root itself if it matches, else the first match in child
     * order, else null. send relies on this order to pick the first EditText and the first Button
     * under the chat container.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tx_title_center)).getText().toString();
    }

    /**
     * Throws if the container holds no EditText or Button. The settle of 200 gives the
     * asynchronous send time to finish before callers assert.
     */
    static void send(Activity chat, String text) {
        View root = chat.findViewById(R.id.container);
        find(root, EditText.class).setText(text);
        find(root, Button.class).performClick();
        Host.settle(200);
    }

    @After
    public void signOut() {
        EMChatManager.getInstance().logout();
    }

    @Test
    public void passwordLoginFromPersonTabSignsInToChat() {
        Activity home = Host.open(HomeActivity_.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class)).get();
        // The personal tab is selected and settled first so its login button is laid out before
        // the click.
        home.findViewById(R.id.personal_rb).performClick();
        Host.settle(300);
        home.findViewById(R.id.login).performClick();
        // The login intent is kept because the result must be handed back against the same intent.
        Intent toLogin = Host.nextStarted(home);
        Activity login = Host.open(LoginActivity_.class, toLogin).get();
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("test1234");
        login.findViewById(R.id.login).performClick();
        Host.settle(1500);
        assertTrue(login.isFinishing());
        // Robolectric does not route a finished activity's result to its caller, so the login's
        // result intent is delivered to home by hand. Only after this is the chat sign-in
        // asserted.
        Shadows.shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, Shadows.shadowOf(login).getResultIntent());
        Host.settle(500);
        // The chat user id is the phone number itself.
        assertEquals("13800000001", EMChatManager.getInstance().getCurrentUser());
        assertTrue(prefs().getBoolean("easemob", false));
    }

    @Test
    public void registrationSignsInToChatWithTheReturnedCredentials() {
        Activity login = Host.open(LoginActivity_.class, new Intent()).get();
        login.findViewById(R.id.tx_title_right).performClick();
        Activity register = Host.open(RegisterActivity_.class, Host.nextStarted(login)).get();
        // Builds an 11-digit number that is always "139" plus 8 digits. For example, 1234567890123
        // microseconds gives 37890123 after the modulo, then 47890123, so the phone is
        // "13947890123".
        String phone = "139" + (10000000 + (System.nanoTime() / 1000) % 90000000);
        ((EditText) register.findViewById(R.id.reg_phonenumber)).setText(phone);
        // Requesting the code makes the server issue one for this phone, which lastCode reads back
        // after the settle.
        register.findViewById(R.id.reg_getcheck).performClick();
        Host.settle(1500);
        ((EditText) register.findViewById(R.id.reg_checkword)).setText(Host.server().lastCode(phone));
        ((EditText) register.findViewById(R.id.reg_password)).setText("abcd1234");
        register.findViewById(R.id.reg_register).performClick();
        Host.settle(1500);
        // Registration must sign in with the credentials it got back and store the phone as
        // hxname.
        assertEquals(phone, EMChatManager.getInstance().getCurrentUser());
        assertTrue(prefs().getBoolean("easemob", false));
        assertEquals(phone, prefs().getString("hxname", ""));
    }

    @Test
    public void myMessagesListsConversationsWithUnreadAndDeletesOne() {
        String me = user("me");
        String shop = user("shop");
        signIn(me);
        // One received text gives exactly one conversation with one unread message.
        EMChatManager.getInstance().receiveMessage(EMMessage.createReceivedTxtMessage(shop, me, "你好"));
        Activity home = Host.open(HomeActivity_.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class)).get();
        home.findViewById(R.id.personal_rb).performClick();
        Host.settle(300);
        home.findViewById(R.id.my_message).performClick();
        Intent opened = Host.nextStarted(home);
        // The my-messages entry must open the list with type "1".
        assertEquals("1", opened.getStringExtra("type"));
        Activity list = Host.open(ChatAllListActivity_.class, opened).get();
        assertEquals("我的消息", title(list));
        assertEquals(View.GONE, list.findViewById(R.id.error_layout).getVisibility());
        EaseConversationList rows = find(list.findViewById(R.id.fragment_container), EaseConversationList.class);
        assertEquals(1, rows.getAdapter().getCount());
        // Each row is a TextView whose text begins with the peer id and the unread count in
        // brackets.
        TextView row = (TextView) rows.getAdapter().getView(0, null, rows);
        assertTrue(row.getText().toString().startsWith(shop + " (1)"));

        // The menu item reports an AdapterContextMenuInfo at position 0, as a long-press on the
        // first row would, because a bare RoboMenuItem carries no menu info.
        RoboMenuItem delete = new RoboMenuItem(R.id.delete_conversation) {
            @Override
            public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        };
        list.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, delete);
        Host.settle(200);
        // Deleting must empty the adapter, remove the conversation from the chat manager and bring
        // back the empty state.
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void sentTextShowsInTheChatAndTheListOpensIt() {
        String me = user("me");
        String service = user("service");
        signIn(me);
        // Opened without the "FORM" extra, unlike ChatRulesTest.openChat.
        Activity chat = Host.open(ChatActivity_.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity_.class)
                .putExtra("userId", service)).get();
        send(chat, "有货吗");
        assertEquals("有货吗", EMChatManager.getInstance().getConversation(service).getLastMessage().getBody().getMessage());
        ListView messages = find(chat.findViewById(R.id.container), ListView.class);
        // The sent text must be the only row in the message list.
        assertEquals(1, messages.getAdapter().getCount());

        Activity list = Host.open(ChatAllListActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatAllListActivity_.class).putExtra("type", "1")).get();
        EaseConversationList rows = find(list.findViewById(R.id.fragment_container), EaseConversationList.class);
        assertEquals(1, rows.getAdapter().getCount());
        // Clicking the first row must start a ChatActivity_ with the conversation's peer as
        // "userId".
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent opened = Host.nextStarted(list);
        assertEquals(ChatActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(service, opened.getStringExtra("userId"));
    }

    @Test
    public void shopServiceChatOpensWithThePickedAgent() {
        signIn(user("me"));
        // The shopName extra becomes the start of the agent's nick that the picker stores.
        Activity shop = Host.open(ShopProductListActivity_.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopProductListActivity_.class).putExtra("business_id", "2").putExtra("shopName", "榆次鲜果坊")).get();
        shop.findViewById(R.id.kefu_logo).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView agents = (ListView) picker.findViewById(R.id.listView);
        // Picks the second agent, position 1, before confirming with the active button.
        agents.performItemClick(agents.getAdapter().getView(1, null, agents), 1, 1);
        picker.findViewById(R.id.active).performClick();

        Intent opened = Host.nextStarted(shop);
        assertEquals("xgfkefu02", opened.getStringExtra("userId"));
        // The picker must write the agent to UserDao before starting the chat, since the chat
        // title is read from there.
        assertEquals("榆次鲜果坊店铺客服2", new UserDao(shop).getUser("xgfkefu02").getNick());
        Activity chat = Host.open(ChatActivity_.class, opened).get();
        assertEquals("榆次鲜果坊店铺客服2", title(chat));
        send(chat, "在吗");
        assertEquals(1, EMChatManager.getInstance().getConversation("xgfkefu02").getMsgCount());
    }

    @Test
    public void signedInElsewhereOpensConflictScreenAndConfirmLogsOut() {
        String me = user("me");
        signIn(me);
        // A CONNECTION_CONFLICT disconnect starts the conflict screen from outside any test
        // activity, so the intent is read from the application shadow.
        EMChatManager.getInstance().disconnect(EMError.CONNECTION_CONFLICT);
        Intent conflict = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectionConflictActivity_.class.getName(), conflict.getComponent().getClassName());

        Activity screen = Host.open(ConnectionConflictActivity_.class, conflict).get();
        // Confirming must log out of chat, clear the stored userId and flag, start home and finish
        // the screen.
        screen.findViewById(R.id.conflict_button).performClick();
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertEquals("", prefs().getString("userId", ""));
        assertFalse(prefs().getBoolean("easemob", false));
        assertEquals(HomeActivity_.class.getName(), Host.nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
