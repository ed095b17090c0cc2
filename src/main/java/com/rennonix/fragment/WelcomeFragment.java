/*
 * Shows one page of the welcome guide. setImageRes must be called before onCreateView, because the
 * resource is read there. imageRes defaults to 0, which leaves the image empty.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.rennonix.R;

public class WelcomeFragment extends Fragment {

    private int imageRes;

    private View rootView;

    private ImageView imageView;

    private Button button;

    public final void setImageRes(int resId) {
        imageRes = resId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        imageView.setImageResource(imageRes);

        // Only the last page (guide04) wires the submit button. On other pages it gets no listener.
        if (R.drawable.guide04 == imageRes) {
            // button is looked up only here, so it stays null on every other page.
            button = (Button) rootView.findViewById(R.id.submit);
            button.setOnClickListener(new WelcomeStartClickListener(this));
        }

        return rootView;
    }

}
