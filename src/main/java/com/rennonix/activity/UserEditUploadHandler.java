/*
 * Handles the response to a profile image upload, where imageType selects which user field the
 * returned URL updates. The loading dialog is dismissed first on both success and failure. On res
 * 0 the URL is stored on activity.user, encrypted with DesCipher into preferences, and shown; the
 * icon also replaces gallery entry 0, and the two card types mark their review as pending. Any
 * exception while parsing or applying the reply is logged and swallowed.
 */
package com.rennonix.activity;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.model.AboutImage;
import com.rennonix.model.Result;
import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import com.rennonix.view.LoadingDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONObject;

final class UserEditUploadHandler extends AsyncHttpResponseHandler {
    final UserEditActivity activity;
    private final LoadingDialog dialog;
    private final File file;
    private final int imageType;

    UserEditUploadHandler(UserEditActivity activity, LoadingDialog dialog, int imageType, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.imageType = imageType;
        this.file = file;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure the user sees a toast and the local file is left in place.
        this.dialog.dismiss();
        Toast.makeText(this.activity, "上传失败", Toast.LENGTH_SHORT).show();
        error.printStackTrace();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.dialog.dismiss();
        try {
            String json = new String(responseBody);
            Log.i("weixiao", json);
            Result result = JSON.parseObject(json, Result.class);
            // A non-zero res is dropped with no message beyond the dialog already dismissed.
            if (Integer.parseInt(result.getRes()) == 0) {
                String info = result.getInfo();
                JSONObject jsonObject = new JSONObject(info);
                switch (this.imageType) {
                    case 1:
                        String imageUrl = jsonObject.getString("icon");
                        // All four cases encrypt with a key from Md5Util.md5 of the same fixed
                        // string.
                        String key = Md5Util.md5("user");
                        this.activity.user.setIcon(imageUrl);
                        this.activity.prefsEditor.putString("icon", DesCipher.encrypt(key, imageUrl));
                        this.activity.prefsEditor.commit();
                        // The icon entry is swapped at index 0 with imgIndex "-1", keeping the
                        // rest of the gallery in place; UserEditAddImageHandler's replace loop
                        // starts at index 1 and never touches it.
                        this.activity.aboutImages.remove(0);
                        this.activity.aboutImages.add(0, new AboutImage(imageUrl, "-1"));
                        this.activity.imageAdapter.notifyDataSetChanged();
                        this.file.delete();
                        return;
                    case 9:
                        imageUrl = jsonObject.getString("idCardURL");
                        this.activity.user.setIdCardURL(imageUrl);
                        this.activity.prefsEditor.putString("idCardURL", DesCipher.encrypt(Md5Util.md5("user"), imageUrl));
                        this.activity.prefsEditor.commit();
                        // Clearing the padding lets the card image take the whole view before
                        // ImageLoader displays it.
                        this.activity.imgIdCard.setPadding(0, 0, 0, 0);
                        ImageLoader.getInstance().displayImage(imageUrl, this.activity.imgIdCard);
                        // The ID-card and teacher-card cases keep the local file, while the icon
                        // and background cases delete it after use.
                        UserEditActivity.markIdCardPending(this.activity);
                        return;
                    case 10:
                        Log.i("weixiao", new StringBuilder("教师证").append((String) null).toString());
                        String teacher = jsonObject.getString("teacherIdCardURL");
                        this.activity.user.setTeacherIdCardURL(teacher);
                        this.activity.prefsEditor.putString("teacherIdCardURL", DesCipher.encrypt(Md5Util.md5("user"), teacher));
                        this.activity.prefsEditor.commit();
                        this.activity.imgTeacherCard.setPadding(0, 0, 0, 0);
                        ImageLoader.getInstance().displayImage(teacher, this.activity.imgTeacherCard);
                        UserEditActivity.markTeacherCardPending(this.activity);
                        return;
                    case 13:
                        // The background case updates imgBackground without touching the gallery
                        // list.
                        String backgroundImg = jsonObject.getString("backgroundImg");
                        this.activity.user.setBackgroundImg(backgroundImg);
                        this.activity.prefsEditor.putString("backgroundImg", DesCipher.encrypt(Md5Util.md5("user"), backgroundImg));
                        this.activity.prefsEditor.commit();
                        ImageLoader.getInstance().displayImage(backgroundImg, this.activity.imgBackground);
                        this.file.delete();
                        return;
                    // Any other imageType ignores a successful reply.
                    default:
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
