// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): an image to share (the stand-in sends no image data).
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public WXImageObject(Bitmap bitmap) {
    }
}
