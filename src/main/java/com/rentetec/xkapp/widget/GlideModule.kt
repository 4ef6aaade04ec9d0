/*
 * Changes Glide's global builder: it keeps the default options, then sets a fixed log level for
 * Glide's own logging.
 */
package com.rentetec.xkapp.widget

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setLogLevel(2)
    }
}
