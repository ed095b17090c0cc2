/*
 * Delete button listener for one CollectAdapter2 row: it shows a ChoiceDialog asking the user to
 * confirm removing the friend recommendation, and passes the answer to a DeleteDialogListener that
 * holds this listener and its position.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;
import com.rennonix.view.ChoiceDialog;

final class DeleteClickListener2 extends ClickHandler {
	final CollectAdapter2 adapter;
	int position;

	DeleteClickListener2(CollectAdapter2 adapter, Context context, int pos) {
		super(context);
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		ChoiceDialog dialog = new ChoiceDialog(adapter.context);
		dialog.show();
		dialog.setChoiceListener(new DeleteDialogListener(this, dialog));
		dialog.setMessage("您确认删除友情推荐吗？");
	}

}
