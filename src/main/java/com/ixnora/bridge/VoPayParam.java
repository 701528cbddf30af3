package com.ixnora.bridge;

import com.soul.sdk.utils.json.KJSONObject;

/**
 * Reads the channel key and per-product pay data from the SDK parameters; a null root makes every
 * getter return its default.
 */
public class VoPayParam {

    private KJSONObject mPayDataJSON;  //用于解析支付参数
    private KJSONObject mSdkParamesJSON; //父级节点

    public VoPayParam(KJSONObject pSdkParamesJSON)
    {
        mSdkParamesJSON = pSdkParamesJSON;
        if(mSdkParamesJSON!= null)
        {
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
            // The "channel" node wins; "m4399" is read only when it is absent.
            KJSONObject mChannelJSON = mSdkParamesJSON.getJSONObject("channel");
            if(mChannelJSON ==null)
            {
                mChannelJSON = mSdkParamesJSON.getJSONObject("m4399");
            }
            if(mChannelJSON!= null)
            {
                key = mChannelJSON.getString("appkey");
            }
        }
        return key;
    }

    public String getPayProductName(String pProductId){
        String result="";
        if(mPayDataJSON!= null)
        {
            // payData is keyed by product id; an unknown id gives "" for the name and "0" for the
            // price.
            KJSONObject mProductJSON = mPayDataJSON.getJSONObject(pProductId);
            if(mProductJSON!= null)
            {
                result = mProductJSON.getString("name","");
            }
        }
        return result;
    }
    public String getPayPrice(String pProductId)
    {
        String result="0";
        if(mPayDataJSON!= null)
        {
            KJSONObject mProductJSON = mPayDataJSON.getJSONObject(pProductId);
            if(mProductJSON!= null)
            {
                result = mProductJSON.getString("price","0");
            }
        }
        return result;
    }


}
