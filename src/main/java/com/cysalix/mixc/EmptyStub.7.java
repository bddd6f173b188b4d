package com.cysalix.mixc;

public final class EmptyStub {}
