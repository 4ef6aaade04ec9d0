package com.rentetec.xkapp.utils

import android.content.Context
import com.tencent.sonic.sdk.SonicRuntime

/**
 * The app's environment for the Sonic engine ([SonicUtils]).
 */
class SonicRuntimeImpl(context: Context) : SonicRuntime(context)
