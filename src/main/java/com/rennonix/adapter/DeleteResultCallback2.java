/*
 * Applies the server's answer to a delete. Result code 0 removes the row's entry from the
 * adapter's list and refreshes the adapter; it then calls emptyCallback if nothing is left, or
 * otherwise shows the server message as a toast. Any other code changes nothing.
 */
package com.rennonix.adapter;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.view.ToastHelper;

final class DeleteResultCallback2 implements ResultCallback
{
    private final int position;
    private final Object item;
    final CollectAdapter2 adapter;

    DeleteResultCallback2(CollectAdapter2 adapter, int pos)
    {
        this.adapter = adapter;
        position = pos;
        item = adapter.collects.get(pos);
    }

    @Override
    public void onResult(Result result)
    {
        // A res that is not a number throws NumberFormatException.
        int ret = Integer.parseInt(result.getRes());
        if(ret == 0){
        	// Removes the row item captured when this callback was created.
        	adapter.collects.remove(item);
        	adapter.notifyDataSetChanged();
        	if(adapter.collects.size() == 0)
        		adapter.emptyCallback.onComplete();
        	else
        		(new ToastHelper(adapter.context)).showToast(result.getMsg());
        	adapter.notifyDataSetChanged();
        }
    }
}
