/*
 * Pairs a provider model with a mutable distance that defaults to 0.0.
 */
package com.rentetec.xkapp.config.http.bean

class ProviderWrapperModel(var model: ProviderModel, var distance: Double = 0.0)
