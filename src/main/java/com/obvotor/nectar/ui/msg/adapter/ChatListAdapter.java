/*
 * Binds chat message beans to six row layouts for one conversation. The constructor installs a
 * type delegate and then registers a layout for each type through getMultiTypeDelegate(), so the
 * delegate must be set first. The delegate sorts each message by whether its sender id matches the
 * id given to the constructor, and by its type code. convert() then fills the matching layout.
 * Messages from that id use the "from" layouts and the avatar and nickname passed in at
 * construction, while all other messages use the "to" layouts and take the avatar and nickname
 * from the message itself.
 */
package com.obvotor.nectar.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.msg.GetMessageListBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;

import java.io.File;

/**
 * 消息对话
 */

public class ChatListAdapter extends BaseQuickAdapter<GetMessageListBean, BaseViewHolder> {

    /**
     * These values are returned by the type delegate and are the keys for the layouts registered
     * in the constructor; convert() switches on the same values.
     */
    public static final int TEMPLATE0 = 0;//文件或文字发送
    public static final int TEMPLATE1 = 1;//文件或文字接收
    public static final int TEMPLATE2 = 2;//图片发送
    public static final int TEMPLATE3 = 3;//图片接收
    public static final int TEMPLATE4 = 4;//打赏接收
    public static final int TEMPLATE5 = 5;//打赏发送

    /**
     * Sender id compared with each message's fromUserId; with mUserImg and mUserNick it supplies
     * the avatar and name for rows from that id, which never read the avatar from the bean.
     */
    private String mUserId;
    private String mUserImg;
    private String mUserNick;
    private String time;

    public ChatListAdapter(String contextsId, String contextsImg,String contextsName) {
        // No initial data is passed; rows are supplied later through the base adapter's data
        // methods.
        super(null);

        mUserId = contextsId;
        mUserImg = contextsImg;
        mUserNick = contextsName;

        //判断消息的类型 通过数据更换布局
        setMultiTypeDelegate(new MultiTypeDelegate<GetMessageListBean>() {
            // Type code "1" marks an image and "2" a reward; any other code, or null, falls
            // through to the text layouts. getFromUserId() is dereferenced directly, so every
            // message needs a sender id. Example: a message from mUserId with type "2" gives
            // TEMPLATE5, while the same type from anyone else gives TEMPLATE4.
            @Override
            protected int getItemType(GetMessageListBean bean) {

                //判断是自己的消息还是对方的 传入fromUserId
                if(bean.getFromUserId().equals(mUserId)){
                    //是自己的消息类型
                    if(TextUtils.equals("1", bean.getType())){
                        return TEMPLATE3;//是图片
                    }
                    if(TextUtils.equals("2", bean.getType())){
                        return TEMPLATE5;//是打赏
                    }
                    return TEMPLATE1;//文件或文字
                }else{
                    //是对方的消息类型
                    if(TextUtils.equals("1", bean.getType())){
                        return TEMPLATE2;//是图片
                    }
                    if(TextUtils.equals("2", bean.getType())){
                        return TEMPLATE4;//是打赏
                    }
                    return TEMPLATE0;//文件或文字
                }
            }
        });
        // Each value the delegate can return has a layout here: the "to" layouts serve other
        // senders and the "from" layouts serve mUserId.
        getMultiTypeDelegate()
                .registerItemType(TEMPLATE0, R.layout.co_msg_rv_msg_to_layout)//文件或文字发送
                .registerItemType(TEMPLATE1, R.layout.co_msg_rv_msg_from_layout)//文件或文字接收
                .registerItemType(TEMPLATE2, R.layout.co_msg_rv_img_to_layout)//图片发送
                .registerItemType(TEMPLATE3, R.layout.co_msg_rv_img_from_layout)//图片接收
                .registerItemType(TEMPLATE4, R.layout.co_msg_rv_reward_to_layout)//打赏接收
                .registerItemType(TEMPLATE5, R.layout.co_msg_rv_reward_from_layout);//打赏发送
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMessageListBean bean) {

        // The time header shows only when the bean has a date; passing false to setGone hides it,
        // so a recycled row does not keep the previous message's time.
        if (TextUtils.isEmpty(bean.getDate())) {//有date 不执行
            helper.setGone(R.id.tv_chat_time, false);
        } else {
            helper.setGone(R.id.tv_chat_time, true);
            helper.setText(R.id.tv_chat_time, bean.getDate());
        }

        // The view type comes from the delegate, so each case may touch only ids that exist in its
        // own layout.
        switch (helper.getItemViewType()) {
            //文件或文字发送
            case TEMPLATE0:
                // Avatar taps are reported through the adapter's child click listener; an empty
                // avatar URL falls back to the default circle image.
                helper.addOnClickListener(R.id.iv_to);
                if (TextUtils.isEmpty(bean.getFromUserImg())) {
                    helper.setImageResource(R.id.iv_to, R.mipmap.ic_default_circle_img);
                } else {
                    ImageLoader.getInstance().display(mContext, bean.getFromUserImg(), (ImageView) helper.getView(R.id.iv_to));
                }
                // The content is passed with the target TextView to
                // SpanStringUtils.getEmotionContent, and the returned text is what the bubble
                // shows.
                helper.setText(R.id.tv_to, SpanStringUtils.getEmotionContent(1,
                        mContext.getApplicationContext(), (TextView) helper.getView(R.id.tv_to),
                        bean.getContent()));
                break;

            //文件或文字接收
            case TEMPLATE1:

                // Rows from mUserId use the avatar given to the constructor rather than one from
                // the bean.
                if (TextUtils.isEmpty(mUserImg)) {
                    helper.setImageResource(R.id.iv_from, R.mipmap.ic_default_circle_img);
                } else {
                    ImageLoader.getInstance().display(mContext, mUserImg, (ImageView) helper.getView(R.id.iv_from));
                }
                helper.setText(R.id.tv_from, SpanStringUtils.getEmotionContent(1,
                        mContext.getApplicationContext(), (TextView) helper.getView(R.id.tv_from),
                        bean.getContent()));
                break;

            //图片发送
            case TEMPLATE2:
                    helper.addOnClickListener(R.id.iv_to);

                if (TextUtils.isEmpty(bean.getFromUserImg())) {
                    helper.setImageResource(R.id.iv_to, R.mipmap.ic_default_circle_img);
                } else {
                    ImageLoader.getInstance().display(mContext, bean.getFromUserImg(), (ImageView) helper.getView(R.id.iv_to));
                }

                    // Empty content ends binding here after the avatar is set, and the picture
                    // view keeps whatever it showed before.
                    if (bean.getContent().length() ==0){
                        return;
                    }
                    // Content whose first character is "h", such as one starting with http, is
                    // loaded as a remote address; any other string is opened as a local file path.
                    if (TextUtils.equals(String.valueOf(bean.getContent().charAt(0)),"h")){
                        ImageLoader.getInstance().display(mContext, bean.getContent(), (ImageView) helper.getView(R.id.iv_to_img));
                    }else {
                        ImageLoader.getInstance().displayFile(mContext,new File(bean.getContent()),(ImageView) helper.getView(R.id.iv_to_img));
                    }

                break;

            //图片接收
            case TEMPLATE3:

                helper.addOnClickListener(R.id.iv_to);

                if (TextUtils.isEmpty(mUserImg)) {
                    helper.setImageResource(R.id.iv_from, R.mipmap.ic_default_circle_img);
                } else {
                    ImageLoader.getInstance().display(mContext, mUserImg, (ImageView) helper.getView(R.id.iv_from));
                }

                // Same empty-content guard and address-or-file choice as the other image case,
                // drawn into iv_from_img.
                if (bean.getContent().length() ==0){
                    return;
                }
                if (TextUtils.equals(String.valueOf(bean.getContent().charAt(0)),"h")){
                    ImageLoader.getInstance().display(mContext, bean.getContent(), (ImageView) helper.getView(R.id.iv_from_img));
                }else {
                    ImageLoader.getInstance().displayFile(mContext,new File(bean.getContent()),(ImageView) helper.getView(R.id.iv_from_img));
                }
                break;


            // Reward from another sender: the amount is the content followed by the coin unit
            // string, so content "10" shows "10" with that unit appended, and the label carries
            // the sender's nickname from the bean.
            case TEMPLATE4:
                //a.转账标识写死，
                //b.需要判断接收人为对方id 头像为对方头像
                if (TextUtils.isEmpty(bean.getFromUserImg())) {
                    helper.setImageResource(R.id.iv_to, R.mipmap.ic_default_circle_img);
                } else {
                    ImageLoader.getInstance().display(mContext, bean.getFromUserImg(), (ImageView) helper.getView(R.id.iv_to));
                }
                helper.setText(R.id.tv_chat_coin, bean.getContent() + mContext.getString(R.string.my_coin));
                helper.setText(R.id.tv_chat_reward_to, bean.getFromUserNick() + "转给你的");
                break;

            // Reward from mUserId: the avatar comes from the constructor values, and the label
            // names mUserNick instead of a nickname from the bean.
            case TEMPLATE5:
                //a.需要判断接收人为自己的id 头像为自己
                if (TextUtils.isEmpty(mUserImg)) {
                    helper.setImageResource(R.id.iv_from, R.mipmap.ic_default_circle_img);
                } else {
                    ImageLoader.getInstance().display(mContext, mUserImg, (ImageView) helper.getView(R.id.iv_from));
                }
                helper.setText(R.id.tv_chat_coin, bean.getContent() + mContext.getString(R.string.my_coin));
                helper.setText(R.id.tv_chat_reward_from, "转给"+mUserNick);
                break;
            default:
                break;
        }

    }

}
