/*
 * Handles broadcasts from the push SDK, branching on the integer "action" extra. One branch
 * acknowledges a delivered message to the push service using its task and message ids. The other
 * takes the client id and, when both a stored id and a session user exist, posts it with the
 * user's uuid and userid through Volley so the server can link that user to this device. The
 * server's result goes to PrintResultCallback.
 */
package com.rennonix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.igexin.sdk.PushManager;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.util.NetworkState;
import com.rennonix.util.NoOpErrorListener;
import com.rennonix.util.PostParamsRequest;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.ResultResponseListener;
import com.rennonix.util.ToastRetryPolicy;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class PushDemoReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action"))
		{
		case 10001:
			// 获取透传数据

			bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			break;
		case 10002:
			// 获取ClientID(CID)
			// 第三方应用需要将CID上传到第三方服务器，并且将当前用户帐号和CID进行关联，以便日后通过用户帐号查找CID进行消息推送

			String cid = bundle.getString("clientid");
			Log.i("TAG_PUSH_recever","-------------------->>>>>>>>>>>>>"+cid);
			
			
			// Mode 0 is MODE_PRIVATE. An empty stored id ends the branch before any request is
			// built.
			SharedPreferences preferences_ = context.getSharedPreferences("user", 0);
			String weixiaoId = preferences_.getString("weixiaoid", "");
			if (weixiaoId.length() == 0) {
				return;
			}
			 
			Map<String, String> params = new HashMap<String, String>();
			User user = UserSession.loadSession(context).user;
			if (user != null)
			{
				String uuid = user.getUuid();
				String userid = user.getUserid();
				params.put("uuid", uuid);
				params.put("userid", userid);
				params.put("token", cid);
				System.out.println("uuid-->" + uuid + "userid-->" + userid);
			}
			else
				return;
			ResultCallback callback = new PrintResultCallback(this);
			// The upload runs only with a non-null context and a nonzero network type; otherwise
			// this broadcast's client id is not sent from here.
			if (context != null && NetworkState.getNetworkType(context) != 0)
			{
				RequestQueue mQueue = VolleyRequests.getQueue(context);
				String url = "https://h5.campus.example/index.php/App/RequestInterface/send/taskid/UU006";
				StringRequest stringRequest = new PostParamsRequest(url, new ResultResponseListener(context, callback), new NoOpErrorListener(), params);
				stringRequest.setRetryPolicy(new ToastRetryPolicy(context));

				mQueue.add(stringRequest);
			}
			break;

		default:
			break;
		}
	}
}
