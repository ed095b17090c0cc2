/*
 * Handles taps on a join-request notice row. The subtitle opens the applicant's home page in
 * WebViewActivity. The two buttons post an accept or refuse request through VolleyRequests with
 * the join id, content type and the logged-in user's userid and uuid. The reply goes to
 * AgreeResultCallback or RefuseResultCallback, which read bean and adapter from this listener to
 * update the stored message.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.rennonix.R;
import com.rennonix.activity.WebViewActivity;
import com.rennonix.model.TearnWeiXiaoBean;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

final class WeiXiaoTaskClickListener implements View.OnClickListener
{
    final ChatListAdapter adapter;

    /**
     * Package-private so the result callbacks can read the chat_id of the notice that was acted
     * on.
     */
    TearnWeiXiaoBean bean;

    /**
     * constructor function
     */
    public WeiXiaoTaskClickListener(ChatListAdapter adapter,
                                    TearnWeiXiaoBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * opens the applicant page or sends the agree / refuse request
     */
    @Override
    public final void onClick(View v)
    {
        HashMap<String, String> params;
        switch (v.getId())
        {
            case R.id.tv_notice_stitle:
                Intent intent = new Intent(adapter.activity,
                        WebViewActivity.class);
                intent.putExtra("url", bean.getApplicantHomePage());
                intent.putExtra("hand", bean.getTitle());
                adapter.activity.startActivity(intent);
                break;
            // The clicked view is the button itself. It is handed to the callback so that a
            // successful reply can remove its listener.
            case R.id.btn_notice_positive:
                final Button agreeButton = (Button) v;
                params = new HashMap<String, String>();
                params.put("joinGroupId", bean.getApplyJoinId());
                params.put("type", bean.getContent_type());
                String userId = adapter.user.getUserid();
                String uuId = adapter.user.getUuid();
                params.put("userid", userId);
                params.put("uuid", uuId);
                VolleyRequests.sendRequest(adapter.activity,
                        "https://h5.chat-app.example/index.php/App/RequestInterface/send/taskid/TN212",
                        params, new AgreeResultCallback(this, agreeButton));
                break;
            // Same parameters as the accept branch; only the endpoint and the callback differ.
            // That choice decides whether content_state becomes 1 or 2.
            case R.id.btn_notice_negative:
                final Button refuseButton = (Button) v;
                params = new HashMap<String, String>();
                params.put("joinGroupId", bean.getApplyJoinId());
                params.put("type", bean.getContent_type());
                String userId2 = adapter.user.getUserid();
                String uuId2 = adapter.user.getUuid();
                params.put("userid", userId2);
                params.put("uuid", uuId2);
                VolleyRequests.sendRequest(adapter.activity,
                        "https://h5.chat-app.example/index.php/App/RequestInterface/send/taskid/TD213",
                        params, new RefuseResultCallback(this, refuseButton));
                break;
            default:
                break;
        }
    }
}
