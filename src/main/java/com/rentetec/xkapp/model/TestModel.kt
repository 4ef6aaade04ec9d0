/*
 * Declares an empty class with no properties, methods or body.
 */
package com.rentetec.xkapp.model

class TestModel
