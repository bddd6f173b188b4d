package com.cysalix.mixc;

/**
 * EventBus event posted each time the statistics service is started.
 */
public class ServiceStartEvent {
}
