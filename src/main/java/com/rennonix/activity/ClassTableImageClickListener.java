/*
 * Opens the full image screen for a tapped thumbnail, passing the image url together with the
 * thumbnail's position and size on screen.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

final class ClassTableImageClickListener implements android.view.View.OnClickListener {
    final ClassTableDetailActivity activity;
    private final String url;
    private final ImageView imageView;

    ClassTableImageClickListener(ClassTableDetailActivity
            classtabledetailactivity, String s, ImageView imageview) {
        activity = classtabledetailactivity;
        url = s;
        imageView = imageview;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity,
                ClassTableSpaceImageDetailActivity.class);
        intent.putExtra("url", url);
        int ai[] = new int[2];
        // getLocationOnScreen fills the array with x then y in screen pixels. A view that has not
        // been laid out yet reports a width and height of 0.
        imageView.getLocationOnScreen(ai);
        intent.putExtra("locationX", ai[0]);
        intent.putExtra("locationY", ai[1]);
        intent.putExtra("width", imageView.getWidth());
        intent.putExtra("height", imageView.getHeight());
        activity.startActivity(intent);
        // overridePendingTransition(0, 0) turns off the default window animation for this start.
        activity.overridePendingTransition(0, 0);
    }
}
