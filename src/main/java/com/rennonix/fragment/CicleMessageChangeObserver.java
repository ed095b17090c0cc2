/*
 * Content observer that reloads the message list. On each change it reads all messages from
 * imdbManager, replaces the fragment's messages with them and hands the list to the adapter.
 */
package com.rennonix.fragment;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.rennonix.model.MessageListBean;

import java.util.List;

/**
 * 消息列表监听器
 */
final class CicleMessageChangeObserver extends ContentObserver {

    public CicleMessageChangeObserver(CicleMessageFragment fragment, Uri uri) {
        // The Handler is bound to the constructing thread's looper, so onChange runs on that
        // thread, and construction needs a looper.
        super(new Handler());
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        List<MessageListBean> temp = fragment.imdbManager.getMessagesList();
        fragment.messages.clear();
        fragment.messages.addAll(temp);
        fragment.adapter.setMessages(fragment.messages);
    }

    private final CicleMessageFragment fragment;
    private Uri uri;

}
