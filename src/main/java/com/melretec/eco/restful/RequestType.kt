package com.melretec.eco.restful

/**
 * How EcoFlashRestfulTool answers a request: from the network only, from the cache when it holds the
 * data (else the network), or from the cache first and then the network to refresh it.
 */
enum class RequestType {
    OnlyNetwork,
    CacheOrNetwork,
    CacheAndNetworkUpdate
}
