/*
 * Closes itself right after creation without setting a layout; initViews and initData do nothing.
 */
package com.rennonix.activity;

import android.os.Bundle;

public class ExitActivity extends BaseActivity {

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
