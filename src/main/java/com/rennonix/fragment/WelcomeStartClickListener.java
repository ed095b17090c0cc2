/*
 * Click handler on the welcome screen that stores isLoader = true in the private config
 * preferences. It then starts LandingActivity and finishes the current activity so that back does
 * not return here.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.rennonix.activity.LandingActivity;

final class WelcomeStartClickListener implements View.OnClickListener {

    WelcomeStartClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isLoader", true);
        // commit writes synchronously, so the flag is saved before the next activity starts.
        editor.commit();
        Intent intent = new Intent(fragment.getActivity(), LandingActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }

    private final WelcomeFragment fragment;

}
