package com.google.protobuf;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

// Keeps one schema per message class.
final class za {
  private static final za a = new za();

  private final Ha b;
  private final ConcurrentMap<Class<?>, Ga<?>> c =
      new ConcurrentHashMap<>();

  public static za a() {
    return a;
  }

  public <T> void a(T message, Da reader, A extensionRegistry)
      throws IOException {
    Ga<T> messageSchema = a(message);
    messageSchema.a(message, reader, extensionRegistry);
  }

  private za() {
    b = new da();
  }

  /**
   * Returns the cached schema, building one on first use. If two threads build at once, only the
   * first stored is kept, and both callers get that one.
   */
  public <T> Ga<T> a(Class<T> messageType) {
    S.a(messageType, "messageType");
    Ga<?> schema = c.get(messageType);
    if (schema == null) {
      Ga<T> newSchema = b.a(messageType);
      schema = a(messageType, newSchema);
      if (schema == null) {
        return newSchema;
      }
    }
    @SuppressWarnings("unchecked")
    Ga<T> result = (Ga<T>) schema;
    return result;
  }

  @SuppressWarnings("unchecked")
  public <T> Ga<T> a(T message) {
    return a((Class<T>) message.getClass());
  }

  public Ga<?> a(Class<?> messageType, Ga<?> schema) {
    S.a(messageType, "messageType");
    S.a(schema, "schema");
    // Returns null when this schema was stored. Otherwise returns the schema already present and
    // leaves it unchanged.
    return c.putIfAbsent(messageType, schema);
  }
}
