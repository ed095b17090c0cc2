/*
 * Receives the upload response for one profile gallery image, either adding it or replacing an
 * existing one, then refreshes the gallery adapter and deletes the local file. Only a res of 0
 * changes anything; a transport failure just logs, leaving the list and the file untouched.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.AboutImage;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

import java.io.File;

final class UserEditAddImageHandler extends AsyncHttpResponseHandler {
    final UserEditActivity activity;
    private final int mode;
    private final File file;

    UserEditAddImageHandler(UserEditActivity activity, int mode, File file) {
        this.activity = activity;
        this.mode = mode;
        this.file = file;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        error.printStackTrace();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        Result result = JSON.parseObject(json, Result.class);
        if (Integer.parseInt(result.getRes()) == 0) {
            AboutImage image = JSON.parseObject(result.getInfo(), AboutImage.class);
            int index = Integer.parseInt(image.getImgIndex());
            // Mode 1 inserts before the current last entry and drops the last entry once the list
            // exceeds five; for example five entries become six, then five again.
            if (this.mode == 1) {
                this.activity.aboutImages.add(this.activity.aboutImages.size() - 1, image);
                if (this.activity.aboutImages.size() > 5) {
                    this.activity.aboutImages.remove(this.activity.aboutImages.size() - 1);
                }
            } else {
                // Other modes replace every entry from index 1 whose imgIndex equals the new one;
                // index 0 is never compared.
                int i = 1;
                while (i < this.activity.aboutImages.size()) {
                    if (Integer.parseInt(this.activity.aboutImages.get(i).getImgIndex()) == index) {
                        this.activity.aboutImages.remove(i);
                        this.activity.aboutImages.add(i, image);
                    }
                    i++;
                }
            }
            this.activity.imageAdapter.notifyDataSetChanged();
            this.file.delete();
        }
    }
}
