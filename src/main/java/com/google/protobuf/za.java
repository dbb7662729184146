package com.google.protobuf;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

// Keeps one schema per message class.
final class za {
  private static final za a = new za();

  private final SchemaFactory b;
  private final ConcurrentMap<Class<?>, Schema<?>> c =
      new ConcurrentHashMap<>();

  public static za a() {
    return a;
  }

  public <T> void a(T message, Reader reader, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Schema<T> messageSchema = a(message);
    messageSchema.mergeFrom(message, reader, extensionRegistry);
  }

  private za() {
    b = new ManifestSchemaFactory();
  }

  /**
   * Returns the cached schema, building one on first use. If two threads build at once, only the
   * first stored is kept, and both callers get that one.
   */
  public <T> Schema<T> a(Class<T> messageType) {
    Internal.checkNotNull(messageType, "messageType");
    Schema<?> schema = c.get(messageType);
    if (schema == null) {
      Schema<T> newSchema = b.createSchema(messageType);
      schema = a(messageType, newSchema);
      if (schema == null) {
        return newSchema;
      }
    }
    @SuppressWarnings("unchecked")
    Schema<T> result = (Schema<T>) schema;
    return result;
  }

  @SuppressWarnings("unchecked")
  public <T> Schema<T> a(T message) {
    return a((Class<T>) message.getClass());
  }

  public Schema<?> a(Class<?> messageType, Schema<?> schema) {
    Internal.checkNotNull(messageType, "messageType");
    Internal.checkNotNull(schema, "schema");
    // Returns null when this schema was stored. Otherwise returns the schema already present and
    // leaves it unchanged.
    return c.putIfAbsent(messageType, schema);
  }
}
