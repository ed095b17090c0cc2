/*
 * Handles the reply to a photo delete request: closes the loading dialog and, when the result code
 * is 0, reports the image index to the fragment's callback and removes the fragment.
 */
package com.rennonix.fragment;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class AboutEditPhotoDeleteCallback implements ResultCallback {

    AboutEditPhotoDeleteCallback(AboutEditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Result result) {
        fragment.loadingDialog.dismiss();
        // getRes must hold a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise.
        int res = Integer.parseInt(result.getRes());
        if (res == 0) {
            fragment.callback.onResult(Integer.parseInt(fragment.aboutImage.getImgIndex()));
            fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    private final AboutEditPhotoFragment fragment;

}
