/*
 * Turns the rows returned by a Parse query into EaseUser objects and hands them to the wrapped
 * callback. Each row's username, avatar file URL and nickname fill one user, and EaseCommonUtils
 * sets its initial letter. A null result list means the query failed, so the exception's code and
 * message go to onError instead.
 */
package contact;

import com.easemob.EMValueCallBack;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

class ParseUserCallback implements FindCallback<ParseObject> {
    final ParseUserService owner;
    final EMValueCallBack callback;

    ParseUserCallback(ParseUserService owner, EMValueCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void done(List<ParseObject> objectList, ParseException e) {
        if (objectList != null) {
            List<EaseUser> contacts = new ArrayList<EaseUser>();
            for (ParseObject item : objectList) {
                EaseUser user = new EaseUser(item.getString("username"));
                ParseFile avatar = item.getParseFile("avatar");
                // Rows without an avatar file leave the user's avatar unset.
                if (avatar != null) {
                    user.setAvatar(avatar.getUrl());
                }
                user.setNick(item.getString("nickname"));
                EaseCommonUtils.setUserInitialLetter(user);
                contacts.add(user);
            }
            callback.onSuccess(contacts);
        } else {
            callback.onError(e.getCode(), e.getMessage());
        }
    }
}
