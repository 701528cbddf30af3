/*
 * Reads channel settings from the SDK parameter JSON: the URL nickname, the app key, and each
 * product's price and name from the "payData" object. Each getter returns an empty string, or "0"
 * for price, when the JSON or the node it needs is missing.
 */
package com.ixnora.bridge;

import com.soul.sdk.utils.json.KJSONObject;

public class VoPayParam {

    private KJSONObject mPayDataJSON;  //用于解析支付参数
    private KJSONObject mSdkParamesJSON; //父级节点

    public VoPayParam(KJSONObject pSdkParamesJSON)
    {
        mSdkParamesJSON = pSdkParamesJSON;
        if(mSdkParamesJSON!= null)
        {
            // payData is read as a map from product id to an object with "name" and "price";
            // mPayDataJSON stays null when the parameters are null.
            mPayDataJSON = mSdkParamesJSON.getJSONObject("payData");
        }
    }

    public String getUrlNickname(){
        String urlNickname = "";
        if(mSdkParamesJSON!= null)
            urlNickname =  mSdkParamesJSON.optString("urlNickname");
        return urlNickname;
    }

    public String getAppKey()
    {
        String key = "";
        if(mSdkParamesJSON!= null)
        {
            // The key comes from the "channel" node, or from "m4399" when "channel" is absent.
            KJSONObject channelJSON = mSdkParamesJSON.getJSONObject("channel");
            if(channelJSON ==null)
            {
                channelJSON = mSdkParamesJSON.getJSONObject("m4399");
            }
            if(channelJSON!= null)
            {
                key = channelJSON.getString("appkey");
            }
        }
        return key;
    }

    public String getPayProductName(String pProductId){
        String result="";
        if(mPayDataJSON!= null)
        {
            KJSONObject productJSON = mPayDataJSON.getJSONObject(pProductId);
            if(productJSON!= null)
            {
                result = productJSON.getString("name","");
            }
        }
        return result;
    }
    public String getPayPrice(String pProductId)
    {
        String result="0";
        if(mPayDataJSON!= null)
        {
            KJSONObject productJSON = mPayDataJSON.getJSONObject(pProductId);
            if(productJSON!= null)
            {
                // The price stays a string in fen, the unit ChannelSdk.pay stores in PayParams and
                // payStart later converts.
                result = productJSON.getString("price","0");
            }
        }
        return result;
    }


}
