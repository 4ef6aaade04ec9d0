/*
 * Wraps a SavedStateHandle in a ViewModel and defines nothing else.
 */
package com.rentetec.xkapp.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class WebViewModel(val state: SavedStateHandle): ViewModel() {

}
