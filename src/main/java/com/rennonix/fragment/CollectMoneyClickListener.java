/*
 * Checks the amount typed into CollectMoneyFragment's priceEdit when collect_btn is clicked and
 * passes it to collectMoney as an int. Other view ids are ignored.
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.Toast;

import com.rennonix.R;

final class CollectMoneyClickListener implements View.OnClickListener {

    private final CollectMoneyFragment fragment;

    private CollectMoneyClickListener(CollectMoneyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is unused. This constructor only delegates to the private one.
     */
    CollectMoneyClickListener(CollectMoneyFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_btn:
                String priceString = this.fragment.priceEdit.getText().toString();
                if (priceString != null && priceString.length() > 0) {
                    int money;
                    try {
                        // Only whole numbers parse. Inputs such as "1.5", letters or values beyond
                        // the int range throw, show the same toast as an empty field, and the
                        // break leaves the switch without collecting.
                        money = Integer.parseInt(priceString);
                    } catch (NumberFormatException e) {
                        Toast.makeText(this.fragment.getActivity(), "请填写收款金额", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    CollectMoneyFragment.collectMoney(this.fragment, money);
                } else {
                    Toast.makeText(this.fragment.getActivity(), "请填写收款金额", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
