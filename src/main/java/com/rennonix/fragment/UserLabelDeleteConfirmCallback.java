/*
 * Callback for the delete confirmation dialog. On a choice of 2, it removes the label fragment and
 * sends its type and label to the fragment's handler. It closes the dialog for every choice.
 */
package com.rennonix.fragment;

import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.rennonix.callbacks.IntCallback;

final class UserLabelDeleteConfirmCallback implements IntCallback {

    UserLabelDeleteConfirmCallback(UserLabelDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int result) {
        if (result == 2) {
            FragmentTransaction fragmentTransaction = listener.fragment.getActivity().getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.remove(listener.fragment);
            // commit is used rather than commitAllowingStateLoss, so it throws if the activity has
            // already saved its state.
            fragmentTransaction.commit();
            Message message = Message.obtain();
            message.what = listener.fragment.type;
            message.obj = listener.fragment.label;
            listener.fragment.handler.sendMessage(message);
        }
        listener.fragment.labelDialog.dialog.dismiss();
    }

    private final UserLabelDeleteClickListener listener;

}
