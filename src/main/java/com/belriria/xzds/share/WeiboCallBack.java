/*
 * XWeibo computes the failure code as -4 minus the stored binding kind, so kind 0 gives -4.
 */
package com.belriria.xzds.share;

/**
 * Result of a Weibo web API call. An invalid token of binding kind 1 or 2 fails with -5 or -6.
 */
public interface WeiboCallBack {
    void success(String json);

    void fail(int errcode, String msg);
}
