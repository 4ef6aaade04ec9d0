/*
 * Returns true only for the media type codes 1 and 4, and false for every other int.
 */
package com.rentetec.xkapp.config.http.bean.media;

public final class BLoadMediaListKt {

    public static final boolean mediaIsVideo(int mediaType) {
        return mediaType == 1 || mediaType == 4;
    }
}
