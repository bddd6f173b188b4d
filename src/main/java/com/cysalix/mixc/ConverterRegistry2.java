package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converters are grouped by key. Lookups walk keys in list order, then each key's subscriptions in
 * list order, so both orders decide which converter comes first.
 */
public class ConverterRegistry2 {
    public final Map<String, List<Subscription<?, ?>>> subscriptions;
    public final List<String> keys;

    public ConverterRegistry2() {
        this.subscriptions = new HashMap<String, List<Subscription<?, ?>>>();
        this.keys = new ArrayList<String>();
    }

    /**
     * Reorders the keys list so that it matches the provided list.
     * Keys not included in the provided list will be moved to the end of the original list.
     *
     * @param keys A List of Strings which we want the registry keys to match
     */
    public synchronized void reorderKeys(@NonNull2 List<String> keys) {
        // Snapshot taken before clearing, so old keys missing from the new list can be appended in
        // their previous order. Example: keys [a, b, c] reordered with [c, x] gives [c, x, a, b].
        // Keys in the argument are added even without subscriptions, and duplicates in it are
        // kept.
        List<String> copy = new ArrayList<String>(this.keys);
        this.keys.clear();
        for (String key : keys) {
            this.keys.add(key);
        }
        for (String key : copy) {
            if (!keys.contains(key)) {
                this.keys.add(key);
            }
        }
    }

    public synchronized <T, R> void register(@NonNull2 String key, @NonNull2 Converter2<T, R> converter,
                                             @NonNull2 Class<T> inputClass, @NonNull2 Class<R> outputClass) {
        List<Subscription<?, ?>> subscriptions = getOrCreateSubscriptions(key);
        subscriptions.add(new Subscription<T, R>(inputClass, outputClass, converter));
    }

    /**
     * Inserts at index 0, so this converter comes before earlier ones under the same key. The
     * key's position among other keys does not change.
     */
    public synchronized <T, R> void registerFirst(@NonNull2 String key, @NonNull2 Converter2<T, R> converter,
                                                  @NonNull2 Class<T> inputClass, @NonNull2 Class<R> outputClass) {
        List<Subscription<?, ?>> subscriptions = getOrCreateSubscriptions(key);
        subscriptions.add(0, new Subscription<T, R>(inputClass, outputClass, converter));
    }

    @NonNull2
    public final synchronized List<Subscription<?, ?>> getOrCreateSubscriptions(@NonNull2 String key) {
        // A new key is appended once on first use, so it ranks after every existing key until
        // reorderKeys moves it.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<Subscription<?, ?>> subscriptions = this.subscriptions.get(key);
        if (subscriptions == null) {
            subscriptions = new ArrayList<Subscription<?, ?>>();
            this.subscriptions.put(key, subscriptions);
        }
        return subscriptions;
    }

    /**
     * Gets Subscription Handlers for the given input/output class combination.
     *
     * @param inputClass  The Class for the input
     * @param outputClass The Class for the Output
     * @param <T>         A generic type representing the input class
     * @param <R>         A generic type representing the output class
     * @return A List of Converters which can take the input and resolve it to the output
     */
    @NonNull2
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Converter2<T, R>> getHandlers(@NonNull2 Class<T> inputClass, @NonNull2 Class<R> outputClass) {
        List<Converter2<T, R>> handlers = new ArrayList<Converter2<T, R>>();
        for (String key : keys) {
            List<Subscription<?, ?>> subscriptions = this.subscriptions.get(key);
            // Keys added only through reorderKeys have no subscription list yet.
            if (subscriptions == null) {
                continue;
            }
            for (Subscription<?, ?> subscription : subscriptions) {
                if (subscription.accepts(inputClass, outputClass)) {
                    // This unchecked cast relies on accepts having matched both classes at run
                    // time.
                    handlers.add((Converter2<T, R>) subscription.converter);
                }
            }
        }
        return handlers;
    }

    public static class Subscription<T, R> {
        public final Class<T> inputClass;
        public final Class<R> outputClass;
        public final Converter2<T, R> converter;

        public Subscription(@NonNull2 Class<T> inputClass,
                     @NonNull2 Class<R> outputClass, Converter2<T, R> converter) {
            this.inputClass = inputClass;
            this.outputClass = outputClass;
            this.converter = converter;
        }

        /**
         * The input side matches when the subscription's input class is a supertype of itemClass.
         * The output side matches when its output class is a subtype of moduleClass. Example: an
         * Object to String subscription accepts (Integer, CharSequence).
         */
        public boolean accepts(@NonNull2 Class<?> itemClass, @NonNull2 Class<?> moduleClass) {
            return inputClass.isAssignableFrom(itemClass) && moduleClass.isAssignableFrom(outputClass);
        }
    }

    /**
     * Gets Subscription output classes for the given input class.
     *
     * @param inputClass  The Class for the input
     * @param outputClass The Class for the Output
     * @param <T>         A generic type representing the input class
     * @param <R>         A generic type representing the output class
     * @return A List of classes which this is able to resolve from the provided input
     */
    @NonNull2
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getOutputClasses(@NonNull2 Class<T> inputClass, @NonNull2 Class<R> outputClass) {
        List<Class<R>> outputClasses = new ArrayList<Class<R>>();
        for (String key : keys) {
            List<Subscription<?, ?>> subscriptions = this.subscriptions.get(key);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription<?, ?> subscription : subscriptions) {
                if (subscription.accepts(inputClass, outputClass)) {
                    // The same output class can be registered under several keys. It is listed
                    // once, at its first position.
                    if (!outputClasses.contains(subscription.outputClass)) {
                        outputClasses.add((Class<R>) subscription.outputClass);
                    }
                }
            }
        }
        return outputClasses;
    }

}
