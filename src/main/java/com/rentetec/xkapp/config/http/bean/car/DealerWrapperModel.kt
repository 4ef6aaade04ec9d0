/*
 * Mutable holder pairing a DealerModel with a distance that defaults to 0.0; as a plain class, its
 * equals compares identity.
 */
package com.rentetec.xkapp.config.http.bean.car

class DealerWrapperModel(
		var model: DealerModel,
		var distance: Double = 0.0
)
