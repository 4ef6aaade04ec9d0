// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, not served by any registry):
// the selection modes and the result extra that PictureSelector.obtainMultipleResult reads.
package com.luck.picture.lib.config;

public final class PictureConfig {
    private PictureConfig() {
    }

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Intent extra holding the picked items (an ArrayList of LocalMedia). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
