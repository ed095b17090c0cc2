/*
 * Posts a value chosen in a two-slot number picker, building the number's text from the prefix and
 * suffix slots.
 */
package com.rennonix.activity;

import java.util.HashMap;

import com.rennonix.listener.SlotChangeListener;

final class UserEditPickerListener implements SlotChangeListener {
    final UserEditActivity activity;

    UserEditPickerListener(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSlotChanged(int id, int prefix, int suffix) {
        HashMap<String, String> params = new HashMap<>();
        switch (id) {
            case 4:
                params.put("fieldid", "3");
                // Case 4 adds 2 to the prefix, undoing the offset UserEditClickListener applies
                // when opening the age picker: prefix 0, suffix 7 posts "27" as field 3.
                String age = new StringBuilder(String.valueOf(prefix + 2)).append(suffix).toString();
                params.put("data", age);
                UserEditActivity.postUserField(this.activity, params, 4);
                return;
            case 5:
                params.put("fieldid", "4");
                // Case 5 drops a zero prefix: (0, 7) posts "7" and (1, 5) posts "15" as field 4.
                params.put("data", prefix == 0 ? new StringBuilder(String.valueOf(suffix)).toString() : new StringBuilder(String.valueOf(prefix)).append(suffix).toString());
                UserEditActivity.postUserField(this.activity, params, 5);
                return;
            default:
                return;
        }
    }
}
