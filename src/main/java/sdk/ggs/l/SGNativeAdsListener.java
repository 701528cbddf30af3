package sdk.ggs.l;

/**
 * Answer of a native ad query; an empty response means no native ad.
 */
public interface SGNativeAdsListener
{
	/**
	 * Called with an empty string, not null, when the scene has no native plugin.
	 */
	void onResponse(String response);
}
