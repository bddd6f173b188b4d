package com.cysalix.mixc;

import java.util.Collections;
import java.util.List;

/**
 * Turns a model into the data that can be loaded for it.
 */
public interface ModelLoader<Model, Data> {

  /** The key of the data, alternate keys for equivalent data, and the fetcher that loads it. */
  class LoadData<Data> {
    public final List<CacheKey2> alternateKeys;
    public final CacheKey2 sourceKey;
    public final DataFetcher<Data> fetcher;

    /**
     * All three arguments are rejected when null.
     */
    public LoadData(@NonNull2 CacheKey2 sourceKey, @NonNull2 List<CacheKey2> alternateKeys,
                    @NonNull2 DataFetcher<Data> fetcher) {
      this.sourceKey = Preconditions.checkNotNull(sourceKey);
      this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
      this.fetcher = Preconditions.checkNotNull(fetcher);
    }

    public LoadData(@NonNull2 CacheKey2 sourceKey, @NonNull2 DataFetcher<Data> fetcher) {
      // Uses the shared immutable empty list when there are no alternate keys.
      this(sourceKey, Collections.<CacheKey2>emptyList(), fetcher);
    }
  }

  /**
   * Returns the {@link LoadData} for the given model, or null.
   *
   * @param model The model representing the resource.
   * @param width The requested width in pixels.
   * @param height The requested height in pixels.
   * @param options The options of the load.
   */
  @Nullable
  LoadData<Data> buildLoadData(
      @NonNull2 Model model, int width, int height, @NonNull2 DataLoadOptions options);

  /**
   * Returns whether this loader can handle the given model.
   */
  boolean handles(@NonNull2 Model model);
}
