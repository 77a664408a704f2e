/*
 * Sits between the user service and the caller of ContactManager.queryContacts. On success or
 * error it clears the manager's querying flag, then forwards the users or the error to the
 * caller's callback.
 */
package contact;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.easeui.domain.EaseUser;

import java.util.List;

class ContactQueryCallback implements EMValueCallBack {
    final ContactManager owner;
    final EMValueCallBack callback;

    ContactQueryCallback(ContactManager owner, EMValueCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object result) {
        deliverUsers((List<EaseUser>) result);
    }

    public void deliverUsers(List<EaseUser> users) {
        // The flag is cleared before delivery so the caller can start another lookup from inside
        // its own callback.
        owner.querying = false;

        final List<EaseUser> contacts = users;
        // Results are dropped when the chat client is not logged in or no callback was given.
        if (EMChat.getInstance().isLoggedIn() && callback != null) {
            callback.onSuccess(contacts);
        }
    }

    @Override
    public void onError(int code, String error) {
        owner.querying = false;
        if (callback != null) {
            callback.onError(code, error);
        }
    }
}
