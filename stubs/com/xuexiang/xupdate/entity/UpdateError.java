// Stand-in for XUpdate's UpdateError (com.xuexiang.xupdate, not served by any registry): why an
// update check or download ended without a prompt or an installed file.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /** No IUpdateHttpService, parser or prompter to run the check with. */
    public static final int CHECK_NOT_SET = 2000;
    public static final int CHECK_NET_REQUEST = 2001;
    public static final int CHECK_PARSE = 2002;
    public static final int CHECK_NO_NEW_VERSION = 2003;
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
