/*
 * Static factories that create a fresh builder and apply one setting from RequestBuilderBase: a
 * duration, a transition target, a view transition factory or the default transition. equals adds
 * a type check on top of the base comparison, so only another ImageRequestBuilder2 can be equal,
 * while hashCode keeps the base value so that equal builders still share a hash.
 */
package com.cysalix.mixc;

public final class ImageRequestBuilder2<TranscodeType> extends RequestBuilderBase<ImageRequestBuilder2<TranscodeType>, TranscodeType> {
    @NonNull2
    public static <TranscodeType> ImageRequestBuilder2<TranscodeType> withDuration(int duration) {
        return new ImageRequestBuilder2<TranscodeType>().setDuration(duration);
    }

    @NonNull2
    public static <TranscodeType> ImageRequestBuilder2<TranscodeType>  withTransition(@NonNull2 Target2<? super TranscodeType> transition) {
        return new ImageRequestBuilder2<TranscodeType>().setTransition(transition);
    }

    @NonNull2
    public static <TranscodeType> ImageRequestBuilder2<TranscodeType> withViewTransition(@NonNull2 RequestOptionsFactory.a transitionFactory) {
        return new ImageRequestBuilder2<TranscodeType>().setViewTransition(transitionFactory);
    }

    @NonNull2
    public static <TranscodeType> ImageRequestBuilder2<TranscodeType> withDefaultTransition() {
        return new ImageRequestBuilder2<TranscodeType>().setDefaultTransition();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageRequestBuilder2 && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
