/*
 * Completes a subject save once the server answers. A non-zero res shows the server message and
 * leaves the screen open. Zero updates the in-memory user, persists the joined subjects, returns
 * the list of names under "subject2" and closes the screen.
 */
package com.rennonix.activity;

import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class UserEditSubjectSaveCallback implements ResultCallback
{
    final UserEditSubjectClickListener clickListener;
    private final StringBuilder joinedLabels;
    private final List labelList;

    UserEditSubjectSaveCallback(UserEditSubjectClickListener clickListener, StringBuilder builder, List list)
    {
        this.clickListener = clickListener;
        joinedLabels = builder;
        labelList = list;
    }

    @Override
    public final void onResult(Result result)
    {
        // A missing or non-numeric res makes Integer.parseInt throw NumberFormatException before
        // either branch runs.
        int i = Integer.parseInt(result.getRes());
        if (i != 0)
        {
            clickListener.activity.showMessageDialog(result.getMsg());
            return;
        }
        SharedPreferences.Editor editor = clickListener.activity.getSharedPreferences("user", 0).edit();
        clickListener.activity.user.setSubject2(joinedLabels.toString());
        // The value is encrypted with DesCipher, keyed by Md5Util.md5 of "user", in the private
        // "user" preferences file; commit writes it synchronously before the screen finishes.
        editor.putString("subject2", DesCipher.encrypt(Md5Util.md5("user"), joinedLabels.toString()));
        editor.commit();
        Intent intent = new Intent();
        intent.putStringArrayListExtra("subject2", (ArrayList)labelList);
        clickListener.activity.setResult(-1, intent);
        clickListener.activity.finish();
    }
}
