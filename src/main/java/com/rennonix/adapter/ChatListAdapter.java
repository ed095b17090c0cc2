/*
 * Binds ChatMessage objects to list rows in three layouts: the user's own messages, other people's
 * messages and join notices. It also attaches the listener classes to each row. getItemViewType
 * picks the layout from chat_type and sender. getView inflates a row or reuses one through its
 * ChatViewHolder, then fills and wires it by chat_type. The listeners reach shared state through
 * package-private fields: the hosting activity, the message list, the resend handler, the session
 * user and the single open bubble menu. Most listeners are created on every bind, so each holds
 * the position and beans from its row's latest bind.
 */
package com.rennonix.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.TearnWeiXiaoBean;
import com.rennonix.model.User;
import com.rennonix.util.CommonUtils;

import java.util.List;

public final class ChatListAdapter extends BaseAdapter
{

    /**
     * text chosen to be forwarded
     */
    public String forwardText;

    /**
     * chat list showing message
     */
    List<ChatMessage> messages;

    /**
     * activity hosting the adapter
     */
    FragmentActivity activity;

    /**
     * handler asked to resend messages
     */
    Handler handler;

    /**
     * The bubble layout opened by the last long press, or null. LongClickMenuListener hides the
     * previous one before replacing it, and CloseChatViewListener and MessageActionListener also
     * hide it, so opening a menu closes the one before.
     */
    LinearLayout openMenuLayout;

    /**
     * current user id, the part before '@' is compared with the sender
     */
    private String currentUserInfo;

    /**
     * current person
     */
    User user;

    /**
     * One instance is set on the root layout of every non-notice row, and all it does is hide
     * openMenuLayout.
     */
    private CloseChatViewListener closeListener;

    /**
     * currentUserInfo is split on '@' and only its first part is matched against from_id. A string
     * without '@' is compared whole.
     */
    public ChatListAdapter(FragmentActivity activity,
                           List<ChatMessage> messages, String currentUserInfo, Handler handler)
    {
        this.activity = activity;
        this.messages = messages;
        this.currentUserInfo = currentUserInfo;
        closeListener = new CloseChatViewListener(this);
        // The session user is read once here. WeiXiaoTaskClickListener takes its userid and uuid
        // for accept and refuse requests.
        user = UserSession.loadSession(activity).user;
        this.handler = handler;
    }

    @Override
    public int getCount()
    {
        return messages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they shift when messages are inserted or removed.
        return position;
    }

    /**
     * get item view type
     */
    @Override
    public int getItemViewType(int position)
    {

        ChatMessage msg = messages.get(position);
        int type = msg.getChat_type();
        int itemType = 0;
        Log.i("chatListAdapter", "from_id" + msg.getFrom_id());
        // For example, "1001@server" gives "1001" as the first element, so a message with from_id
        // 1001 counts as the user's own.
        String userInfos[] = currentUserInfo.split("@");
        if (userInfos == null || userInfos.length == 0)
        {
            itemType = 0;
        }
        else
        {
            // Returns 0 for the user's own layout, 1 for the other-side layout and 2 for notices.
            // These values must stay within 0 to getViewTypeCount() minus 1.
            switch (type)
            {
                case 1:
                case 2:
                case 5:
                case 6:
                case 7:
                case 8:
                    // Chat types 1, 2 and 5 to 8 are placed by sender: the user's own messages
                    // take layout 0, everyone else's take layout 1.
                    if (userInfos[0].equals(msg.getFrom_id()))
                    {
                        itemType = 0;
                    }
                    else
                    {
                        itemType = 1;
                    }
                    break;
                case 9:
                case 10:
                    itemType = 2;
                    break;

                // These types always use the other-side layout, whoever the sender is.
                case 11:
                case 12:
                case 61:
                case 66:
                case 68:
                case 76:
                    itemType = 1;
                    break;

                // Every unlisted type, such as 52 or 65, falls back to layout 0.
                default:
                    break;
            }
        }
        return itemType;
    }

    /**
     * get view type number
     */
    @Override
    public int getViewTypeCount()
    {
        // Must equal the number of distinct values from getItemViewType, so the list keeps a
        // separate recycle pool per layout. A reused convertView then always carries the holder
        // fields that its layout filled.
        return 3;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Holder fields that a layout lacks stay null: textStatus in layout 0, and the button and
        // notice fields in layouts 0 and 1. This is why later code checks textStatus before using
        // it.
        ChatViewHolder viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new ChatViewHolder();
            Log.i("chatListAdapter", "itemViewType" + getItemViewType(position));
            switch (getItemViewType(position))
            {
                case 0:
                    convertView = LayoutInflater.from(activity).inflate(R.layout.chat_me_message_view,
                            parent, false);
                    viewHolder.textContent = (TextView) convertView.findViewById(R.id.tv_other_content);
                    viewHolder.bubbleLayout = (LinearLayout) convertView.findViewById(R.id.layout_other_content_time_bubble);
                    viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_root_layout);
                    viewHolder.textDate = (TextView) convertView.findViewById(R.id.tv_other_copy);
                    viewHolder.textName = (TextView) convertView.findViewById(R.id.tv_other_forward);
                    viewHolder.textExtra = (TextView) convertView.findViewById(R.id.tv_other_delete);
                    viewHolder.textTime = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.imageContent = (ImageView) convertView.findViewById(R.id.iv_photo);
                    viewHolder.imageLeft = (ImageView) convertView.findViewById(R.id.iv_other_face);
                    viewHolder.imageRight = (ImageView) convertView.findViewById(R.id.iv_other_abnormal);
                    break;
                case 1:
                    convertView = LayoutInflater.from(activity).inflate(R.layout.chat_other_message_view,
                            parent, false);
                    viewHolder.textContent = (TextView) convertView.findViewById(R.id.tv_user_content);
                    viewHolder.bubbleLayout = (LinearLayout) convertView.findViewById(R.id.layout_user_content_bubble);
                    viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_user_root_layout);
                    viewHolder.textTime = (TextView) convertView.findViewById(R.id.tv_user_time);
                    viewHolder.textDate = (TextView) convertView.findViewById(R.id.tv_user_copy);
                    viewHolder.textName = (TextView) convertView.findViewById(R.id.tv_user_forward);
                    viewHolder.textExtra = (TextView) convertView.findViewById(R.id.tv_user_delete);
                    viewHolder.imageContent = (ImageView) convertView.findViewById(R.id.iv_user_photo);
                    viewHolder.imageLeft = (ImageView) convertView.findViewById(R.id.iv_user_pushimg);
                    viewHolder.imageRight = (ImageView) convertView.findViewById(R.id.iv_user_abnormal);
                    // The retry icon starts hidden in the other-side layout. The chat_state check
                    // below shows it again for state 1.
                    viewHolder.imageRight.setVisibility(View.GONE);
                    viewHolder.textStatus = (TextView) convertView.findViewById(R.id.tv_user_name);
                    break;
                case 2:
                    convertView = LayoutInflater.from(activity).inflate(R.layout.chat_addgroup_itemview,
                            parent, false);
                    convertView.findViewById(R.id.tv_notice_label);
                    viewHolder.textTime = (TextView) convertView.findViewById(R.id.tv_notice_time);
                    viewHolder.imageLeft = (ImageView) convertView.findViewById(R.id.iv_notice_photo);
                    viewHolder.textContent = (TextView) convertView.findViewById(R.id.tv_notice_title);
                    viewHolder.textSubLabel = (TextView) convertView.findViewById(R.id.tv_notice_stitle);
                    viewHolder.buttonPrimary = (Button) convertView.findViewById(R.id.btn_notice_positive);
                    viewHolder.buttonSecondary = (Button) convertView.findViewById(R.id.btn_notice_negative);
                    viewHolder.textLabel = (TextView) convertView.findViewById(R.id.tv_notice_label);
                    viewHolder.divider = convertView.findViewById(R.id.v_notice_divider);
                    break;
                default:
                    break;
            }
            // The holder is stored on the view so recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }

        // set click action
        ChatMessage msg = messages.get(position);
        // chat_time must be a numeric string, since parseLong throws otherwise.
        // CommonUtils.formatTime turns it into the time label that every layout has.
        long time = Long.parseLong(msg.getChat_time());
        viewHolder.textTime.setText(CommonUtils.formatTime(time));
        int itemType = getItemViewType(position);
        // Notice rows have no root or bubble layout, so only the message layouts get the close
        // listener. The bubble is hidden on each bind so that a menu opened on a recycled row does
        // not reappear.
        if (itemType != 2)
        {
            viewHolder.rootLayout.setOnClickListener(closeListener);
            viewHolder.bubbleLayout.setVisibility(View.GONE);
        }
        // A message without a user icon leaves uri and screenName null. That selects the default
        // photo and hides the name below.
        CicleFriendBean bean = msg.getUserIcon();
        String uri = null;
        String screenName = null;
        if (bean != null)
        {
            uri = bean.getPhotoIcon();
            screenName = bean.getNickName();
        }
        // Fills the row by chat_type. Types 1 and 5 to 8 are text, 2 is an image, and 9 and 10 are
        // notices with buttons. Types 11, 12, 66, 68 and 76 are app messages, and 52, 59, 61, 65
        // and 67 are a bare line of text. Any other type keeps only the time set above.
        switch (msg.getChat_type())
        {
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
                // The transparent background and normal text colour are set on every text bind,
                // because recycled views keep earlier styling.
                viewHolder.textTime.setBackgroundColor(Color.parseColor("#00000000"));
                viewHolder.textTime.setTextColor(activity.getResources().getColor(R.color.text_color));
                viewHolder.imageContent.setVisibility(View.VISIBLE);
                if (uri != null)
                {
                    ImageLoader.getInstance().displayImage(uri, viewHolder.imageContent);
                }
                else
                {
                    viewHolder.imageContent.setImageResource(R.drawable.contact_default_photo);
                }
                // The avatar opens the sender's detail page. The bean may be null, and the
                // listener handles that case.
                viewHolder.imageContent.setOnClickListener(new FriendDetailClickListener2(this, bean));
                if (viewHolder.textStatus != null)
                {
                    if (screenName != null && screenName.length() > 0)
                    {
                        viewHolder.textStatus.setVisibility(View.VISIBLE);
                        viewHolder.textStatus.setText(screenName);
                    }
                    else
                    {
                        viewHolder.textStatus.setVisibility(View.GONE);
                    }
                }
                viewHolder.textContent.setVisibility(View.VISIBLE);
                viewHolder.imageLeft.setVisibility(View.GONE);
                // A long press on the text opens this row's bubble menu.
                viewHolder.textContent.setOnLongClickListener(new LongClickMenuListener(this, viewHolder.bubbleLayout));

                // One listener serves the copy, forward, delete and retry views and tells them
                // apart by view id. It captures this bind's position.
                MessageActionListener listener = new MessageActionListener(this,
                        viewHolder.textContent, position, viewHolder.imageRight);
                String html = msg.getChat_content();
                // chat_content is treated as HTML, so any markup in it is rendered and entities
                // are decoded.
                viewHolder.textContent.setText(Html.fromHtml(html));
                viewHolder.textDate.setOnClickListener(listener);
                viewHolder.textName.setOnClickListener(listener);
                viewHolder.textExtra.setOnClickListener(listener);

                int chatState = msg.getChat_state();
                // chat_state 1 shows the retry icon. Any other state hides it and stops any
                // rotation MessageActionListener started, so a recycled row doesn't keep spinning.
                if (chatState == 1)
                {
                    viewHolder.imageRight.setVisibility(View.VISIBLE);
                    viewHolder.imageRight.setOnClickListener(listener);
                }
                else
                {
                    viewHolder.imageRight.clearAnimation();
                    viewHolder.imageRight.setVisibility(View.GONE);
                    viewHolder.imageRight.setOnClickListener(null);
                }
                break;
            // Image message: the text view is hidden and imageLeft is sized from the dimensions
            // carried in the thumbnail URL.
            case 2:
                viewHolder.textTime.setBackgroundColor(Color.parseColor("#00000000"));
                viewHolder.textTime.setTextColor(activity.getResources().getColor(R.color.text_color));
                viewHolder.imageContent.setVisibility(View.VISIBLE);
                if (uri != null)
                {
                    ImageLoader.getInstance().displayImage(uri, viewHolder.imageContent);
                }
                else
                {
                    viewHolder.imageContent.setImageResource(R.drawable.contact_default_photo);
                }
                if (viewHolder.textStatus != null)
                {
                    if (screenName != null && screenName.length() > 0)
                    {
                        viewHolder.textStatus.setVisibility(View.VISIBLE);
                        viewHolder.textStatus.setText(screenName);
                    }
                    else
                    {
                        viewHolder.textStatus.setVisibility(View.GONE);
                    }
                }
                viewHolder.textContent.setVisibility(View.GONE);
                viewHolder.imageLeft.setVisibility(View.VISIBLE);

                // the content is the thumbnail url carrying width= and height= parameters
                String imageUrl = msg.getChat_content().replaceAll("&height=", "&amp;height=");
                int widthIndex = imageUrl.indexOf("width=");
                int heightIndex = imageUrl.indexOf("&amp;height=");
                String width = imageUrl.substring("width=".length() + widthIndex, heightIndex);
                String height = imageUrl.substring("&amp;height=".length() + heightIndex, imageUrl.length());
                ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(viewHolder.imageLeft.getLayoutParams());
                marginParams.setMargins(0, 0, 0, 0);
                ViewGroup.LayoutParams layoutParams = viewHolder.imageLeft.getLayoutParams();
                // Each value is parsed as a float and then truncated, so "80.6" gives 80. The
                // results are used as pixel sizes.
                layoutParams.height = (int) Float.parseFloat(height);
                layoutParams.width = (int) Float.parseFloat(width);
                viewHolder.imageLeft.setLayoutParams(layoutParams);
                // A loading placeholder shows until ThumbnailLoadingListener puts the rounded
                // bitmap into this holder. The load uses the unmodified content URL.
                viewHolder.imageLeft.setImageResource(R.drawable.chat_image_loading);
                ImageLoader.getInstance().loadImage(msg.getChat_content(), new ThumbnailLoadingListener(this, viewHolder));
                // The full-size image URL is the thumbnail URL with "_thumbnail" removed, and
                // tapping the image opens it.
                String largeImageUrl = msg.getChat_content().replaceAll("_thumbnail", "");
                viewHolder.imageLeft.setOnClickListener(new ImageClickListener2(this, largeImageUrl));
                break;

            case 9:
            case 10:
                // Buttons and divider are made visible again because a recycled notice row may
                // have had one of them hidden by the state switch below.
                viewHolder.buttonPrimary.setVisibility(View.VISIBLE);
                viewHolder.buttonSecondary.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.VISIBLE);
                final TearnWeiXiaoBean bean2 = msg.getWeixaotrean();
                // The subtitle and both buttons share one listener, which dispatches by view id.
                WeiXiaoTaskClickListener listener2 = new WeiXiaoTaskClickListener(this, bean2);
                viewHolder.textSubLabel.setOnClickListener(listener2);
                viewHolder.textLabel.setText(bean2.getTitle() + "");
                viewHolder.textContent.setText(bean2.getDescription() + "");
                ImageLoader.getInstance().displayImage("", viewHolder.imageLeft);
                viewHolder.buttonPrimary.setOnClickListener(listener2);
                viewHolder.buttonSecondary.setOnClickListener(listener2);

                // A null or empty content_state counts as 0, meaning pending. A non-numeric value
                // makes parseInt throw.
                String contentStateStr = bean2.getContent_state();
                int contentState = 0;
                if (contentStateStr != null && contentStateStr.length() > 0)
                {
                    contentState = Integer.parseInt(contentStateStr);
                }
                // Once a request is answered, the buttons lose their listeners so it can't be sent
                // again. The result callbacks set state 1 after accept and 2 after refuse.
                if (contentState != 0)
                {
                    viewHolder.buttonPrimary.setOnClickListener(null);
                    viewHolder.buttonSecondary.setOnClickListener(null);
                }

                switch (contentState)
                {
                    case 0:
                        viewHolder.buttonPrimary.setText("同意");
                        viewHolder.buttonSecondary.setText("拒绝");
                        break;
                    // State 1 keeps only the primary button, showing its accepted label.
                    case 1:
                        viewHolder.divider.setVisibility(View.GONE);
                        viewHolder.buttonSecondary.setVisibility(View.GONE);
                        viewHolder.buttonPrimary.setText("已同意");
                        break;
                    // State 2 keeps only the secondary button, showing its refused label.
                    case 2:
                        viewHolder.divider.setVisibility(View.GONE);
                        viewHolder.buttonPrimary.setVisibility(View.GONE);
                        viewHolder.buttonSecondary.setText("已拒绝");
                        break;
                }
                break;

            // App messages show the app icon and the description of the attached bean, which must
            // be present for these types.
            case 11:
            case 12:
            case 66:
            case 68:
            case 76:
                viewHolder.imageRight.clearAnimation();
                viewHolder.imageRight.setVisibility(View.GONE);
                viewHolder.imageRight.setOnClickListener(null);
                viewHolder.imageContent.setVisibility(View.VISIBLE);
                viewHolder.imageContent.setImageResource(R.drawable.app_icon);
                String chatContent = msg.getWeixaotrean().getDescription();
                viewHolder.textContent.setText(chatContent);
                break;

            // These types show only their content, placed in the time label. Type 61 uses the
            // other-side layout and the rest use layout 0; both layouts hold every view touched
            // here.
            case 52:
            case 59:
            case 61:
            case 65:
            case 67:
                viewHolder.imageLeft.setVisibility(View.GONE);
                viewHolder.textContent.setVisibility(View.GONE);
                viewHolder.imageContent.setVisibility(View.GONE);
                if (viewHolder.textStatus != null)
                {
                    viewHolder.textStatus.setVisibility(View.GONE);
                }
                viewHolder.textTime.setText(msg.getChat_content());

                viewHolder.imageRight.clearAnimation();
                viewHolder.imageRight.setVisibility(View.GONE);
                viewHolder.imageRight.setOnClickListener(null);
                break;
            default:
                break;
        }
        return convertView;
    }
}
