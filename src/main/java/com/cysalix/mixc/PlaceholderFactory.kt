package com.cysalix.mixc

/**
 * A factory whose provider is always an EmptyProvider, reporting order -1.
 */
object PlaceholderFactory : Factory {

    override fun createProvider(allFactories: List<Factory>): Provider {
        // 返回一个空的Provider
        return EmptyProvider(null)
    }

    override fun getOrder(): Int {
        return -1
    }

}
