/*
 * Holds an item type, which starts as TYPE_COMMON_PIC (0), and a url, which starts as an empty
 * string.
 */
package com.rentetec.xkapp.config.http.bean;

public class PublishTestBean {
    public static int TYPE_COMMON_PIC = 0;
    public static int TYPE_ADD = 1;
    public int type = TYPE_COMMON_PIC;
    public String url = "";
}
