/*
 * Shows one personality label with a delete icon. The label, handler and type come from the
 * three-argument constructor. A label longer than 13 characters is cut and given "...", and the
 * delete icon is wired to UserLabelDeleteClickListener.
 */
package com.rennonix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.view.ChoiceDialog;

// 用户资料个性标签模块
@SuppressLint("ValidFragment")
public class UserLabelFragment extends Fragment {

    private View rootView;

    @SuppressLint("ValidFragment")
    public UserLabelFragment(String label, Handler handler, int type) {
        super();
        this.label = label;
        this.handler = handler;
        this.type = type;
    }

    /**
     * Leaves label, handler and type at null, null and 0, so onCreateView shows an empty title.
     */
    public UserLabelFragment() {
    }

    private TextView nameView;

    private ImageView deleteView;

    ChoiceDialog labelDialog;

    String label;

    Handler handler;

    public final String getLabel() {
        return this.label;
    }

    int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_label, container, false);
        nameView = (TextView) rootView.findViewById(R.id.title);
        deleteView = (ImageView) rootView.findViewById(R.id.delete);
        // A 20-character label becomes its first 13 characters plus "...", 16 characters in all.
        // Labels of 13 characters or fewer are shown whole.
        if (label != null && label.length() > 13) {
            String lebel1 = label.substring(0, 13);
            nameView.setText(lebel1 + "...");
        } else {
            nameView.setText(label);
        }

        // A new ChoiceDialog is built each time the view is created.
        labelDialog = new ChoiceDialog(getActivity());
        deleteView.setOnClickListener(new UserLabelDeleteClickListener(this));
        return rootView;
    }

}
