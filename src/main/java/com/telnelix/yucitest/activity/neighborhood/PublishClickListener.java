/*
 * When the publish button is tapped, checks that title and content are filled in, collects them
 * with the category id and stored user id, and sends a multipart request to the post-creation
 * endpoint. With chosen photos, each path becomes a file part and PublishWithImagesCallback
 * handles the reply; otherwise PublishCallback does.
 */
package com.telnelix.yucitest.activity.neighborhood;

import android.util.Pair;
import android.view.View;

import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;
import com.telnelix.yucitest.util.StringUtils;

import java.io.File;
import java.util.HashMap;

class PublishClickListener implements View.OnClickListener{
    final PostPublishActivity activity;

    PublishClickListener(PostPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String title = activity.titleEdit.getText().toString();
        String content = activity.contentEdit.getText().toString();
        // Both fields must be non-empty according to StringUtils.isEmpty; if either fails, a toast
        // is shown and nothing is sent.
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(content)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("invitationTitle", title);
            params.put("invitationContent", content);
            params.put("invitationCateId", activity.cateId);
            // The user id is read when the button is tapped and defaults to an empty string.
            params.put("userId", activity.preferences.getString("userId", ""));

            if (activity.selectedPhotos != null && activity. selectedPhotos.size() != 0) {
                // One Pair per photo, all under the same part name "pictureFiles"; for example,
                // three paths give three parts.
                Pair[] files = new Pair[activity.selectedPhotos.size()];
                for (int i = 0; i < activity.selectedPhotos.size(); i++) {
                    files[i] = new Pair<String, File>("pictureFiles", new File(activity.selectedPhotos.get(i)));
                }
                new RequestBuilder()
                        .setUrl("http://api.portal.example/sd/vapp/restapi/social/invitation/createInvitation")
                        .setParams(params)
                        .setFiles(files)
                        .enqueueMultipart(new PublishWithImagesCallback(this), activity);

            } else {
                new RequestBuilder()
                        .setUrl("http://api.portal.example/sd/vapp/restapi/social/invitation/createInvitation")
                        .setParams(params)
                        .enqueueMultipart(new PublishCallback(this), activity);
            }
        } else {
            activity.postToast("标题或内容不能为空");
        }

    }
}
