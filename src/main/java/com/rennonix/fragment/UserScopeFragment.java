/*
 * Shows one scope entry with a delete icon. The label and a StringIntCallback come from the
 * constructor. A label longer than 13 characters is shortened and given "...", and the delete
 * click is handled by a UserScopeClickListener built in onStart.
 */
package com.rennonix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.StringIntCallback;
import com.rennonix.listener.ClickHandler;

@SuppressLint("ValidFragment")
public class UserScopeFragment extends Fragment {

    private View rootView;

    private TextView nameView;

    private ImageView deleteView;

    String label;

    StringIntCallback scopeData;

    @SuppressLint("ValidFragment")
    public UserScopeFragment(String label, StringIntCallback scopeData) {
        super();
        this.label = label;
        this.scopeData = scopeData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_scope, container,
                false);

        nameView = (TextView) rootView.findViewById(R.id.user_scope_name);
        deleteView = (ImageView) rootView.findViewById(R.id.user_scope_delete);

        // label must be non-null here, because length() is called without a check.
        if (label.length() > 13) {
            String lebel1 = label.substring(0, 13);
            nameView.setText(lebel1 + "...");
        } else {
            nameView.setText(label);
        }

        return rootView;
    }

    private ClickHandler listener;

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateView, so deleteView is already set. Each start replaces the
        // listener with a new one bound to the current activity.
        listener = new UserScopeClickListener(this, getActivity());
        deleteView.setOnClickListener(listener);
    }
}
