/*
 * Empty final class that carries Kotlin metadata naming two grouping facade parts; all of its
 * members are inherited from GroupingKtPart.
 */
package com.cysalix.mixc;

@KotlinMetadata(
    d1 = {"kotlin/collections/GroupingKt__GroupingJVMKt", "kotlin/collections/GroupingKt__GroupingKt"},
    k = 4,
    mv = {1, 9, 0},
    xi = 49
)
public final class GroupingKt extends GroupingKtPart {}
