/*
 * Keeps resources of type g keyed by CacheKey in two hash maps and routes every lookup, insert and
 * removal to one of them by a boolean: true selects cachedResources and false selects
 * activeResources. put and remove take that boolean from the resource's own q(), while get takes
 * it from the caller.
 */
package com.cysalix.mixc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ActiveResourceMap {
  public final Map<CacheKey, com.bumptech.glide.load.engine.g<?>> activeResources = new HashMap<>();
  public final Map<CacheKey, com.bumptech.glide.load.engine.g<?>> cachedResources = new HashMap<>();

  /**
   * Read-only view of activeResources only; cachedResources is not exposed here.
   */
  @VisibleForTesting
  public Map<CacheKey, com.bumptech.glide.load.engine.g<?>> getActiveResources() {
    return Collections.unmodifiableMap(activeResources);
  }

  public com.bumptech.glide.load.engine.g<?> get(CacheKey key, boolean isInCacheableState) {
    return selectMap(isInCacheableState).get(key);
  }

  public void put(CacheKey key, com.bumptech.glide.load.engine.g<?> resource) {
    selectMap(resource.q()).put(key, resource);
  }

  public void remove(CacheKey key, com.bumptech.glide.load.engine.g<?> resource) {
    Map<CacheKey, com.bumptech.glide.load.engine.g<?>> resourceMap = selectMap(resource.q());
    // Removes the entry only when the stored value equals this resource, so removing a stale
    // resource leaves a newer one put under the same key.
    if (resource.equals(resourceMap.get(key))) {
      resourceMap.remove(key);
    }
  }

  public final Map<CacheKey, com.bumptech.glide.load.engine.g<?>> selectMap(boolean isInCacheableState) {
    return isInCacheableState ? cachedResources : activeResources;
  }
}
