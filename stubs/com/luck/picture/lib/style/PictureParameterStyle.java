// Stand-in for PictureSelector's PictureParameterStyle (com.luck.picture.lib, not served by any
// registry): the picker screen's colours, as the app's PictureSelectorUtils.getWeChatStyle sets them.
package com.luck.picture.lib.style;

import android.graphics.Color;

public class PictureParameterStyle {
    public int pictureTitleBarBackgroundColor = Color.parseColor("#393A3E");
    public int pictureTitleTextColor = Color.WHITE;
    public int pictureContainerBackgroundColor = Color.WHITE;
}
