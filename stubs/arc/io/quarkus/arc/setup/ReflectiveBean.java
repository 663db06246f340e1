/*
 * Stand-in for the bean classes that ArC generates at build time, which this project does not hold (only
 * EngineProducer_Bean is its own): one reflective bean for a bean class, a producer method or a synthetic value.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.smallrye.config.SmallRyeConfig;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.NormalScope;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Scope;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

public class ReflectiveBean<T> implements InjectableBean<T> {
    private final Class<?> beanClass;
    private final Class<?> implementationClass;
    private final Class<? extends Annotation> scope;
    private final Supplier<Object> factory;
    private final Set<Type> types = new HashSet<>();

    public ReflectiveBean(Class<?> beanClass, Class<?> implementationClass, Class<? extends Annotation> scope,
            Supplier<Object> factory) {
        this.beanClass = beanClass;
        this.implementationClass = implementationClass;
        this.scope = scope;
        this.factory = factory;
        addTypes(implementationClass);
    }

    // A bean class: constructed, injected and initialised by reflection
    public static ReflectiveBean<?> of(Class<?> beanClass) {
        return new ReflectiveBean<>(beanClass, beanClass, scopeOf(beanClass.getAnnotations()), () -> construct(beanClass));
    }

    // A producer method, called on the instance of its declaring bean
    public static ReflectiveBean<?> producer(Class<?> declaringClass, String methodName) {
        for (Method method : declaringClass.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                method.setAccessible(true);
                // The producer method is always invoked with no arguments, unlike CDI, where the
                // container injects a producer method's parameters. It is also found by name
                // alone, so whichever overload getDeclaredMethods lists first is used.
                return new ReflectiveBean<>(declaringClass, method.getReturnType(), scopeOf(method.getAnnotations()),
                        () -> invoke(method, Arc.container().instance(declaringClass).get(), new Object[0]));
            }
        }
        throw new IllegalArgumentException(declaringClass + " has no method " + methodName);
    }

    private void addTypes(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            types.add(c);
            for (Class<?> i : c.getInterfaces()) {
                addTypes(i);
            }
        }
    }

    private static Class<? extends Annotation> scopeOf(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            Class<? extends Annotation> type = annotation.annotationType();
            if (type.isAnnotationPresent(Scope.class) || type.isAnnotationPresent(NormalScope.class)) {
                return type;
            }
        }
        return Dependent.class;
    }

    @Override
    public String getIdentifier() {
        return beanClass.getName() + "_" + implementationClass.getName();
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        return (T) factory.get();
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        // Only @RequestScoped beans get a client proxy here. Any other non-dependent scope,
        // @ApplicationScoped included, returns the instance from its active context, whereas ArC
        // hands out a client proxy for every normal scope.
        if (scope == Dependent.class) {
            return create(creationalContext);
        } else if (scope == RequestScoped.class) {
            return (T) clientProxy();
        }
        return Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this));
    }

    // The instance of the request being served
    private Object current() {
        return Arc.container().getActiveContext(RequestScoped.class).get(this, new CreationalContextImpl<>(this));
    }

    // Request-scoped beans are handed out as proxies to the current request's instance
    private Object clientProxy() {
        if (implementationClass == CurrentVertxRequest.class) {
            return new CurrentVertxRequest() {
                @Override
                public RoutingContext getCurrent() {
                    return ((CurrentVertxRequest) current()).getCurrent();
                }

                @Override
                public CurrentVertxRequest setCurrent(RoutingContext current) {
                    return ((CurrentVertxRequest) current()).setCurrent(current);
                }

                @Override
                public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
                    return ((CurrentVertxRequest) current()).setCurrent(current, otherHttpContextObject);
                }
            };
        }
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Type type : types) {
            if (((Class<?>) type).isInterface()) {
                interfaces.add((Class<?>) type);
            }
        }
        interfaces.add(ClientProxy.class);
        // This proxy implements only the bean's interfaces plus ClientProxy, unlike ArC's client
        // proxy, which subclasses the bean class. An injection point typed by the class itself
        // therefore gets the unwrapped contextual instance from resolve.
        return Proxy.newProxyInstance(implementationClass.getClassLoader(), interfaces.toArray(new Class<?>[0]),
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == ClientProxy.class) {
                        return method.getName().equals("arc_bean") ? this : current();
                    }
                    return invoke(method, current(), args);
                });
    }

    private static Object construct(Class<?> beanClass) {
        Constructor<?> constructor = null;
        for (Constructor<?> candidate : beanClass.getDeclaredConstructors()) {
            if (candidate.isAnnotationPresent(Inject.class) || (constructor == null && candidate.getParameterCount() == 0)) {
                constructor = candidate;
            }
        }
        try {
            constructor.setAccessible(true);
            Object instance = constructor.newInstance(
                    arguments(constructor.getGenericParameterTypes(), constructor.getParameterAnnotations()));
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    Object value = field.isAnnotationPresent(Inject.class)
                            ? resolve(field.getGenericType(), field.getAnnotations())
                            : null;
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(instance, value);
                    }
                }
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Inject.class)) {
                        method.setAccessible(true);
                        invoke(method, instance,
                                arguments(method.getGenericParameterTypes(), method.getParameterAnnotations()));
                    }
                }
            }
            for (Class<?> c : hierarchy) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        method.setAccessible(true);
                        invoke(method, instance, new Object[0]);
                    }
                }
            }
            return instance;
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a bean of " + beanClass, e);
        }
    }

    private static Object[] arguments(Type[] types, Annotation[][] annotations) {
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            arguments[i] = resolve(types[i], annotations[i]);
        }
        return arguments;
    }

    // The value for one injection point
    private static Object resolve(Type type, Annotation[] annotations) {
        Class<?> raw = rawType(type);
        for (Annotation annotation : annotations) {
            if (annotation instanceof ConfigProperty) {
                ConfigProperty property = (ConfigProperty) annotation;
                SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
                Class<?> boxed = MethodType.methodType(raw).wrap().returnType();
                Optional<?> value = config.getOptionalValue(property.name(), boxed);
                return value.isPresent() || property.defaultValue().equals(ConfigProperty.UNCONFIGURED_VALUE)
                        ? value.orElse(null)
                        : config.getConverter(boxed).convert(property.defaultValue());
            }
        }
        if (raw == Instance.class) {
            return Arc.container().select(rawType(((ParameterizedType) type).getActualTypeArguments()[0]));
        } else if (raw == Event.class) {
            return Arc.container().beanManager().getEvent()
                    .select(rawType(((ParameterizedType) type).getActualTypeArguments()[0]));
        }
        Object value = Arc.container().instance(raw).get();
        return value == null || raw.isInstance(value) ? value : ((ClientProxy) value).arc_contextualInstance();
    }

    private static Class<?> rawType(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    private static Object invoke(Method method, Object instance, Object[] args) {
        try {
            return method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }
}
