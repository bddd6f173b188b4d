package com.cysalix.mixc;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * A simple model loader that uses the provided model object directly as the data to fetch.
 *
 * @param <Model> The type of the model, which is also the type of the loaded data.
 */
public class ObjectModelLoader<Model> implements sn4<Model, Model> {
  /**
   * It holds no state, so this single instance serves every model type through the unchecked cast
   * in getInstance.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static final ObjectModelLoader<?> instance = new ObjectModelLoader();

  @Deprecated
  public ObjectModelLoader() {
    // Do nothing.
  }

  @SuppressWarnings("unchecked")
  public static <T> ObjectModelLoader<T> getInstance() {
    return (ObjectModelLoader<T>) instance;
  }

  @Override
  public sn4.a<Model> a(
      @yx4 Model model, int width, int height, @yx4 i95 options) {
    // The fetched data is the model object itself, handed back unchanged.
    return new sn4.a<>(
        new t45(model), new ObjectDataFetcher<>(model));
  }

  @Override
  public boolean b(@yx4 Model model) {
    // Every model is accepted.
    return true;
  }

  public static class ObjectDataFetcher<Model> implements dz0<Model> {
    public final Model model;

    public ObjectDataFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void d(@yx4 Priority priority,
                  @yx4 dz0.a<? super Model> callback) {
      // The model is delivered at once on the calling thread. There is nothing to clean up or
      // cancel.
      callback.e(model);
    }

    @Override
    public void b() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @yx4
    @Override
    @SuppressWarnings("unchecked")
    public Class<Model> a() {
      // This is the runtime class of the model, which may be a subtype of Model. The model must be
      // non-null here.
      return (Class<Model>) model.getClass();
    }

    @yx4
    @Override
    public DataSource getDataSource() {
      // Reported as local data.
      return DataSource.LOCAL;
    }
  }

  /**
   * Factory for {@link ObjectModelLoader}.
   */
  public static class ObjectModelLoaderFactory<Model>
      implements tn4<Model, Model> {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final ObjectModelLoaderFactory<?> instance = new ObjectModelLoaderFactory();

    @Deprecated
    public ObjectModelLoaderFactory() {
      // Do nothing.
    }

    @SuppressWarnings("unchecked")
    public static <T> ObjectModelLoaderFactory<T> getInstance() {
      return (ObjectModelLoaderFactory<T>) instance;
    }

    @Override
    public void a() {
      // Do nothing.
    }

    @yx4
    @Override
    public sn4<Model, Model> c(xp4 multiFactory) {
      // The shared loader is returned whatever multiFactory is passed.
      return ObjectModelLoader.getInstance();
    }
  }
}
