// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the message a share request carries.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public byte[] thumbData;
    public String description;

    /** The common type of the media objects (WXImageObject, WXTextObject). */
    public interface IMediaObject {
    }
}
