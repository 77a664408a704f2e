/*
 * Robolectric tests for the chat rules and error paths. They cover signing in to chat from the
 * home screen while a stored flag is false, and the empty text of each conversation list type.
 * They also cover a message arriving on another thread, a destroyed list that no longer reacts to
 * changes, the shop's customer entry, and sending with no chat user. The last two cover the chat
 * title taken from UserDao and the screen shown for a removed account. Each test signs in through
 * EMChatManager or the ChatTest helpers and opens screens through Host, and signOut logs out after
 * every test. The static helpers openList, openChat and errorText build the intents and read the
 * empty-state text that several tests share.
 */
package com.telnelix.yucitest.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.activity.chat.ChatActivity_;
import com.telnelix.yucitest.activity.chat.ChatAllListActivity_;
import com.telnelix.yucitest.activity.chat.ConnectionConflictActivity_;
import com.telnelix.yucitest.activity.person.ShopActivity_;
import com.telnelix.yucitest.db.UserDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the chat jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    /**
     * Runs after every test so a chat user signed in by one test, or by HomeActivity_, is not
     * still current in the next. The null current user in homeSignsInToChatOnlyWhileTheFlagIsFalse
     * and the unsigned send in sendWithoutSignedInChatUserFailsAndKeepsNothing both rest on this.
     */
    @After
    public void signOut() {
        EMChatManager.getInstance().logout();
    }

    /**
     * Opens the conversation list, with type "1" or "2" choosing the variants checked in
     * emptyListsShowTheirEmptyState. A null type leaves the "type" extra off the intent entirely.
     */
    static Activity openList(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatAllListActivity_.class);
        if (type != null) intent.putExtra("type", type);
        return Host.open(ChatAllListActivity_.class, intent).get();
    }

    /**
     * Opens a chat with userId as the peer; the "FORM" extra is always "1" in these tests.
     */
    static Activity openChat(String userId) {
        return Host.open(ChatActivity_.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity_.class)
                .putExtra("userId", userId).putExtra("FORM", "1")).get();
    }

    /**
     * Returns the txt_msg text found inside error_layout, which is the list's empty-state message.
     */
    static String errorText(Activity list) {
        return ((TextView) list.findViewById(R.id.error_layout).findViewById(R.id.txt_msg)).getText().toString();
    }

    /**
     * The stored "easemob" flag starts false, so the first open signs in with hxname and
     * hxpassword and turns the flag true. After logout the second open sees the flag already true
     * and does not sign in again, so the current user stays null.
     */
    @Test
    public void homeSignsInToChatOnlyWhileTheFlagIsFalse() {
        String me = ChatTest.user("13800000001");
        // commit writes synchronously, so the values are in place before HomeActivity_ reads them.
        ChatTest.prefs().edit().putString("userId", "1").putString("hxname", me)
                .putString("hxpassword", "ease-13800000001").putBoolean("easemob", false).commit();
        Host.open(HomeActivity_.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        assertEquals(me, EMChatManager.getInstance().getCurrentUser());
        assertTrue(ChatTest.prefs().getBoolean("easemob", false));

        EMChatManager.getInstance().logout();
        Host.open(HomeActivity_.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        assertEquals(null, EMChatManager.getInstance().getCurrentUser());
    }

    /**
     * With no conversations, both list types show error_layout, but each type has its own message,
     * and type "2" also has its own title.
     */
    @Test
    public void emptyListsShowTheirEmptyState() {
        ChatTest.signIn(ChatTest.user("me"));
        Activity mine = openList("1");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.error_layout).getVisibility());
        assertEquals("消息还没有到达地球", errorText(mine));

        Activity customers = openList("2");
        assertEquals("客户管理", ChatTest.title(customers));
        assertEquals("还没任何消息哦", errorText(customers));
    }

    /**
     * The message is delivered from a thread other than the main one, and the open list must still
     * drop its empty state.
     */
    @Test
    public void aMessageOnTheChatThreadClearsTheOpenEmptyList() throws Exception {
        String me = ChatTest.user("me");
        ChatTest.signIn(me);
        Activity mine = openList("1");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.error_layout).getVisibility());
        // A one-element array lets the lambda record the throwable, because locals a lambda
        // captures must be effectively final.
        final Throwable[] thrown = new Throwable[1];
        Thread chatThread = new Thread(() -> {
            try {
                EMChatManager.getInstance().receiveMessage(EMMessage.createReceivedTxtMessage(ChatTest.user("shop"), me, "你好"));
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        chatThread.start();
        // join waits until receiveMessage has returned before the main thread settles and reads
        // the views.
        chatThread.join();
        Host.settle(300);
        // An exception thrown on chatThread would not fail the test by itself, so it is checked
        // here.
        assertNull(thrown[0]);
        assertEquals(View.GONE, mine.findViewById(R.id.error_layout).getVisibility());
    }

    /**
     * Once the controller has been destroyed, neither a received message nor the
     * "action_contact_changed" broadcast may change the list. Its error_layout therefore stays
     * VISIBLE.
     */
    @Test
    public void aClosedListNoLongerFollowsContactChanges() {
        String me = ChatTest.user("me");
        ChatTest.signIn(me);
        ActivityController<ChatAllListActivity_> controller = Host.open(ChatAllListActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatAllListActivity_.class).putExtra("type", "1"));
        controller.pause().stop().destroy();
        EMChatManager.getInstance().receiveMessage(EMMessage.createReceivedTxtMessage(ChatTest.user("shop"), me, "你好"));
        // sendBroadcastSync runs any registered receivers before it returns, so the assertion
        // after it needs no settle.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(new Intent("action_contact_changed"));
        // controller.get() still returns the destroyed activity, whose views can be read.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.error_layout).getVisibility());
    }

    /**
     * The buyer's message is received before the shop opens, so the customer list has a
     * conversation and hides error_layout. Host.nextStarted(shop) yields the intent that the
     * customer_layout click started.
     */
    @Test
    public void shopCustomerListOpensAsCustomerManagement() {
        String me = ChatTest.user("merchant");
        ChatTest.signIn(me);
        EMChatManager.getInstance().receiveMessage(EMMessage.createReceivedTxtMessage(ChatTest.user("buyer"), me, "几点关门"));
        Activity shop = Host.open(ShopActivity_.class, new Intent(RuntimeEnvironment.getApplication(), ShopActivity_.class)).get();
        shop.findViewById(R.id.customer_layout).performClick();
        Activity customers = Host.open(ChatAllListActivity_.class, Host.nextStarted(shop)).get();
        assertEquals("客户管理", ChatTest.title(customers));
        assertEquals(View.GONE, customers.findViewById(R.id.error_layout).getVisibility());
    }

    /**
     * No chat user is signed in here, so sending shows a toast beginning "发送失败". Signing in as the
     * peer afterwards and finding no conversations shows the failed message left nothing behind.
     */
    @Test
    public void sendWithoutSignedInChatUserFailsAndKeepsNothing() {
        String peer = ChatTest.user("peer");
        Activity chat = openChat(peer);
        ChatTest.send(chat, "在吗");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送失败"));
        EMChatManager.getInstance().login(peer, "pw", null);
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
    }

    /**
     * The contact row is stored under known lower-cased while the chat is opened with known as
     * given. If known has upper-case letters, the title lookup must still find the row.
     */
    @Test
    public void chatTitleIsNickFromUserDaoElseUserId() {
        ChatTest.signIn(ChatTest.user("me"));
        String known = ChatTest.user("Known");
        EaseUser contact = new EaseUser(known.toLowerCase());
        contact.setNick("物业客服");
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        dao.insert(contact);
        assertEquals("物业客服", ChatTest.title(openChat(known)));

        // update changes the nick of the existing row, and contains confirms the row is still
        // found under the lower-cased id. The reopened chat shows the new nick, so the title is
        // read again on each open.
        contact.setNick("物业客服2");
        dao.update(contact);
        assertTrue(dao.contains(known.toLowerCase()));
        assertEquals("物业客服2", ChatTest.title(openChat(known)));

        // An id with no UserDao row gets the id itself as the title.
        String stranger = ChatTest.user("stranger");
        assertEquals(stranger, ChatTest.title(openChat(stranger)));
    }

    @Test
    public void removedAccountShowsRemovedText() {
        ChatTest.signIn(ChatTest.user("me"));
        // Disconnecting with USER_REMOVED starts an activity from the application, read from the
        // application's shadow. The extra "EMError" is "account_removed", and opening that intent
        // shows the removed-user text.
        EMChatManager.getInstance().disconnect(EMError.USER_REMOVED);
        Intent removed = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("account_removed", removed.getStringExtra("EMError"));
        Activity screen = Host.open(ConnectionConflictActivity_.class, removed).get();
        assertEquals("此用户已被移除", ((TextView) screen.findViewById(R.id.cus_dialog_phone)).getText().toString());
    }
}
