/*
 * An ICallback.Stub whose seven methods all do nothing, so a listener can extend it and override
 * only the events it needs. Being a Binder, an instance can be handed straight to code that
 * expects an ICallback binder.
 */
package com.belriria.xzds.download;

/**
 * 用于监听 UI 与后台的桥梁
 */
public class SimpleDownloadICallbackImpl extends ICallback.Stub {

    @Override
    public void onDownloadFileStatusChanged(DownloadFile file) {
    }

    @Override
    public void onDownloadFileAdd(DownloadFile file) {
    }

    @Override
    public void onDownloadFileFetchDetailInfoFromNet(DownloadFile file) {
    }

    @Override
    public void onDownloadFileRemove(DownloadFile file) {
    }

    @Override
    public void onProgress(String id, long downloadSize, long totalSize, int percentage) {
    }

    @Override
    public void onDownloadSuccess(String id) {
    }

    @Override
    public void onDownloadFailed(String id, int reason, int percentage) {
    }
}
