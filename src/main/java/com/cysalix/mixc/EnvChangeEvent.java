package com.cysalix.mixc;

/**
 * Posted when the back-end environment is switched; environment is the new base URL.
 */
public class EnvChangeEvent {

    public String environment;

    public EnvChangeEvent(String environment) {
        this.environment = environment;
    }
}
