/*
 * Looks up resource ids by name at runtime, with one method per resource type. Each method calls
 * Resources.getIdentifier with its type name and the app's own package name. The result is 0 when
 * no resource of that name and type exists there, so callers must check for 0 before using the id.
 * These lookups search the name table and are slower than compiled R references, so the result is
 * worth caching when used often.
 */
package com.cysalix.mixc

import android.content.Context

// ResourceId获取帮助类
object ResourceIdHelper {
    /**
     * 根据name获取Anim Id
     */
    fun getAnimId(context: Context, resName: String?): Int {
        // resName is normally a bare entry name; a fully qualified "package:type/name" string
        // overrides the type and package passed here.
        return context.resources.getIdentifier(resName, "anim", context.packageName)
    }

    /**
     * 根据name获取Animator Id
     */
    fun getAnimatorId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "animator", context.packageName)
    }

    /**
     * 根据name获取Attr Id
     */
    fun getAttrId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "attr", context.packageName)
    }

    /**
     * 根据name获取Bool Id
     */
    fun getBoolId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "bool", context.packageName)
    }

    /**
     * 根据name获取Color Id
     */
    fun getColorId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "color", context.packageName)
    }

    /**
     * 根据name获取Dimen Id
     */
    fun getDimenId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "dimen", context.packageName)
    }

    /**
     * 根据name获取Drawable Id
     */
    fun getDrawableId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    /**
     * 根据name获取Id Id
     */
    fun getIdId(context: Context, resName: String?): Int {
        // Finds entries of the id type, such as view ids declared in layouts, not ids of other
        // types.
        return context.resources.getIdentifier(resName, "id", context.packageName)
    }

    /**
     * 根据name获取Integer Id
     */
    fun getIntegerId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "integer", context.packageName)
    }

    /**
     * 根据name获取Interpolator Id
     */
    fun getInterpolatorId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "interpolator", context.packageName)
    }

    /**
     * 根据name获取Layout Id
     */
    fun getLayoutId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "layout", context.packageName)
    }

    /**
     * 根据name获取Mipmap Id
     */
    fun getMipmapId(context: Context, resName: String?): Int {
        // Mipmap lookups use the mipmap type only; a drawable of the same name is not found here.
        return context.resources.getIdentifier(resName, "mipmap", context.packageName)
    }

    /**
     * 根据name获取Plurals Id
     */
    fun getPluralsId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "plurals", context.packageName)
    }

    /**
     * 根据name获取String Id
     */
    fun getStringId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "string", context.packageName)
    }

    /**
     * 根据name获取Style Id
     */
    fun getStyleId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "style", context.packageName)
    }

    /**
     * 根据name获取Styleable Id
     */
    fun getStyleableId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "styleable", context.packageName)
    }

    /**
     * 根据name获取Xml Id
     */
    fun getXmlId(context: Context, resName: String?): Int {
        return context.resources.getIdentifier(resName, "xml", context.packageName)
    }
}
