/*
 * Builds styled text for TextViews by wrapping a string in a SpannableStringBuilder and attaching
 * colour, size, bold, underline or clickable spans. The spans go either over fixed offsets or over
 * occurrences of given substrings. Every method is static and keeps no shared state, and each
 * returns a new builder except setSpanString, which writes its result straight into a TextView.
 * Substrings are found with String.indexOf, so depending on the method a span lands on the first
 * match, on successive matches in argument order, or on every match. The clickable variants open
 * WebViewActivity or UserTopicDetailActivity and paint the linked text in a resource colour
 * without an underline.
 */
package com.rentetec.xkapp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.model.AssociativeSearchBean;
import com.rentetec.xkapp.model.Topic;
import com.rentetec.xkapp.ui.WebViewActivity;
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity;

import java.util.List;

/**
 * 工具类
 */
public class SpannableStringUtils {

    /**
     * Colours characters startIndex to endIndex of the resolved string resource and sets the
     * result on textView. With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the start offset
     * would take the colour, but text inserted at the end would not. Both indices must lie within
     * the resolved string.
     */
    public static void setSpanString(Context context, int startIndex, int endIndex, int textId, int colorId, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(textId));
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), startIndex, endIndex, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Colours the whole of contentStr; an empty string gives a zero-length span.
     */
    public static SpannableStringBuilder getSpanString(Context context, int spanColorResId, String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(spanColorResId)), 0, contentStr
                .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The third argument is used as a character offset, not as a resource id, and the colour runs
     * from that offset to the end. For "Total: 5" and 7, only "5" (offsets 7 to 8) is coloured.
     */
    public static SpannableStringBuilder getSpanString(Context context, int spanColorResId, int textId, String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(spanColorResId)), textId, contentStr
                .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }



    public static SpannableStringBuilder getImageSpanString(Context context, int spanColorResId, int spanTextSize, String
            spanStr, String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int startIdx = contentStr.indexOf(spanStr);
        if (startIdx != -1) {
            int endIndex = startIdx + spanStr.length();
        }


        return builder;
    }


    /**
     * Bolds only the first occurrence of spanStr; if it is absent, the text is returned unstyled.
     * For "Price 20 yuan" and "20", indexOf gives 6 and the span covers 6 to 8.
     */
    public static SpannableStringBuilder getBoldSpanString(String spanStr, String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int startIdx = contentStr.indexOf(spanStr);
        if (startIdx != -1) {
            int endIndex = startIdx + spanStr.length();
            builder.setSpan(new StyleSpan(Typeface.BOLD), startIdx, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    /**
     * Uses the same first-match lookup, adds an AbsoluteSizeSpan whose size is in dip because of
     * the true flag, then bolds the same range.
     */
    public static SpannableStringBuilder getBoldSpanString(int spanTextSize, String spanStr, String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int startIdx = contentStr.indexOf(spanStr);
        if (startIdx != -1) {
            int endIndex = startIdx + spanStr.length();
            builder.setSpan(new AbsoluteSizeSpan(spanTextSize, true), startIdx, endIndex, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), startIdx, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    /**
     * Colour, dip size and bold all cover the same first-match range, and they stack because each
     * is a separate span object.
     */
    public static SpannableStringBuilder getBoldSpanString(Context context, int spanColorResId, int spanTextSize, String
            spanStr,
                                                           String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int startIdx = contentStr.indexOf(spanStr);
        if (startIdx != -1) {
            int endIndex = startIdx + spanStr.length();
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(spanColorResId)), startIdx, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(spanTextSize, true), startIdx, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), startIdx, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * contentStr must contain spanStr. With no match, startIdx is -1 and setSpan rejects the
     * negative start with an exception. Only the first occurrence is resized.
     */
    public static SpannableStringBuilder getSizeSpanString(int spanTextSize, String spanStr, String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int startIdx = contentStr.indexOf(spanStr);
        int endIndex = startIdx + spanStr.length();
        builder.setSpan(new AbsoluteSizeSpan(spanTextSize, true), startIdx, endIndex, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Makes occurrences of the bracketed titles 《隐私政策》 and 《用户协议》 clickable, opening the privacy
     * or user-agreement page in WebViewActivity with a URL built by DynamicDnsUtils. Other strings
     * in spanStrs are searched but get no span.
     */
    public static SpannableStringBuilder getPrivacySpanString(final Context context, final int spanColorResId,
                                                              String contentStr, String... spanStrs) {
        // 目前只有 两个协议
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        // The colour is resolved once and captured by both spans; their updateDrawState also turns
        // off the default link underline.
        final int spanColor = context.getResources().getColor(spanColorResId);
        // A ClickableSpan only receives clicks when the TextView showing it has a movement method
        // such as LinkMovementMethod.
        ClickableSpan privacySpanClick = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(context, DynamicDnsUtils.Companion.dynamicJointUrl("rule/privacy.html"), "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(spanColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan userPrivacySpanClick = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(context, DynamicDnsUtils.Companion.dynamicJointUrl("rule/user.html"), "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(spanColor);
                ds.setUnderlineText(false);
            }
        };


        // Moving startIdx past each match keeps the loop advancing. The isEmpty check keeps an
        // empty string out, since indexOf("") would return startIdx every time and the loop would
        // never end. Because one span object is reused per title and setSpan moves a span that is
        // already attached, the link ends up on the last occurrence found.
        for (String spanStr : spanStrs) {
            int startIdx = 0;
            while (!TextUtils.isEmpty(spanStr)) {
                int id = contentStr.indexOf(spanStr, startIdx);
                if (id == -1) {
                    break;
                }
                startIdx = id + spanStr.length();
                if ("《隐私政策》".equals(spanStr)) {
                    builder.setSpan(privacySpanClick, id, startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("《用户协议》".equals(spanStr)) {
                    builder.setSpan(userPrivacySpanClick, id, startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Works like getPrivacySpanString but matches the titles without the 《》 brackets, so plain
     * 隐私政策 and 用户协议 in the login text become links.
     */
    public static SpannableStringBuilder getPrivacySpanStringForLogin(final Context context, final int spanColorResId, String contentStr, String... spanStrs) {
        // 目前只有 两个协议
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        final int spanColor = context.getResources().getColor(spanColorResId);
        ClickableSpan privacySpanClick = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(context, DynamicDnsUtils.Companion.dynamicJointUrl("rule/privacy.html"), "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(spanColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan userPrivacySpanClick = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                WebViewActivity.startActivity(context, DynamicDnsUtils.Companion.dynamicJointUrl("rule/user.html"), "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(spanColor);
                ds.setUnderlineText(false);
            }
        };


        for (String spanStr : spanStrs) {
            int startIdx = 0;
            while (!TextUtils.isEmpty(spanStr)) {
                int id = contentStr.indexOf(spanStr, startIdx);
                if (id == -1) {
                    break;
                }
                startIdx = id + spanStr.length();
                if ("隐私政策".equals(spanStr)) {
                    builder.setSpan(privacySpanClick, id, startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("用户协议".equals(spanStr)) {
                    builder.setSpan(userPrivacySpanClick, id, startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Colours one occurrence per string, in argument order, because each search starts after the
     * previous match. For "a b a" with ("b", "a"), "b" is found at 2, then "a" is searched from 3
     * and found at 4, so the first "a" stays plain. A string that is not found leaves startIdx
     * unchanged for the next one.
     */
    public static SpannableStringBuilder getSpanString(Context context, int spanColorResId, String contentStr,
                                                       String... spanStrs) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int spanColor = context.getResources().getColor(spanColorResId);

        int startIdx = 0;
        for (String spanStr : spanStrs) {
            int id = contentStr.indexOf(spanStr, startIdx);
            if (id != -1) {
                startIdx = id + spanStr.length();
                builder.setSpan(new ForegroundColorSpan(spanColor), id, startIdx,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Turns each topic in the list into coloured, clickable text that opens
     * UserTopicDetailActivity for that topic's id.
     */
    public static SpannableStringBuilder getSpanTopicAll(final Context context, final int spanColorResId,
                                                         String contentStr, List<Topic> spanStrs) {
        // Each non-empty topic in contentStr is first rewritten through the
        // R.string.format_text_spannable format. The builder is then made from the rewritten
        // string, so the offsets found below refer to the same text the builder holds.
        for (int i = 0; i < spanStrs.size(); i++) {
            if (!TextUtils.isEmpty(spanStrs.get(i).getTopic())) {
                String replcestr = String.format(context.getString(R.string.format_text_spannable), spanStrs.get(i).getTopic());
                // String.replace rewrites every occurrence of the topic, not just the first.
                contentStr = contentStr.replace(spanStrs.get(i).getTopic(), replcestr);

            }

        }
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        final int spanColor = context.getResources().getColor(spanColorResId);

        for (final Topic spanStr : spanStrs) {
            int startIdx = 0;
            while (true) {
                // Null topics and empty topic strings are skipped; the empty check also stops
                // indexOf from matching a zero-length string at the same index forever.
                if (spanStr == null || TextUtils.isEmpty(spanStr.getTopic())) {
                    break;
                }
                int id = contentStr.indexOf(spanStr.getTopic(), startIdx);
                if (id == -1) {
                    break;
                }

                startIdx = id + spanStr.getTopic().length();
                // A new span per match captures this Topic, so every occurrence stays clickable
                // and a click passes spanStr.getId().
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        UserTopicDetailActivity.startActivity(
                                context, spanStr.getId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(spanColor);
                        ds.setUnderlineText(false);
                    }
                }, id, startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }



        }
        return builder;
    }


    /**
     * Colours every occurrence of each non-empty string in the list, and each string is searched
     * from the start of contentStr. Matches of different strings may overlap, and each still gets
     * its own span.
     */
    public static SpannableStringBuilder getSpanStringAll(Context context, int spanColorResId, String contentStr,
                                                          List<String> spanStrs) {
        SpannableStringBuilder
            builder = new SpannableStringBuilder(contentStr);
        int spanColor = context.getResources().getColor(spanColorResId);
         for (String spanStr : spanStrs) {
            int startIdx = 0;
            while (true) {
                if (TextUtils.isEmpty(spanStr)) {
                    break;
                }
                int id = contentStr.indexOf( spanStr, startIdx);
                if (id == -1) {
                    break;
                }

                startIdx = id + spanStr.length();
                builder.setSpan(new ForegroundColorSpan(spanColor), id, startIdx,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }


    /**
     * List form of the varargs overload: it colours one match per string, and each search begins
     * after the previous match.
     */
    public static SpannableStringBuilder getSpanString(Context context, int spanColorResId, String contentStr,
                                                       List<String> spanStrs) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int spanColor = context.getResources().getColor(spanColorResId);

        int startIdx = 0;
        for (String spanStr : spanStrs) {

            int id = contentStr.indexOf(spanStr, startIdx);
            if (id != -1) {
                startIdx = id + spanStr.length();
                builder.setSpan(new ForegroundColorSpan(spanColor), id, startIdx,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }


    /**
     * Underlines one occurrence per string, using the same advancing start offset as
     * getSpanString; no colour is applied.
     */
    public static SpannableStringBuilder getUnderlineSpanString(String contentStr, String... spanStrs) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int startIdx = 0;
        for (String spanStr : spanStrs) {
            int id = contentStr.indexOf(spanStr, startIdx);
            if (id != -1) {
                startIdx = id + spanStr.length();
                builder.setSpan(new UnderlineSpan(), id, startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Applies colour and dip size to the first occurrence. As in getSizeSpanString, a missing
     * spanStr gives a start of -1 and setSpan throws.
     */
    public static SpannableStringBuilder getSpanString(Context context, int spanColorResId, int spanTextSize,
                                                       String spanStr, String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        int startIdx = contentStr.indexOf(spanStr);
        int endIndex = startIdx + spanStr.length();
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(spanColorResId)), startIdx, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(spanTextSize, true), startIdx, endIndex, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Resolves both string resources and delegates to the public overload above, so the same
     * precondition on the match applies.
     */
    private static SpannableStringBuilder getSpanString(Context context, int spanColorResId, int spanTextSize,
                                                        int spanStrResId, int contentStrResId) {
        String contentStr = context.getString(contentStrResId);
        return getSpanString(context, spanColorResId, spanTextSize, context.getString(spanStrResId), contentStr);
    }


    /**
     * Colours every occurrence of the bean's local content with a ClickableSpan drawn without an
     * underline. A null bean or empty local content returns the text unstyled.
     */
    public static SpannableStringBuilder getSpanBlueAll(Context context, int colorResId, String contentStr, final AssociativeSearchBean AssociSearch) {
        SpannableStringBuilder
            builder = new SpannableStringBuilder(contentStr);
        final int color = context.getResources().getColor(colorResId);
        int startIdx = 0;
        while (true) {
            if (AssociSearch == null || TextUtils.isEmpty(AssociSearch.getLocalContent())) {
                break;
            }
            int id = contentStr.indexOf(AssociSearch.getLocalContent(), startIdx);
            if (id == -1) {
                break;
            }
            // Moving startIdx past the match advances the search, and a fresh span per match keeps
            // every occurrence styled.
            startIdx = id + AssociSearch.getLocalContent().length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {

                }
            }, id, startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return builder;
    }

}
