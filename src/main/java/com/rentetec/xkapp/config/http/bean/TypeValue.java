/*
 * Final class with no fields or methods, so its instances carry no state.
 */
package com.rentetec.xkapp.config.http.bean;

public final class TypeValue {
}
