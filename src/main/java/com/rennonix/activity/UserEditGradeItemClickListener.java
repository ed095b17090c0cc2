/*
 * Adds a tapped grade label to the grade screen's selection, but only when the label reports no
 * selected position and fewer than five labels are chosen.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.EditUserLabel;

import java.util.List;

final class UserEditGradeItemClickListener implements AdapterView.OnItemClickListener
{
    final UserEditGradeActivity activity;
    private List<EditUserLabel> labels;

    public UserEditGradeItemClickListener(UserEditGradeActivity activity, List labels)
    {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
                                  long l)
    {
        // The size check ignores positions past the end of the label list, and a null list ignores
        // every tap.
        if (labels != null && labels.size() > i)
        {
            EditUserLabel label = labels.get(i);
            // At most five labels can be selected
            if (label.getSelectedPos() < 0 && activity.selectedLabels.size() < 5)
                activity.selectLabel(label);
        }
    }
}
