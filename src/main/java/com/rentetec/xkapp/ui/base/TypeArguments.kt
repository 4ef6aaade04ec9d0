package com.rentetec.xkapp.ui.base

import java.lang.reflect.ParameterizedType

/**
 * The class given as type argument [index] where [obj]'s class (or one of its superclasses)
 * extends [base], e.g. the binding class of `FooActivity : BaseActivity<FooViewModel, FooBinding>`.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgumentOf(obj: Any, base: Class<*>, index: Int): Class<T> {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null && clazz != base) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType && type.rawType == base) {
            return type.actualTypeArguments[index] as Class<T>
        }
        clazz = clazz.superclass
    }
    throw IllegalStateException("${obj.javaClass.name} gives no type arguments to ${base.simpleName}")
}
