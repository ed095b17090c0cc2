/*
 * Applies ShareArticleActivity's background results on the handler's thread. Message 0, posted by
 * ShareArticleIconRunnable, shows the share target's icon: a single URL in imageView when
 * shareType is 1, otherwise a list of URLs laid out in bottomLayout by ImageGridLayout. Message 1,
 * sent by ShareArticleLoadRunnable, refreshes the article list adapter.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.util.ImageGridLayout;

import java.util.List;

final class ShareArticleHandler extends Handler {

    final ShareArticleActivity activity;

    ShareArticleHandler(ShareArticleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                if (activity.shareType == 1) {
                    String iconUrl = (String) message.obj;
                    ImageLoader.getInstance().displayImage(iconUrl, activity.imageView);
                } else {
                    // The obj type depends on shareType and must match what the icon runnable put
                    // in; a null or empty list leaves bottomLayout untouched.
                    List<String> imageUrls = (List<String>) message.obj;
                    if (imageUrls != null) {
                        if (imageUrls.size() != 0) {
                            ImageGridLayout.fillImageGrid(activity.bottomLayout, imageUrls, activity);
                        }
                    }
                }
                break;
            case 1:
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
