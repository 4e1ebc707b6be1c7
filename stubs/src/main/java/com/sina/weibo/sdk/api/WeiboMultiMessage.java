// Stand-in for the old Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk.api): the parts of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
