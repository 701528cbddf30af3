package sdk.ggs.l;

/**
 * Events of one ad plugin, reported to the ads manager.
 */
public interface SGAdsListener
{
	void onPrepared();
	
	/**
	 * The manager drops the code; the game sees only that prepare failed.
	 */
	void onPreparedFailed(int code);
	
	void onExposure();
	
	void onIncentived();
	
	void onClicked();
	
	void onClosed();
}
