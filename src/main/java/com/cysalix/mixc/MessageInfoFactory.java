/*
 * Stateless provider that accepts only GeneratedMessageLite subclasses and fetches their message
 * info reflectively. Any failure in the lookup is wrapped in a RuntimeException that names the
 * class.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public class MessageInfoFactory implements MessageInfoProvider {
  public static final MessageInfoFactory DEFAULT_INSTANCE = new MessageInfoFactory();

  public static MessageInfoFactory getInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public boolean isMessageType(Class<?> clazz) {
    return GeneratedMessageLite.class.isAssignableFrom(clazz);
  }

  @Override
  public MessageInfo messageInfoFor(Class<?> clazz) {
    // Non-message classes fail fast with IllegalArgumentException before they reach the reflective
    // lookup.
    if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
    }

    try {
      return (MessageInfo)
          GeneratedMessageLite.S1(clazz.asSubclass(GeneratedMessageLite.class))
              .B1();
    } catch (Exception e) {
      // Checked and unchecked exceptions are wrapped alike, with the cause kept.
      throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
    }
  }
}
