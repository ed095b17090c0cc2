/*
 * Lets the user type an amount and submit it as a collection request. onCreateView inflates the
 * form, attaches a CollectMoneyClickListener to the submit button and creates the loading dialog.
 * collectMoney then sends the amount with the session user's uuid and userid, and
 * CollectMoneyPayCallback receives the response.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;

/**
 * 收款
 */
public class CollectMoneyFragment extends Fragment{
   private View rootView;
   private CollectMoneyClickListener clickListener;
   EditText priceEdit;
   private Button submitButton;
   LoadingDialog loadingDialog;

   /**
    * 提交收款金额
    * 
    * @param fragment
    * @param price
    */
   static void collectMoney(CollectMoneyFragment fragment, int price) {
		// loadingDialog is only assigned in onCreateView, so collectMoney can run only after the
		// fragment's view has been created.
		fragment.loadingDialog.show();
		HashMap<String, String> map = new HashMap<String, String>();
		// The credentials are read from the stored session on every call rather than cached in the
		// fragment.
		User user = UserSession.loadSession(fragment.getActivity()).user;
		String uuid = user.getUuid();
		String userId = user.getUserid();
		map.put("uuid", uuid);
		map.put("userid", userId);
		// The amount is sent as decimal text, e.g. 150 becomes "150". The same int is also handed
		// to the callback.
		map.put("price", price + "");
		VolleyRequests.sendRequest(fragment.getActivity(),
				"https://h5.service.example/index.php/App/RequestInterface/send/taskid/TQ201",
				map, new CollectMoneyPayCallback(fragment, price));
   }

   @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.collectionmoney_fragment,
				container, false);
		priceEdit = (EditText) rootView.findViewById(R.id.price_edit);
		submitButton = (Button) rootView.findViewById(R.id.collect_btn);
		clickListener = new CollectMoneyClickListener(this, (byte) 0);
		submitButton.setOnClickListener(clickListener);
		loadingDialog = LoadingDialog.createLoading(getActivity());
		return rootView;
	}
}
