/*
 * Declares an empty public class with no fields or methods.
 */
package com.rentetec.xkapp.model;

public class RentetecLocation_$$ExternalSynthetic0 {
}
