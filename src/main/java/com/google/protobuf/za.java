/*
 * Provides one process-wide instance that creates a Schema for each message class on first request
 * through ManifestSchemaFactory and caches it in a ConcurrentHashMap; mergeFrom looks up the
 * schema for the message's runtime class and hands the merge to it.
 */
package com.google.protobuf;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

// Keeps one schema per message class.
final class za {
  private static final za INSTANCE = new za();

  private final SchemaFactory schemaFactory;
  private final ConcurrentMap<Class<?>, Schema<?>> schemaCache =
      new ConcurrentHashMap<>();

  public static za getInstance() {
    return INSTANCE;
  }

  public <T> void mergeFrom(T message, Reader reader, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Schema<T> messageSchema = schemaFor(message);
    messageSchema.mergeFrom(message, reader, extensionRegistry);
  }

  private za() {
    schemaFactory = new ManifestSchemaFactory();
  }

  public <T> Schema<T> schemaFor(Class<T> messageType) {
    Internal.checkNotNull(messageType, "messageType");
    Schema<?> schema = schemaCache.get(messageType);
    // Two threads may both miss and build a schema, but putIfAbsent stores only the first, and the
    // other thread returns the stored one.
    if (schema == null) {
      Schema<T> newSchema = schemaFactory.createSchema(messageType);
      schema = registerSchema(messageType, newSchema);
      if (schema == null) {
        return newSchema;
      }
    }
    @SuppressWarnings("unchecked")
    Schema<T> result = (Schema<T>) schema;
    return result;
  }

  @SuppressWarnings("unchecked")
  public <T> Schema<T> schemaFor(T message) {
    return schemaFor((Class<T>) message.getClass());
  }

  public Schema<?> registerSchema(Class<?> messageType, Schema<?> schema) {
    Internal.checkNotNull(messageType, "messageType");
    Internal.checkNotNull(schema, "schema");
    // Returns the schema already registered, or null when this one was stored; an existing entry
    // is never replaced.
    return schemaCache.putIfAbsent(messageType, schema);
  }
}
