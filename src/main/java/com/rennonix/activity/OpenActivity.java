/*
 * Start screen that sends a version check request and, after two seconds, runs one of two timer
 * tasks depending on a stored boolean flag.
 */
package com.rennonix.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.rennonix.R;
import com.rennonix.util.UpdateChecker;
import com.rennonix.util.VersionResultHandler;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Timer;

public class OpenActivity extends BaseActivity {
    private SharedPreferences preferences;

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        UpdateChecker checker = new UpdateChecker(this);
        HashMap<String, String> map = new HashMap<>();
        VolleyRequests.sendRequest(checker.context, "https://h5.yiyouweixiao.com/index.php/App/RequestInterface/send/taskid/UQ100", map, new VersionResultHandler(checker));
        this.preferences = getSharedPreferences("config", 0);
        // The flag comes from the private config preferences and defaults to false, so with
        // nothing stored the welcome task is scheduled.
        boolean isLoader = this.preferences.getBoolean("isLoader", false);
        // java.util.Timer runs the scheduled task on its own background thread, not on the UI
        // thread.
        Timer t = new Timer();
        if (isLoader) {
            t.schedule(new OpenLandingTask(this), 2000);
        } else {
            t.schedule(new OpenWelcomeTask(this), 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, hence this
        // order.
        requestWindowFeature(1);
        setContentView(R.layout.activity_open_loader);
        super.onCreate(savedInstanceState);
    }
}
