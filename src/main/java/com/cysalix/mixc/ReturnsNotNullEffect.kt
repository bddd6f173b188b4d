package com.cysalix.mixc

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.SimpleEffect

/**
 * A contract effect that can specify that the function always returns a value that is not equal to `null`.
 */
@SinceKotlin("1.3")
@ContractsDsl
@ExperimentalContracts
public interface ReturnsNotNullEffect : SimpleEffect
