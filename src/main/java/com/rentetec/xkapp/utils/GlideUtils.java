/*
 * Loads image URLs into ImageViews through Glide as bitmaps, using one drawable for both the
 * placeholder and the error image. Every load first passes its URL through setNewImage, which
 * appends an image quality query suffix when the URL starts with the base file path and the user's
 * stored quality setting asks for one. The variants differ in scaling and disk caching, and the
 * dynamic one resizes the view to fit the loaded bitmap's aspect ratio.
 */
package com.rentetec.xkapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.rentetec.xkapp.kv.AppKV;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtils {

    private static final String high_quality = "?x-oss-process=image/quality,Q_80";
    private static final String mid_quality = "?x-oss-process=image/quality,Q_60";

    /**
     * Both prefixes are read once, when the class loads, from the same call.
     */
    private static final String DomainName = DynamicDnsUtils.Companion.baseFilePath();
    private static final String DomainName2 = DynamicDnsUtils.Companion.baseFilePath();

    public static void showImageCenterCrop(Context context, ImageView imageView,
                                           @DrawableRes int defaultRes,
                                           String url) {
        // RESOURCE caches the cropped, decoded result on disk rather than the source data.
        RequestOptions options = new RequestOptions().placeholder(defaultRes).error(defaultRes)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).asBitmap().load(setNewImage(url)).apply(options).into(imageView);
    }

    /**
     * Uses the view itself as the Glide lifecycle owner instead of a separate Context.
     */
    public static void showImageCenterCrop(ImageView imageView,
                                           @DrawableRes int defaultRes,
                                           String url) {
        RequestOptions options = new RequestOptions().placeholder(defaultRes).error(defaultRes)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(imageView).asBitmap().load(setNewImage(url)).apply(options).into(imageView);
    }

    public static void showImageFitCenter(ImageView imageView,
                                          @DrawableRes int defaultRes,
                                          String url) {
        // DATA caches the original downloaded data, so the fit-centre transform is applied again
        // from the cached source.
        RequestOptions options = new RequestOptions().placeholder(defaultRes).error(defaultRes)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(imageView).asBitmap().load(setNewImage(url)).apply(options).into(imageView);
    }

    public static void showImageDynamicCrop(ImageView imageView,
                                            @DrawableRes int defaultRes,
                                            String url) {
        RequestOptions options = new RequestOptions().placeholder(defaultRes).error(defaultRes)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(imageView).asBitmap().load(setNewImage(url)).apply(options).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // 宽度为屏幕宽度减去左右边距，高度按图片宽高比例自适应
                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                int maxWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = maxWidth;
                layoutParams.height = (int) ((double) maxWidth / bitmapWidth * bitmapHeight);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(resource);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Returns an empty string for null or empty input, the URL with a quality suffix when it
     * begins with the base file path, and otherwise the URL unchanged.
     */
    private static String setNewImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The length check keeps substring from throwing on URLs shorter than the prefix.
            if (url.length() >= DomainName2.length()) {
                String one = url.substring(0, DomainName2.length());
                if (one.equals(DomainName2)) {
                    url = setJoint(url);
                } else if (url.length() >= DomainName2.length() + 1) {
                    String two = url.substring(0, DomainName.length());
                    if (two.equals(DomainName)) {
                        url = setJoint(url);
                    }
                }
            }
        } else {
            url = "";
        }
        return url;
    }

    private static String setJoint(String url) {
        // Setting 2 appends the Q_80 suffix and setting 3 the Q_60 suffix; any other value leaves
        // the URL as it is.
        int imageQuality = AppKV.Companion.getInstance().getImageQuality();
        switch (imageQuality) {
            case 2:
                url += high_quality;
                break;
            case 3:
                url += mid_quality;
                break;
        }
        return url;
    }

}
