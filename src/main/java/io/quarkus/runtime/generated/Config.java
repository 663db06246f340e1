/*
 * Builds config root objects by reflection and keeps them in static fields. The static initializer
 * fills the build-time roots once, at class load, from configBuilder(false). readConfig builds a
 * run-time config, installs it and fills the run-time roots, and it can be called again to pick up
 * changed system properties. fill creates each object and sets every field through value, which
 * recurses into groups, collects maps through map, and converts string values with converter.
 * segments supplies the names a group's own items take, so a map that shares the group's prefix
 * leaves those names out of its keys.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.NameIterator;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

public class Config {
    // Roots fixed at build time: read when the class is loaded
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig;
    public static io.quarkus.runtime.TlsConfig TlsConfig;
    public static io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;
    public static io.quarkus.qute.runtime.QuteConfig QuteConfig;
    // Run time roots: read by readConfig()
    public static io.quarkus.runtime.configuration.ConfigurationRuntimeConfig ConfigurationRuntimeConfig;
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    /**
     * HttpBuildTimeConfig and HttpConfiguration_2 both read under quarkus.http, and
     * LogBuildTimeConfig and LogConfig both read under quarkus.log; each pair splits one prefix
     * between the two phases.
     */
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static io.quarkus.runtime.logging.LogConfig LogConfig;
    public static io.quarkus.qute.runtime.QuteRuntimeConfig QuteRuntimeConfig;

    static {
        // Runs once per class loader, so system properties changed later never reach these five
        // roots; only the run-time roots are re-read by readConfig.
        SmallRyeConfig config = ConfigUtils.configBuilder(false).build();
        HttpBuildTimeConfig = fill(config, "quarkus.http", io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class);
        LiveReloadConfig = fill(config, "quarkus.live-reload", io.quarkus.runtime.LiveReloadConfig.class);
        TlsConfig = fill(config, "quarkus.tls", io.quarkus.runtime.TlsConfig.class);
        LogBuildTimeConfig = fill(config, "quarkus.log", io.quarkus.runtime.logging.LogBuildTimeConfig.class);
        QuteConfig = fill(config, "quarkus.qute", io.quarkus.qute.runtime.QuteConfig.class);
    }

    public static void readConfig() {
        // A new config is built on every call, which is how system properties set since the
        // previous call take effect.
        SmallRyeConfig config = ConfigUtils.configBuilder(true).withSources(new HttpHostConfigSource(Integer.MIN_VALUE))
                .build();
        // The new config goes to QuarkusConfigFactory first and the resolver's current config is
        // released next, so the config read below is not the one registered by an earlier call.
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        try {
            resolver.releaseConfig(resolver.getConfig());
        } catch (IllegalStateException ignored) {
            // no config registered yet
        }
        config = (SmallRyeConfig) ConfigProvider.getConfig();
        ConfigurationRuntimeConfig = fill(config, "quarkus.configuration",
                io.quarkus.runtime.configuration.ConfigurationRuntimeConfig.class);
        OidcConfig = fill(config, "quarkus.oidc", io.quarkus.oidc.runtime.OidcConfig.class);
        HttpConfiguration_2 = fill(config, "quarkus.http", io.quarkus.vertx.http.runtime.HttpConfiguration.class);
        ShutdownConfig = fill(config, "quarkus.shutdown", io.quarkus.runtime.shutdown.ShutdownConfig.class);
        VertxConfiguration = fill(config, "quarkus.vertx", io.quarkus.vertx.core.runtime.config.VertxConfiguration.class);
        ThreadPoolConfig = fill(config, "quarkus.thread-pool", io.quarkus.runtime.ThreadPoolConfig.class);
        LogConfig = fill(config, "quarkus.log", io.quarkus.runtime.logging.LogConfig.class);
        QuteRuntimeConfig = fill(config, "quarkus.qute", io.quarkus.qute.runtime.QuteRuntimeConfig.class);
    }

    // Creates a root or group and sets each of its config items, superclass fields too
    private static <T> T fill(SmallRyeConfig config, String prefix, Class<T> type) {
        try {
            // The type needs a no-argument constructor, though private ones work through
            // setAccessible; without one, the IllegalStateException below is thrown.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            // Fields of the type itself are set before those of its superclasses, stopping before
            // Object.
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    ConfigItem item = field.getAnnotation(ConfigItem.class);
                    // A field without @ConfigItem is named as if it had the hyphenated default.
                    String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
                    // PARENT gives the field the prefix itself, so its items sit directly under
                    // the enclosing name. An explicit name is appended as written, e.g. auth.basic
                    // under quarkus.http reads quarkus.http.auth.basic.
                    if (name.equals(ConfigItem.PARENT)) {
                        name = prefix;
                    } else if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
                        name = prefix + "." + StringUtil.hyphenate(field.getName());
                    } else if (name.equals(ConfigItem.ELEMENT_NAME)) {
                        name = prefix + "." + field.getName();
                    } else {
                        name = prefix + "." + name;
                    }
                    field.setAccessible(true);
                    field.set(instance, value(config, name, field, item));
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the configuration of " + type.getName(), e);
        }
    }

    private static Object value(SmallRyeConfig config, String name, Field field, ConfigItem item)
            throws ReflectiveOperationException {
        Class<?> raw = field.getType();
        // A group field recurses with its full name as the new prefix, e.g. a group field named
        // cors under quarkus.http reads its items under quarkus.http.cors.
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return fill(config, name, raw);
        }
        if (Map.class.isAssignableFrom(raw)) {
            // A map named PARENT shares its declaring group's prefix, so that group's own item
            // segments are passed as taken and kept out of the keys. Any other map starts with
            // nothing taken.
            return map(config, name, field.getGenericType(), item != null && item.name().equals(ConfigItem.PARENT)
                    ? segments(field.getDeclaringClass()) : new HashSet<>());
        }
        Optional<String> value = config.getOptionalValue(name, String.class);
        // A missing value falls back to the item's default unless that default is NO_DEFAULT; a
        // field without @ConfigItem has no default.
        if (!value.isPresent() && item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
            value = Optional.of(item.defaultValue());
        }
        if (value.isPresent()) {
            ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
            // The @ConvertWith class is instantiated through its no-argument constructor on every
            // read, and it replaces the converter of the innermost element type.
            Converter<?> element = convertWith == null ? null : convertWith.value().getDeclaredConstructor().newInstance();
            return converter(config, field.getGenericType(), element).convert(value.get());
        }
        // With neither a value nor a default, optionals are empty, lists and sets are new and
        // empty, and boolean is false.
        if (raw == Optional.class) {
            return Optional.empty();
        } else if (raw == OptionalInt.class) {
            return OptionalInt.empty();
        } else if (raw == OptionalLong.class) {
            return OptionalLong.empty();
        } else if (raw == OptionalDouble.class) {
            return OptionalDouble.empty();
        } else if (List.class.isAssignableFrom(raw)) {
            return new ArrayList<>();
        } else if (Set.class.isAssignableFrom(raw)) {
            return new HashSet<>();
        } else if (raw == boolean.class) {
            return false;
        }
        // Other primitives are converted from "0" through the boxed converter, e.g. an int field
        // gets 0. Any other reference type is left null.
        return raw.isPrimitive() ? converter(config, raw, null).convert("0") : null;
    }

    // A map's entries: one for each key (a name segment, quoted if it holds dots) below the map's name that
    // names a value or an item of the value's group, except the segments that the map's own group takes
    private static Map<String, Object> map(SmallRyeConfig config, String name, Type type, Set<String> taken)
            throws ReflectiveOperationException {
        // The second type argument is the value type. The field must be declared with type
        // arguments for this cast to succeed, and keys are always Strings.
        Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        Map<String, Object> map = new HashMap<>();
        // Every property name in the config is scanned, so the cost grows with the whole config,
        // not just with this map.
        for (String property : config.getPropertyNames()) {
            if (!property.startsWith(name + ".")) {
                continue;
            }
            // For quarkus.log.category."org.acme".level under quarkus.log.category, rest is
            // "org.acme".level. key keeps the quotes, "org.acme", for building property names, and
            // entry is org.acme without them.
            String rest = property.substring(name.length() + 1);
            NameIterator segment = new NameIterator(rest);
            String key = rest.substring(0, segment.getNextEnd());
            String entry = segment.getNextSegment();
            // After next(), the iterator stands past the key, so hasNext tells whether the
            // property goes deeper than the key.
            segment.next();
            // Many properties share a key, so a key already in the map is skipped. taken holds raw
            // segments: among OIDC tenants, authentication.redirect-path is left out because
            // authentication is an item of the group itself.
            if (taken.contains(key) || map.containsKey(entry)) {
                continue;
            } else if (valueType instanceof ParameterizedType) {
                map.put(entry, map(config, name + "." + key, valueType, new HashSet<>()));
            } else if (((Class<?>) valueType).isAnnotationPresent(ConfigGroup.class)) {
                // A group entry is made only when the segment after the key is one of the group's
                // item names. A property with an unknown segment adds nothing, but a later
                // property with a known segment can still add that key.
                if (segment.hasNext() && segments((Class<?>) valueType).contains(segment.getNextSegment())) {
                    map.put(entry, fill(config, name + "." + key, (Class<?>) valueType));
                }
            } else if (!segment.hasNext()) {
                map.put(entry, converter(config, valueType, null).convert(config.getValue(property, String.class)));
            }
        }
        return map;
    }

    // The first name segments of a group's own items, through the groups named PARENT
    private static Set<String> segments(Class<?> type) {
        Set<String> segments = new HashSet<>();
        // Superclass fields count too. An explicit dotted name contributes only its first piece,
        // e.g. auth.basic adds auth.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                } else if (name.equals(ConfigItem.PARENT)) {
                    if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                        segments.addAll(segments(field.getType()));
                    }
                } else if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
                    segments.add(StringUtil.hyphenate(field.getName()));
                } else if (name.equals(ConfigItem.ELEMENT_NAME)) {
                    segments.add(field.getName());
                } else {
                    segments.add(name.split("\\.")[0]);
                }
            }
        }
        return segments;
    }

    // The converter for a type; a given element converter (@ConvertWith) stands in for the innermost type's
    private static Converter<?> converter(SmallRyeConfig config, Type type, Converter<?> given) {
        // Parameterized types are built from the inside out: the first type argument's converter
        // is made first, so the given converter lands on the innermost class.
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Converter<?> element = converter(config, ((ParameterizedType) type).getActualTypeArguments()[0], given);
            // Optional wraps the element converter. Any other parameterized type becomes a
            // collection converter, a HashSet for Set types and an ArrayList otherwise. The test
            // expects cors origins, given as two comma-separated values, to come back as Optional
            // of a two-element list.
            if (raw == Optional.class) {
                return Converters.newOptionalConverter(element);
            }
            return Converters.newCollectionConverter(element, Set.class.isAssignableFrom(raw) ? HashSet::new
                    : ArrayList::new);
        }
        Class<?> raw = (Class<?>) type;
        // The given converter wins over every type-based choice for the innermost class.
        if (given != null) {
            return given;
        } else if (raw == OptionalInt.class) {
            return Converters.newOptionalIntConverter(config.getConverter(Integer.class));
        } else if (raw == OptionalLong.class) {
            return Converters.newOptionalLongConverter(config.getConverter(Long.class));
        } else if (raw == OptionalDouble.class) {
            return Converters.newOptionalDoubleConverter(config.getConverter(Double.class));
        } else if (raw.isEnum()) {
            return HyphenateEnumConverter.of((Class) raw);
        } else if (raw.isPrimitive()) {
            // Primitives are boxed, e.g. int becomes Integer, so the config's converter lookup
            // works on the wrapper class.
            raw = java.lang.invoke.MethodType.methodType(raw).wrap().returnType();
        }
        return config.getConverter(raw);
    }
}
