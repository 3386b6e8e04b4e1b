/*
 * Redeclares each ICallback method without the RemoteException clause, so in-process listeners
 * need not handle checked exceptions yet still count as ICallback objects.
 */
package com.belriria.xzds.download;

public interface DownloadListener extends ICallback {

	@Override
	void onDownloadFileStatusChanged(DownloadFile file);

	@Override
	void onDownloadFileAdd(DownloadFile file);

	@Override
	void onDownloadFileFetchDetailInfoFromNet(DownloadFile file);

	@Override
	void onDownloadFileRemove(DownloadFile file);

	@Override
	void onProgress(String id, long downloadSize, long totalSize,
			int percentage);

	@Override
	void onDownloadSuccess(String id);

	@Override
	void onDownloadFailed(String id, int reason, int percentage);
}
