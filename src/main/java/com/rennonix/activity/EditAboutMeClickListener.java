/*
 * Handles clicks in the about-me editor. Back closes the screen, and the add-photo view opens the
 * activity's photo picker. The text button posts the trimmed description with the user id and uuid
 * to the server, and EditAboutMeSendCallback then closes the screen or shows the error.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class EditAboutMeClickListener extends ClickHandler {
  final MyWeiXiaoEditAboutMeActivity activity;

  EditAboutMeClickListener(MyWeiXiaoEditAboutMeActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.back:
        this.activity.finish();
        break;
      case R.id.iv_edit_about_add_photo:
        this.activity.photoPicker.show(1);
        break;
      case R.id.common_text_btn:
        Map params = new HashMap();
        params.put("userid", activity.userId);
        params.put("uuid", activity.userUuid);
        params.put("datatype", "1");
        // The text is trimmed before sending, so a field holding only spaces is sent as an empty
        // string, together with datatype "1".
        params.put("text", this.activity.descEditText.getText().toString().trim());
        VolleyRequests.sendRequest(this.activity, 
            "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU004", 
            params, new EditAboutMeSendCallback(this));
        break;
      default:
        break;
    }
  }
}
