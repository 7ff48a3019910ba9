/*
 * Reads a field by name from a wrapped object through reflection, including private fields and
 * fields inherited from superclasses.
 */
package com.ellevik.hichat.util

/**
 * 反射读取对象的字段（含私有字段和父类字段）
 */
class EasyReflect private constructor(private val obj: Any) {

    companion object {
        fun create(obj: Any) = EasyReflect(obj)
    }

    /**
     * Returns null when no class in the hierarchy declares the field.
     */
    fun getFieldValue(name: String): Any? {
        // Walks up from the runtime class to Object. The first class that declares the name wins,
        // so a subclass field hides a parent field with the same name.
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            val field = clazz.declaredFields.firstOrNull { it.name == name }
            if (field != null) {
                field.isAccessible = true
                return field.get(obj)
            }
            clazz = clazz.superclass
        }
        // A field that holds null also returns null, so callers cannot tell the two cases apart.
        return null
    }
}
