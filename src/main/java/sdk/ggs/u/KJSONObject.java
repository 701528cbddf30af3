/*
 * JSONObject whose creation and string reads give null where JSONObject would throw.
 */
package sdk.ggs.u;

import org.json.JSONException;
import org.json.JSONObject;

public class KJSONObject extends JSONObject {

	private KJSONObject(String json) throws JSONException{
		super(json);
	}
	
	/**
	 * A parse failure is printed and null returned, so callers must check for null.
	 */
	public static KJSONObject createJsonObject(String json){
		try {
			return new KJSONObject(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String getString(String key){
		try{
			// A missing key gives null instead of a JSONException.
			return super.getString(key);
		}catch(Exception e){
			return null;
		}
	}
	
}
