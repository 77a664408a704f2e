/*
 * Eagerly created singleton that sets up Parse and fetches rows of the hxuser class whose username
 * is in a given list. init must run before queryUsers. When the background find finishes,
 * ParseUserCallback converts the rows and reports through the caller's callback.
 */
package contact;

import android.content.Context;

import com.easemob.EMValueCallBack;
import com.easemob.easeui.domain.EaseUser;
import com.parse.Parse;
import com.parse.ParseQuery;

import java.util.List;

public class ParseUserService {

    private final static String TAG = ParseUserService.class.getSimpleName();

    private Context context;

    private static ParseUserService instance = new ParseUserService();

    private ParseUserService() {
    }

    public static ParseUserService getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // The local datastore is enabled before Parse.initialize, which the Parse SDK requires.
        Parse.enableLocalDatastore(this.context);
        Parse.initialize(context, "", "");
    }

    /**
     * 从服务器上拉取联系人
     */
    public void queryUsers(List<String> names, EMValueCallBack<List<EaseUser>> callBack) {
        ParseQuery query = ParseQuery.getQuery("hxuser");
        query.whereContainedIn("username", names);
        query.findInBackground(new ParseUserCallback(this, callBack));
    }

}
