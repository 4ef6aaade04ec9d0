// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib, not served by any
// registry): the picker's settings as the callers chain them, then forResult to open the picker.
// Crop, compression and style settings are taken as given: a picked item's cut and compress paths
// are its own file.
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    /** The settings of the picker being opened; PictureSelectorActivity reads them. */
    static PictureSelectionModel current;

    private final PictureSelector selector;
    final int chooseMode;
    boolean weChatStyle;
    PictureParameterStyle style;
    ImageEngine imageEngine;
    int selectionMode = PictureConfig.MULTIPLE;
    int maxSelectNum = 9;
    boolean enableCrop;
    int aspectRatioX;
    int aspectRatioY;
    boolean compress;
    int minimumCompressSize;
    boolean camera = true;
    boolean hideBottomControls = true;
    boolean singleDirectReturn;
    final List<LocalMedia> selectionData = new ArrayList<>();
    OnResultCallbackListener<LocalMedia> listener;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        this.weChatStyle = weChatStyle;
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        this.style = style;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        this.hideBottomControls = hide;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** In KB: smaller files would be left uncompressed. */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    /** In single mode, a tap on an item returns it at once. */
    public PictureSelectionModel isSingleDirectReturn(boolean singleDirectReturn) {
        this.singleDirectReturn = singleDirectReturn;
        return this;
    }

    /** Items shown as already chosen; they count towards maxSelectNum. */
    public PictureSelectionModel selectionData(List<LocalMedia> selectionData) {
        this.selectionData.clear();
        if (selectionData != null) {
            this.selectionData.addAll(selectionData);
        }
        return this;
    }

    /** The picked items come back to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        listener = null;
        selector.start(this, requestCode);
    }

    /** The picked items come back to the listener. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void forResult(OnResultCallbackListener listener) {
        this.listener = listener;
        selector.start(this, -1);
    }
}
