package com.cysalix.mixc;

/**
 * Base of the JS bridge handlers: the bridge registers each under its name; callBackFunction keeps
 * the answer path of a call that is answered later (after a dialog or an activity result).
 */
public abstract class BaseHandler implements MessageHandler, ActivityResultHandler {
    public String name;
    public MessageData callBackFunction;
}
