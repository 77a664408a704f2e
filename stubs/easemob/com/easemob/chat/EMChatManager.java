/*
 * Stand-in for the Easemob chat SDK (not served here). It plays the chat server and sign-in service
 * in memory, inside the app's process:
 *  - login records the user it is given (a user name and a password must be given) and reports
 *    success; logout forgets it;
 *  - every user has their own conversations (one per peer), kept in memory for the life of the
 *    process; sending a text message appends it to the sender's conversation and delivers an
 *    unread copy into the recipient's conversation with the sender;
 *  - receiveMessage is the server's push of a message to a user; the signed-in user's listeners
 *    get EventNewMessage, a signed-out user gets EventOfflineMessage at the next login;
 *  - disconnect is the server closing the signed-in user's connection (account signed in on
 *    another device, or removed); the connection listeners get onDisconnected with the EMError code.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {

    /** Error codes the stand-in reports through EMCallBack.onError. */
    public static final int ERROR_INVALID_USER_NAME = 101;
    public static final int ERROR_INVALID_PASSWORD = 102;
    public static final int ERROR_NOT_LOGGED_IN = 201;
    public static final int ERROR_INVALID_RECIPIENT = 202;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private String currentUser;
    /** owner user name -> (peer -> conversation), in the order the conversations were created. */
    private final Map<String, Map<String, EMConversation>> conversations =
            new HashMap<String, Map<String, EMConversation>>();
    /** owner -> peers whose conversation was deleted from the list but whose messages were kept. */
    private final Map<String, Set<String>> hidden = new HashMap<String, Set<String>>();
    /** owner -> number of messages that arrived while the owner was signed out. */
    private final Map<String, Integer> offline = new HashMap<String, Integer>();
    /** listener -> the events it asked for. */
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> listeners =
            new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Signs {@code username} in. An empty user name or password is refused through onError;
     * otherwise the user becomes the current user and onSuccess is called (on the caller's thread).
     */
    public void login(String username, String password, EMCallBack callback) {
        // In the real SDK, login checks the name and password with the chat server and answers
        // asynchronously on a background thread; this stub accepts any non-blank name with any
        // non-empty password and calls back before returning.
        if (username == null || username.trim().isEmpty()) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_USER_NAME, "user name is empty");
            }
            return;
        }
        if (password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_PASSWORD, "password is empty");
            }
            return;
        }
        Integer waiting;
        synchronized (this) {
            currentUser = username;
            waiting = offline.remove(username);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (waiting != null && waiting > 0) {
            fire(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, waiting));
        }
    }

    /** Signs the current user out; their conversations stay stored for their next login. */
    public synchronized void logout() {
        currentUser = null;
    }

    /** The signed-in user's name, or null when nobody is signed in. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The signed-in user's conversation with {@code username} (created empty when new). */
    public EMConversation getConversation(String username) {
        return getConversationByType(username, EMConversation.EMConversationType.Chat);
    }

    /**
     * The signed-in user's conversation with {@code username}; a new one gets the given type. When
     * nobody is signed in, an empty conversation that is not stored is returned.
     */
    public synchronized EMConversation getConversationByType(String username,
            EMConversation.EMConversationType type) {
        if (currentUser == null) {
            return new EMConversation(username, type);
        }
        return conversationOf(currentUser, username, type);
    }

    /**
     * The signed-in user's listed conversations (those with messages that were not deleted), keyed
     * by peer. Empty when nobody is signed in. The map is a copy.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<String, EMConversation>();
        if (currentUser == null) {
            return result;
        }
        Map<String, EMConversation> own = conversations.get(currentUser);
        if (own == null) {
            return result;
        }
        Set<String> hiddenPeers = hidden.get(currentUser);
        for (Map.Entry<String, EMConversation> entry : own.entrySet()) {
            if (entry.getValue().getMsgCount() > 0
                    && (hiddenPeers == null || !hiddenPeers.contains(entry.getKey()))) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** Unread messages over all the signed-in user's listed conversations. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Removes the conversation with {@code username} from the signed-in user's list. With
     * {@code deleteMessages} its messages are dropped too; without, they are kept and the
     * conversation comes back to the list with its next message. Returns false when there was no
     * such conversation.
     */
    public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        synchronized (this) {
            if (currentUser == null) {
                return false;
            }
            Map<String, EMConversation> own = conversations.get(currentUser);
            if (own == null || !own.containsKey(username)) {
                return false;
            }
            if (deleteMessages) {
                own.remove(username);
                Set<String> hiddenPeers = hidden.get(currentUser);
                if (hiddenPeers != null) {
                    hiddenPeers.remove(username);
                }
            } else {
                Set<String> hiddenPeers = hidden.get(currentUser);
                if (hiddenPeers == null) {
                    hiddenPeers = new HashSet<String>();
                    hidden.put(currentUser, hiddenPeers);
                }
                hiddenPeers.add(username);
            }
        }
        fire(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, username));
        return true;
    }

    /**
     * Sends a message from the signed-in user: it is appended to their conversation with the
     * recipient (message.getTo()) and, for a one-to-one chat with another user, an unread copy is
     * delivered to the recipient's conversation with the sender. Reports through the callback.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        // The real SDK sends the message over the network and calls onSuccess or onError later on
        // another thread; this stub only stores it in memory and runs the callback synchronously,
        // before the list-change and new-message events.
        boolean listChanged;
        EMMessage delivered = null;
        String deliveredTo = null;
        synchronized (this) {
            if (currentUser == null) {
                if (callback != null) {
                    callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
                }
                return;
            }
            String to = message.getTo();
            if (to == null || to.isEmpty()) {
                if (callback != null) {
                    callback.onError(ERROR_INVALID_RECIPIENT, "no recipient");
                }
                return;
            }
            message.setFrom(currentUser);
            EMConversation conversation =
                    conversationOf(currentUser, to, EMConversation.EMConversationType.Chat);
            listChanged = append(currentUser, conversation, message);
            if (conversation.getType() == EMConversation.EMConversationType.Chat
                    && !to.equals(currentUser)) {
                delivered = message.toReceivedCopy();
                deliveredTo = to;
                store(delivered);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (listChanged) {
            fire(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, message.getTo()));
        }
        if (deliveredTo != null && deliveredTo.equals(getCurrentUser())) {
            fire(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, delivered));
        }
    }

    /**
     * The chat server's push of a message to its recipient (message.getTo()), e.g. one made with
     * EMMessage.createReceivedTxtMessage. It is stored unread in the recipient's conversation with
     * the sender. When the recipient is signed in, listeners get EventNewMessage; otherwise it is
     * counted for EventOfflineMessage at the recipient's next login.
     */
    public void receiveMessage(EMMessage message) {
        EMMessage received = message.direct() == EMMessage.Direct.RECEIVE ? message : message.toReceivedCopy();
        boolean forCurrent;
        synchronized (this) {
            store(received);
            forCurrent = received.getTo() != null && received.getTo().equals(currentUser);
        }
        if (forCurrent) {
            fire(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, received));
        }
    }

    /** Registers a listener for the given events (all events when the array is null or empty). */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        Set<EMNotifierEvent.Event> wanted = EnumSet.allOf(EMNotifierEvent.Event.class);
        if (events != null && events.length > 0) {
            wanted = EnumSet.copyOf(Arrays.asList(events));
        }
        listeners.put(listener, wanted);
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    /** Registers a listener told when the server closes the connection (see disconnect). */
    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * The chat server closes the signed-in user's connection, e.g. with EMError.CONNECTION_CONFLICT
     * (the account signed in on another device) or EMError.USER_REMOVED. Each connection listener
     * gets onDisconnected(error) on the caller's thread. The user stays the current user until the
     * app calls logout. Nothing happens when nobody is signed in.
     */
    public void disconnect(int error) {
        List<EMConnectionListener> targets;
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            targets = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        for (EMConnectionListener listener : targets) {
            listener.onDisconnected(error);
        }
    }

    /** Drops the connection listeners: EMChat.init starts the SDK afresh (a new start of the app). */
    synchronized void clearConnectionListeners() {
        connectionListeners.clear();
    }

    // ---- internals ----

    /** Stores a received message in its recipient's conversation; counts it offline if signed out. */
    private void store(EMMessage received) {
        String owner = received.getTo();
        if (owner == null) {
            return;
        }
        EMConversation conversation =
                conversationOf(owner, received.getFrom(), EMConversation.EMConversationType.Chat);
        append(owner, conversation, received);
        if (!owner.equals(currentUser)) {
            Integer count = offline.get(owner);
            offline.put(owner, count == null ? 1 : count + 1);
        }
    }

    /** Adds the message and puts the conversation back on the list; true when it was not listed. */
    private boolean append(String owner, EMConversation conversation, EMMessage message) {
        Set<String> hiddenPeers = hidden.get(owner);
        boolean wasHidden = hiddenPeers != null && hiddenPeers.remove(conversation.getUserName());
        boolean wasEmpty = conversation.getMsgCount() == 0;
        conversation.addMessage(message);
        return wasHidden || wasEmpty;
    }

    private EMConversation conversationOf(String owner, String peer, EMConversation.EMConversationType type) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<String, EMConversation>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer, type);
            own.put(peer, conversation);
        }
        return conversation;
    }

    private void fire(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : listeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : Collections.unmodifiableList(targets)) {
            listener.onEvent(event);
        }
    }
}
