package com.huawei.hms.kit.awareness.barrier;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.kit.awareness.barrier.internal.a.BarrierFactory;
import com.huawei.hms.kit.awareness.barrier.internal.a.ParcelableBarrier;
import com.huawei.hms.kit.awareness.barrier.internal.f.ArgumentChecks;
import com.huawei.hms.kit.awareness.barrier.internal.f.BarrierChecks;

import java.util.Collection;

/**
 * Provides a custom barrier.
 *
 * A barrier has two states: true and false, which indicate whether the conditions in the barrier
 * are met.
 * A customized barrier can be constructed by combining existing barriers.
 */
public abstract class AwarenessBarrier implements Parcelable {
    // 并 all barrier:all barriers hold true
    private static final int AND_TYPE = 1;
    // 以 any barrier:at least one of the barriers hold true
    private static final int OR_TYPE = 2;
    // 非 not barrier:the barrier does not hold true
    private static final int NOT_TYPE = 3;

    /**
     * Provides a barrier consisting of all input barriers.
     * The barriers are connected by using the {@code AND(&)} rule.
     *
     * @param barriers barriers to be combined
     * @return a new barrier
     */
    public static AwarenessBarrier and(AwarenessBarrier... barriers) {
        // 该方法会校验barriers合法性
        ArgumentChecks.validate(barriers);
        // Arguments are validated before the factory call, so an invalid set never reaches
        // BarrierFactory.
        return BarrierFactory.create(AND_TYPE, barriers);
    }

    /**
     * Provides a barrier consisting of all input barriers.
     * The barriers are connected by using the {@code AND(&)} rule.
     *
     * @param barriers barriers to be combined
     * @return a new barrier
     */
    public static AwarenessBarrier and(Collection<AwarenessBarrier> barriers) {
        // 该方法会校验barriers合法性,再调用BarrierFactory创建barrier
        ArgumentChecks.validate(barriers);
        // Same type code 1 as the varargs overload; both forms build an AND barrier.
        return BarrierFactory.create(AND_TYPE, barriers);
    }

    /**
     * Provides a barrier consisting of all input barriers.
     * The barriers are connected by using the {@code OR(|)} rule.
     *
     * @param barriers barriers to be combined
     * @return a new barrier
     */
    public static AwarenessBarrier or(AwarenessBarrier... barriers) {
        ArgumentChecks.validate(barriers);
        return BarrierFactory.create(OR_TYPE, barriers);
    }

    /**
     * Provides a barrier consisting of all input barriers.
     * The barriers are connected by using the {@code OR(|)} rule.
     *
     * @param barriers barriers to be combined
     * @return a new barrier
     */
    public static AwarenessBarrier or(Collection<AwarenessBarrier> barriers) {
        // Type code 2 tells BarrierFactory to combine with the OR rule.
        ArgumentChecks.validate(barriers);
        return BarrierFactory.create(OR_TYPE, barriers);
    }

    /**
     * Provides a barrier consisting of input barrier.
     * The barrier is connected by using the {@code NOT(!)} rule.
     *
     * @param barrier barrier to be combined
     * @return a new barrier
     */
    public static AwarenessBarrier not(AwarenessBarrier barrier) {
        // 校验不通过时抛出异常
        if (BarrierChecks.isInvalid(barrier)) {
            // not takes a single barrier, so it uses BarrierChecks instead of ArgumentChecks and
            // throws without a message.
            throw new IllegalArgumentException();
        }

        // Type code 3 selects the NOT rule for the one barrier.
        return BarrierFactory.create(NOT_TYPE, barrier);
    }

    /**
     * Creator for parcelable object
     */
    public static final Creator<AwarenessBarrier> CREATOR = new Creator<AwarenessBarrier>() {
        // 创建ParcelableBarrier
        @Override
        public AwarenessBarrier createFromParcel(Parcel in) {
            // Every parcelled barrier is rebuilt through ParcelableBarrier's creator, whatever
            // subclass was written.
            return ParcelableBarrier.CREATOR.createFromParcel(in);
        }

        // 创建ParcelableBarrier数组
        @Override
        public AwarenessBarrier[] newArray(int size) {
            // Elements stay null until the caller fills them.
            return new AwarenessBarrier[size];
        }
    };

    /**
     * Describe the kinds of special objects contained in the marshaled representation
     *
     * @see Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel
     *
     * @see Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
