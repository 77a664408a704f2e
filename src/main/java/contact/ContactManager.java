/*
 * Starts the user service once and forwards contact lookups to it, one at a time. queryContacts
 * sets the querying flag and passes the request to ParseUserService inside a ContactQueryCallback,
 * which clears the flag on success or error. init must run before setAllActive, which walks the
 * list that init creates.
 */
package contact;

import android.content.Context;

import com.easemob.EMValueCallBack;
import com.easemob.easeui.domain.EaseUser;
import com.telnelix.yucitest.listener.ContactListener;

import java.util.ArrayList;
import java.util.List;

public class ContactManager {

    // 初始化标记
    private boolean initialized = false;

    protected Context context = null;

    private List<ContactListener> contacts;

    public synchronized boolean init(Context context) {
        if (!initialized) {
            ParseUserService.getInstance().init(context);
            contacts = new ArrayList<ContactListener>();
            initialized = true;
        }

        return true;
    }

    boolean querying = false;
    /**
     * A call made while a lookup is still in flight is dropped, and its callback never runs.
     */
    public void queryContacts(List<String> names, final EMValueCallBack<List<EaseUser>> callback) {
        if (!querying) {
            querying = true;
            ParseUserService.getInstance().queryUsers(names, new ContactQueryCallback(this, callback));
        }
    }

    /**
     * 通知所有监听者当前的活动状态
     * @param isActive
     */
    public void setAllActive(boolean isActive) {
        for (ContactListener item : contacts) {
            item.setActive(isActive);
        }
    }
}
