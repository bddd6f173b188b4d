/*
 * Resolves a model to an InputStream load by turning it into a UrlModel and handing that to the
 * wrapped URL loader. buildLoadData first looks in the optional cache, keyed by model, width and
 * height. On a miss it asks the subclass for a URL string and headers, builds a UrlModel and
 * stores it in the cache. Any alternate URL strings from the subclass are attached to the
 * delegate's load data, which keeps its source key and fetcher.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseModelLoader<Model> implements ModelLoader<Model, InputStream> {
    public final ModelLoader<UrlModel, InputStream> urlLoader;

    @Nullable3
    public final ModelCache<Model, UrlModel> modelCache;

    public BaseModelLoader(ModelLoader<UrlModel, InputStream> urlLoader) {
        this(urlLoader, null);
    }

    public BaseModelLoader(ModelLoader<UrlModel, InputStream> urlLoader, @Nullable3 ModelCache<Model, UrlModel> modelCache) {
        this.urlLoader = urlLoader;
        this.modelCache = modelCache;
    }

    public abstract String getUrl(Model model, int width, int height, Options options);

    /**
     * Returns no alternates by default, which makes buildLoadData return the delegate's result
     * unchanged.
     */
    public List<String> getAlternateUrls(Model model, int width, int height, Options options) {
        return Collections.emptyList();
    }

    @Nullable3
    public HeadersProvider getOptions(Model model, int width, int height, Options options) {
        return HeadersProvider.DEFAULT;
    }

    @Nullable3
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull2 Model model, int width, int height, @NonNull2 Options options) {
        UrlModel url = null;
        // 如果ModelCache不为空，则从ModelCache中获取
        if (modelCache != null) {
            url = modelCache.get(model, width, height);
        }

        if (url == null) {
            String stringUrl = getUrl(model, width, height, options);
            // A null or empty URL ends the load with null, so nothing is fetched and nothing is
            // cached for this model and size.
            if (TextUtils.isEmpty(stringUrl)) {
                return null;
            }

            url = new UrlModel(stringUrl, getOptions(model, width, height, options));
            // Only a newly built UrlModel is stored; on a cache hit getUrl and getOptions are not
            // called at all.
            if (modelCache != null) {
                modelCache.put(model, width, height, url);
            }
        }

        List<String> alternateUrlStrings = getAlternateUrls(model, width, height, options);
        ModelLoader.LoadData<InputStream> urlLoadData = urlLoader.buildLoadData(url, width, height, options);
        // A null from the delegate is passed straight back, as is its result when there are no
        // alternates, so the list is rebuilt only when needed.
        if (urlLoadData == null || alternateUrlStrings.isEmpty()) {
            return urlLoadData;
        }

        return new ModelLoader.LoadData<>(urlLoadData.sourceKey, toGlideUrls(alternateUrlStrings), urlLoadData.fetcher);
    }

    /**
     * Wraps each string in a UrlModel using the constructor without headers, keeping input order;
     * an empty collection gives an empty list.
     */
    public static List<CacheKey2> toGlideUrls(Collection<String> urls) {
        List<CacheKey2> result = new ArrayList<>(urls.size());
        for (String url : urls) {
            result.add(new UrlModel(url));
        }
        return result;
    }
}
