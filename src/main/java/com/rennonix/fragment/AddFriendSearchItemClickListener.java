/*
 * Item click handler for the search results list. It reads the tapped entry from the fragment's
 * results by position and opens WebViewActivity with its nickname, home page URL, an is_from_add
 * flag and the entry itself.
 */
package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.activity.WebViewActivity;

import java.io.Serializable;

final class AddFriendSearchItemClickListener implements AdapterView.OnItemClickListener {

    AddFriendSearchItemClickListener(AddFriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent1.putExtra("hand", fragment.results.get(position).getNickName());
        intent1.putExtra("url", fragment.results.get(position).getFriendHomePage());
        intent1.putExtra("is_from_add", true);
        // The cast requires each result element to implement Serializable; otherwise a
        // ClassCastException is thrown at click time.
        intent1.putExtra("bean", (Serializable) fragment.results.get(position));
        // Started from the activity with request code 3, so the reply arrives in the activity's
        // onActivityResult, not the fragment's.
        fragment.getActivity().startActivityForResult(intent1, 3);
    }

    private final AddFriendSearchFragment fragment;

}
