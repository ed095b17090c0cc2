/*
 * Shares one ShareData item through ShareSDK to a platform chosen by index, and logs a user out of
 * a platform. Each share call decodes the app icon as a fallback image, initialises the SDK, fills
 * a SinaWeibo.ShareParams with the fields that platform uses, and starts the share with a listener
 * that reports the outcome to the handler as message 0, 1 or 2. The handler field is
 * package-private because the listeners read it through their host reference.
 */
package com.rennonix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.rennonix.R;
import com.rennonix.model.ShareData;

public final class ShareHelper {
    private Context context;
    Handler handler;
    /**
     * Overwritten with a freshly decoded icon on every share call; sent only when the item's image
     * URL is null or empty.
     */
    private Bitmap thumbnail;
    private ShareData shareData;

    public ShareHelper(ShareData shareData, Context context, Handler handler) {
        this.shareData = shareData;
        this.context = context;
        this.handler = handler;

    }

    /**
     * Clears every WebView cookie, not only those of the named platform, then removes the
     * platform's stored account; initSDK is called before getPlatform, as the share methods also
     * do.
     */
    public static void logOutPlatform(final String platformName, Context context) {
        ShareSDK.initSDK(context);
        final Platform platform = ShareSDK.getPlatform(context, platformName);
        CookieSyncManager.createInstance(platform.getContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        platform.removeAccount();
    }

    /* 分享到平台（QQ空间，微信朋友圈，新浪微博，微信，QQ） */
    public void shareToPlatform(int which) {
        thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        ShareSDK.initSDK(context);
        // One SinaWeibo.ShareParams object carries the parameters for every platform; the plain
        // text is set first, and some branches set it again or replace it.
        SinaWeibo.ShareParams shareData = new SinaWeibo.ShareParams();
        shareData.setText(this.shareData.getText());
        Platform platform = null;
        // which selects the target: 0 QZone, 1 WechatMoments, 2 SinaWeibo, 3 Wechat, 4 QQ.
        switch (which) {
            case 0:
                platform = ShareSDK.getPlatform(QZone.NAME);
                shareData.setTitle(this.shareData.getTitle());
                shareData.setTitleUrl(this.shareData.getTitleUrl());
                shareData.setSite(this.shareData.getSite());
                shareData.setSiteUrl(this.shareData.getSiteUrl());
                // A non-empty image URL wins; a null or empty URL falls back to sending the
                // decoded app icon as image data.
                if (this.shareData.getImageUrl() != null && this.shareData.getImageUrl().length() > 0) {
                    shareData.setImageUrl(this.shareData.getImageUrl());
                } else {
                    shareData.setImageData(thumbnail);
                }
                break;
            case 1:
                // WechatMoments is looked up by its name string rather than a class constant.
                platform = ShareSDK.getPlatform("WechatMoments");
                shareData.setTitle(this.shareData.getTitle());
                shareData.setUrl(this.shareData.getUrl());
                if (this.shareData.getImageUrl() != null && this.shareData.getImageUrl().length() > 0) {
                    shareData.setImageUrl(this.shareData.getImageUrl());
                } else {
                    shareData.setImageData(thumbnail);
                }
                shareData.setText(this.shareData.getText());
                shareData.setShareType(4);
                break;
            case 2:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // Weibo gets text and URL joined with no separator, so text "ab" and URL "cd" post
                // "abcd"; no title or image is set for it.
                shareData.setText(this.shareData.getText() + this.shareData.getUrl());
                break;
            case 3:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                shareData.setTitle(this.shareData.getTitle());
                shareData.setUrl(this.shareData.getUrl());
                if (this.shareData.getImageUrl() != null && this.shareData.getImageUrl().length() > 0) {
                    shareData.setImageUrl(this.shareData.getImageUrl());
                    System.out.println("取的" + this.shareData.getImageUrl());
                } else {
                    System.out.println("没有取默认的");
                    shareData.setImageData(thumbnail);
                }
                shareData.setShareType(4);
                break;
            case 4:
                platform = ShareSDK.getPlatform(QQ.NAME);
                shareData.setTitle(this.shareData.getTitle());
                shareData.setTitleUrl(this.shareData.getTitleUrl());
                if (this.shareData.getImageUrl() != null && this.shareData.getImageUrl().length() > 0) {
                    shareData.setImageUrl(this.shareData.getImageUrl());
                } else {
                    shareData.setImageData(thumbnail);
                }
                break;
            default:
                break;
        }
        // A new ShareResultListener is attached per call, holding this helper so the result
        // reaches its handler.
        platform.setPlatformActionListener(new ShareResultListener(this));
        platform.share(shareData);
    }

    /* 分享到微信好友（纯文本）或QQ */
    public void shareToWechat(int which) {
        // The fallback image is decoded here too. The QQ branch uses it when the item has no
        // image URL.
        thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        ShareSDK.initSDK(context);
        SinaWeibo.ShareParams shareData = new SinaWeibo.ShareParams();
        shareData.setText(this.shareData.getText());
        Platform platform = null;
        // Only 3 and 4 are handled: 3 sends the title and text to Wechat with share type 1 and no
        // URL or image, while 4 builds the same QQ parameters as shareToPlatform.
        switch (which) {
            case 3:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                shareData.setTitle(this.shareData.getTitle());
                shareData.setText(this.shareData.getText());
                shareData.setShareType(1);
                break;
            case 4:
                platform = ShareSDK.getPlatform(QQ.NAME);
                shareData.setTitle(this.shareData.getTitle());
                shareData.setTitleUrl(this.shareData.getTitleUrl());
                if (this.shareData.getImageUrl() != null && this.shareData.getImageUrl().length() > 0) {
                    shareData.setImageUrl(this.shareData.getImageUrl());
                } else {
                    shareData.setImageData(thumbnail);
                }
                break;
            default:
                break;
        }
        // Uses ShareResultListenerTwo, which sends the same 0, 1 and 2 codes.
        platform.setPlatformActionListener(new ShareResultListenerTwo(this));
        platform.share(shareData);
    }
}
