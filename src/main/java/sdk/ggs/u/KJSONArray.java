/*
 * Extends org.json's JSONArray so reads and writes never throw: each getter catches any exception
 * and returns null, zero, false or a caller-given default, and each put returns null on failure.
 * Instances come only from the two factory methods, since both constructors are private.
 */
package sdk.ggs.u;

import org.json.JSONArray;
import org.json.JSONException;

public class KJSONArray extends JSONArray {

	private KJSONArray(){}
	private KJSONArray(String json) throws JSONException{
		super(json);
	}
	
	/**
	 * Returns null instead of throwing when the text isn't a valid JSON array.
	 */
	public static KJSONArray createJsonArray(String json){
		try {
			return new KJSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static KJSONArray createJsonArray(){
		return new KJSONArray();
	}
	
	public Object get(int i){
		try{
			return super.get(i);
		}catch(Exception e){
			return null;
		}
	}
	
	public Object get(int i, Object defalt){
		try{
			return super.get(i);
		}catch(Exception e){
			return defalt;
		}
	}
	
	public boolean getBoolean(int i){
		try{
			return super.getBoolean(i);
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean getBoolean(int i, boolean defalt){
		try{
			return super.getBoolean(i);
		}catch(Exception e){
			return defalt;
		}
	}
	
	public double getDouble(int i){
		try{
			return super.getDouble(i);
		}catch(Exception e){
			return 0.0;
		}
	}
	
	public double getDouble(int i, double defalt){
		try{
			return super.getDouble(i);
		}catch(Exception e){
			return defalt;
		}
	}
	
	/**
	 * A 0 result may be a stored 0 or a missing or non-numeric element; use the two-argument form
	 * with a sentinel, such as getInt(i, -1), to tell them apart.
	 */
	public int getInt(int i){
		try{
			return super.getInt(i);
		}catch(Exception e){
			return 0;
		}
	}
	
	public int getInt(int i, int defalt){
		try{
			return super.getInt(i);
		}catch(Exception e){
			return defalt;
		}
	}
	
	public JSONArray getJSONArray(int i){
		try{
			return super.getJSONArray(i);
		}catch(Exception e){
			return null;
		}
	}
	
	public JSONArray getJSONArray(int i, JSONArray defalt){
		try{
			return super.getJSONArray(i);
		}catch(Exception e){
			return defalt;
		}
	}
	
	public KJSONObject getJSONObject(int i){
		try{
			// Serializes the element to text and builds a KJSONObject from that text; a non-object
			// element lands in the catch.
			return KJSONObject.createJsonObject(super.getJSONObject(i).toString());
		}catch(Exception e){
			return null;
		}
	}
	
	public KJSONObject getJSONObject(int i, KJSONObject defalt){
		try{
			return KJSONObject.createJsonObject(super.getJSONObject(i).toString());
		}catch(Exception e){
			return defalt;
		}
	}
	
	public long getLong(int i){
		try{
			return super.getLong(i);
		}catch(Exception e){
			return 0L;
		}
	}
	
	public long getLong(int i, long defalt){
		try{
			return super.getLong(i);
		}catch(Exception e){
			return defalt;
		}
	}
	
	public String getString(int i){
		try{
			return super.getString(i);
		}catch(Exception e){
			return null;
		}
	}
	
	public String getString(int i, String defalt){
		try{
			return super.getString(i);
		}catch(Exception e){
			return defalt;
		}
	}
	
	public JSONArray put(int i, boolean value){
		try {
			// Returns null instead of this array when JSONArray rejects the write, so chained
			// calls on the result need a null check.
			return super.put(i, value);
		} catch (Exception e) {
			return null;
		}
	}
	
	public JSONArray put(int i, double value){
		try {
			return super.put(i, value);
		} catch (Exception e) {
			return null;
		}
	}
	
	public JSONArray put(int i, int value){
		try {
			return super.put(i, value);
		} catch (Exception e) {
			return null;
		}
	}
	
	public JSONArray put(int i, long value){
		try {
			return super.put(i, value);
		} catch (Exception e) {
			return null;
		}
	}
	
	public KJSONArray put(int i, Object value){
		try {
			// The cast holds because JSONArray.put returns the same array, which is this
			// KJSONArray.
			return (KJSONArray)super.put(i, value);
		} catch (Exception e) {
			return null;
		}
	}
	
}
