/*
 * Watches global layout changes of a root view to detect the soft keyboard, then either slides a
 * floating view up by the keyboard height or sizes the view to that height. The constructor stores
 * the Activity and fills the shared screen height once. Each setFloatView method registers one
 * layout listener that remeasures the screen, compares it with the window's visible frame and
 * records the keyboard height. Call release on the same instance to remove the last registered
 * listener.
 */
package com.rentetec.xkapp.utils;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 帮助解决悬浮布局anim动画和高度控制
 */
public class FloatViewUtil {

    private Activity activity;
    /**
     * Static and shared by all instances; measured again from the activity's default display
     * on every layout pass.
     */
    private static int height;//手机屏幕高度
    /**
     * Last detected keyboard height in pixels; it stays 0 until a layout pass sees the keyboard,
     * and it keeps the old value after the keyboard hides.
     */
    private int keyboardHeight;//键盘高度
    private View rootView;
    /**
     * Only the most recently registered listener is kept here, so that is the one release removes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    public FloatViewUtil(Activity activity) {
        this.activity = activity;
        //获得屏幕高度
        if (height == 0) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point screenPoint = new Point();
            display.getSize(screenPoint);
            height = screenPoint.y;
        }
    }

    /**
     * 利用动画辅助高度变化,同时使悬浮布局只有在键盘显示的时候才出现
     *
     * @param rootView  键盘顶起布局  （根布局）
     * @param floatView 悬浮布局  (例如软键盘输入框布局)
     *                  注意：不能使用　属性动画Anim ,　建议使用　ViewPropertyAnimator
     */

    public void setFloatViewAnim(View rootView, final View floatView) {
        this.rootView = rootView;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获得view在整个屏幕中的区域
                Rect rect = new Rect();
                updateHeight();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获得键盘高度
                int diff = height - rect.bottom;
                boolean visible = diff > height / 3;
                if (visible) {
                    keyboardHeight = diff;
                    //使floatView移动到rootView之上
                    floatView.animate().translationY(-diff)
                            .setDuration(30).start();
                } else {
                    // Any smaller gap slides the view back to its resting position.
                    floatView.animate().translationY(0)
                            .setDuration(30).start();
                }
            }
        };
        //当键盘高度改变时，会回调此回调
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * 键盘显示时将悬浮布局高度设为键盘高度并使其显示
     *
     * @param rootView  键盘顶起布局  （根布局）
     * @param floatView 悬浮布局  (例如软键盘输入框布局)
     */
    public void setFloatViewHeight(View rootView, final View floatView) {
        this.rootView = rootView;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获得view在整个屏幕中的区域
                Rect rect = new Rect();
                updateHeight();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获得键盘高度
                int diff = height - rect.bottom;
                boolean visible = diff > height / 3;
                if (visible) {
                    keyboardHeight = diff;
                    // Only the shown case is handled here: the view gets the keyboard height and
                    // becomes visible, and nothing in this listener hides or shrinks it again.
                    ViewGroup.LayoutParams layoutParams = floatView.getLayoutParams();
                    layoutParams.height = diff;
                    floatView.setLayoutParams(layoutParams);
                    floatView.setVisibility(View.VISIBLE);
                }
            }
        };
        //当键盘高度改变时，会回调此回调
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private void updateHeight() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenPoint = new Point();
        display.getSize(screenPoint);
        height = screenPoint.y;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void release() {
        if (listener != null && rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
