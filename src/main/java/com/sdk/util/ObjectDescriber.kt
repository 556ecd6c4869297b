package com.sdk.util

/**
 * toString of an object from its fields: `Name(field=value, ...)`, arrays by content. Describer,
 * Descriptions and the other describer names of the tree are this object.
 */
object ObjectDescriber {
    @JvmStatic
    fun describe(any: Any): String {
        val fields = generateSequence<Class<*>>(any.javaClass) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        return fields.joinToString(", ", "${any.javaClass.simpleName}(", ")") { field ->
            field.isAccessible = true
            "${field.name}=${valueText(field.get(any))}"
        }
    }

    private fun valueText(value: Any?): String = when (value) {
        is ByteArray -> HexUtils.toHexString(value)
        is Array<*> -> value.contentToString()
        is Lazy<*> -> if (value.isInitialized()) value.value.toString() else "(not yet)"
        else -> value.toString()
    }
}

fun describe(any: Any): String = ObjectDescriber.describe(any)

typealias Describer = ObjectDescriber

typealias Descriptions = ObjectDescriber

typealias SafeStrings = ObjectDescriber

/** Values made when first asked for. */
object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> of(initializer: () -> T): Lazy<T> = lazy(initializer)
}
