/*
 * Receives the reply to an about-me image upload. Both outcomes dismiss the activity's progress
 * dialog. On success it also dismisses the dialog it was given and parses the body as a Result.
 * Only for code 0 does it parse the info field as an AboutImage, append it to the about-me images
 * and ask the activity to show it.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.AboutImage;
import com.rennonix.model.Result;
import com.rennonix.view.LoadingDialog;

import cz.msebera.android.httpclient.Header;

/**
 * 个人简介 图片上传反馈
 * 
 */
final class EditAboutMeUploadResponseHandler extends AsyncHttpResponseHandler {
  final MyWeiXiaoEditAboutMeActivity activity;
  private final LoadingDialog progressDialog;

  EditAboutMeUploadResponseHandler(MyWeiXiaoEditAboutMeActivity activity, LoadingDialog dialog) {
    super();
    this.activity = activity;
    this.progressDialog = dialog;
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    error.printStackTrace();
    this.activity.progressDialog.dismiss();
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, byte[] data) {
    this.activity.progressDialog.dismiss();

    try {
      this.progressDialog.dismiss();

      Result result = JSON.parseObject(new String(data), Result.class);
      // Any non-zero code returns quietly: the image is neither added nor shown, and no message
      // appears.
      if (Integer.parseInt(result.getRes()) != 0) {
        return;
      }

      AboutImage image = JSON.parseObject(result.getInfo(), AboutImage.class);
      this.activity.aboutMe.getImages().add(image);
      this.activity.addImage(image);
      return;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
