/*
 * Collects a navigation argument's default value, nullability and type. Each setter stores the
 * value and forwards it to a NavArgument.Builder, and build returns that builder's result.
 */
package com.cysalix.mixc

@NavBuilderDsl
public class NavArgumentBuilder {
    private val builder = NavArgument.Builder()
    private var _navType: NavType<*>? = null

    @PublishedApi
    internal var defaultValue: Any? = null
        set(value) {
            field = value
            builder.setDefaultValue(value)
        }

    @PublishedApi
    internal var nullable: Boolean = false
        set(value) {
            field = value
            builder.setIsNullable(value)
        }

    /**
     * Reading navType before it is set throws IllegalStateException, because there is no default
     * type.
     */
    @PublishedApi
    internal var navType: NavType<*>
        get() = _navType ?: throw IllegalStateException("NavType has not been set on this builder.")
        set(value) {
            _navType = value
            builder.setType(value)
        }

    internal fun build(): NavArgument = builder.build()
}
