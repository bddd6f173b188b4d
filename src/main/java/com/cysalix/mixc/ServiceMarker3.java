package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface ServiceMarker3 {}
