package sdk.ggs.update;

/**
 * Called once a downloaded plugin has been installed.
 */
public interface SGDownloadCallBack
{
	void onSuccess(int installFlag, String fileName);
}
