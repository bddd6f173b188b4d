package com.cysalix.mixc

/**
 * Maps a [Class] to the lambda that creates an instance of [T] from [CreationExtras].
 */
class ViewModelInitializer<T : ResourceHolder>(
    val clazz: Class<T>,
    val initializer: CreationExtras.() -> T,
)
