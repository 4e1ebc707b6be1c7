/*
 * Base activity that adds sharing to QQ, WeChat and Weibo, plus a copy-link action, for any screen
 * built on a presenter. QQ sharing starts a new ShareListener and gets its result back through
 * onActivityResult. WeChat sharing sends a webpage message whose thumbnail is either the launcher
 * icon or a downloaded image compressed to about 30 KB. Weibo sharing needs initWeiBo to run
 * first, because sendMultiMessage and onNewIntent both use the handler it creates. The mShareTitle
 * and mShareUrl fields feed the Weibo text and the copied link, and subclasses set them before
 * sharing.
 */
package com.obvotor.nectar.ui.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obvotor.nectar.R;
import com.obvotor.nectar.utils.WeiXinUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public abstract class ShareAct<T extends BasePresenter> extends BaseActivity<T> implements WbShareCallback {
    /**
     * Created fresh by each QQshare call and cleared by any of its callbacks; onActivityResult
     * passes whatever value it holds to the Tencent SDK.
     */
    public ShareListener shareListener;
    /**
     * Filled by initWxSdk. weiXShare creates and uses its own local instance instead of this
     * field.
     */
    protected IWXAPI api;
    protected WbShareHandler mWbShareHandler;
    /**
     * Defaults that subclasses overwrite; with the default empty mShareUrl, copy-link puts empty
     * text on the clipboard.
     */
    protected String mShareTitle = "标题";
    protected String mShareDescribe = "描述";
    protected String mShareImgUrl = "http://icon.example/37079728161534322311104.png?Expires=1849682311&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE";
    protected String mShareUrl = "";
    Bitmap bitmap = null;

    /**
     * QQ分享：需要回调
     * 分享到QQ控件的时候，QQ控件会通过startActivityForResult的方式调用分享，结果在onActivityResult中处理
     */
    public void QQshare(Activity activity, String url, String title, String summary, String imgUrl) {
        // A new listener per share means the result goes to the listener of the latest QQ share.
        shareListener = new ShareListener();
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        //分享类型
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//必填
        params.putString("summary", summary);//选填
        params.putString("targetUrl", url);//必填
        // The image key is added only for a non-empty URL, so QQ gets no image entry otherwise.
        if (!TextUtils.isEmpty(imgUrl))
            params.putString("imageUrl", imgUrl);//选填
        params.putString("appName", getString(R.string.app_name));//选填
        mTencent.shareToQQ(activity, params, shareListener);
    }

    /**
     * 微信分享：到朋友圈 和 好友
     */
    public void weiXShare(final Context context, String url, String title, String describe, String imgUrl, final boolean isFrends) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = describe;
        Bitmap thumb = null;
        // With no image URL the launcher icon is the thumbnail and the request is sent at once.
        // Otherwise sending waits until Glide delivers the bitmap; if loading fails,
        // onResourceReady never runs and nothing is sent.
        if (TextUtils.isEmpty(imgUrl)) {
            thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = WeiXinUtils.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // isFrends true posts to the Moments timeline; false sends to a chat session.
            req.scene = isFrends ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            // Loads with the activity's mContext, not the context passed to this method.
            Glide.with(mContext)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            int options = 100;
                            resource.compress(Bitmap.CompressFormat.JPEG, options, output);
                            // Sizes are measured in whole kilobytes by integer division, so
                            // anything up to 31,743 bytes counts as 30 and stops the loop. The
                            // first pass re-encodes at quality 100, then at 90, 80 and so on. The
                            // last try is at quality 0, after which options is -10 and the loop
                            // ends even if the image is still larger.
                            while ((output.toByteArray().length / 1024) > 30 && options >= 0) {
                                output.reset(); //清空baos
                                resource.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到baos中
                                options -= 10;
                            }
                            msg.thumbData = output.toByteArray();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = isFrends ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        }
                    });
        }
    }

    /**
     * 微博分享
     */
    protected void initWeiBo() {
        // Installing the SDK must come before creating WbShareHandler, and registerApp must be
        // called before shareMessage.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://share.example/", ""));
        mWbShareHandler = new WbShareHandler(this);
        mWbShareHandler.registerApp();
    }

    /**
     * 微信分享
     */
    protected void initWxSdk() {
        // Creates the API with signature checking turned off and registers the app ID, so later
        // requests go out under that ID.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * QQ分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to Tencent.onActivityResultData. For request code 10100 with one of
        // the three listed result codes, the data is also given to handleResultData with the same
        // listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, shareListener);
            }
        }
    }

    @Override
    public void onWbShareSuccess() {
        showToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        showToast("分享取消");
    }

    @Override
    public void onWbShareFail() {
        showToast("分享失败");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result through a new intent, which doResultIntent turns into the
        // onWbShare callbacks. mWbShareHandler is null here unless initWeiBo already ran.
        mWbShareHandler.doResultIntent(intent, this);
    }

    /**
     * @param isText  是否显示文字文件
     * @param isImage 是否显示图片
     */
    protected void sendMessageToWb(boolean isText, boolean isImage) {
        sendMultiMessage(isText, isImage);
    }

    /**
     * 发送多媒体（图片+文字）消息到微博。
     *
     * @param hasText  是否包含文本
     * @param hasImage 是否包含图片
     */
    protected void sendMultiMessage(boolean hasText, boolean hasImage) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Each flag adds its object independently, so both false sends a message with neither text
        // nor image.
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = getImageObj(this);
        }
        // 2. 发送请求消息到微博，唤起微博分享界面
        mWbShareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // Title and URL are joined with no separator: title "A" and URL "B" give the text "AB".
        textObject.text = mShareTitle + mShareUrl;
        textObject.title = mShareTitle;
        textObject.actionUrl = mShareUrl;
        return textObject;
    }


    /**
     * 微博分享图片
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Context context) {
        ImageObject imageObject = new ImageObject();
        // The Weibo image is always the launcher icon; no shared image URL is used.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 生成请求的唯一标识
     */
    public String buildTransaction(final String type) {
        // Gives "webpage" followed by the current time in milliseconds, or just the milliseconds
        // when type is null. Two calls in the same millisecond get the same value.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 分享QQ
    public class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            // Each callback clears shareListener, so a later result that arrives before the next
            // QQshare is passed a null listener.
            shareListener = null;
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(getApplicationContext(), "分享错误", Toast.LENGTH_SHORT).show();
            shareListener = null;
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
            shareListener = null;
        }
    }

    //复制链接
    public void menuCopyUrl() {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and holds mShareUrl. The success toast is shown whether or not a
        // clipboard manager was found.
        ClipData mClipData = ClipData.newPlainText(null, mShareUrl);
        if (mClipboardManager != null) mClipboardManager.setPrimaryClip(mClipData);
        showToast("复制链接成功");
    }

    // 收藏
    public void menuCollection() {
        
    }

    // 屏蔽
    public void menuShield() {

    }

    // 举报
    public void menuReport() {

    }
}
