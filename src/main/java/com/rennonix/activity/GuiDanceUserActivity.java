/*
 * Shows two guide images, both handled by one GuiDanceUserClickListener built with this activity.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.listener.ClickHandler;

public class GuiDanceUserActivity extends BaseActivity {

    private ImageView secondImage, firstImage;
    private ClickHandler clickListener = new GuiDanceUserClickListener(this,this);
    @Override
    public final void initViews() {
        // initViews looks up the two images by id, and initData attaches the shared listener to
        // each.
        firstImage = (ImageView) findViewById(R.id.guilance_user_first);
        secondImage = (ImageView) findViewById(R.id.guilance_user_second);
    }
    @Override
    public final void initData() {
        firstImage.setOnClickListener(clickListener);
        secondImage.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guidanceuser);
        super.onCreate(savedInstanceState);
    }

    
}
