/*
 * Reports whether debug mode is on, as the SDK log tool sees it.
 */
package sdk.ggs.u;

import com.soulgame.sgsdkproject.sgtool.SGLog;

public class SGDebug
{
	public static boolean isDebug()
	{
		return SGLog.isDebug();
	}
}
