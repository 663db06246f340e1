/*
 * Builds and supplies the Arc bean for EngineProducer as a singleton. The constructor runs once
 * and wires one provider for each of the six EngineProducer constructor arguments. The three
 * configuration-like arguments are wrapped as current injection points. The two events are created
 * from parameterized Event types. The content types come from a supplier passed in as it is.
 * create() resolves those providers in constructor-argument order to build the producer.
 * get(CreationalContext) sends each request through the active Singleton context, so instances are
 * shared. Equality and hashing rest on a single fixed identifier string.
 */
package io.quarkus.qute.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.EventProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Objects;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Default;
import javax.inject.Singleton;

/**
 * The class serves as the bean and as its own Supplier, so whoever registers it can hand out the
 * bean through get().
 */
public class EngineProducer_Bean implements InjectableBean, Supplier {
   /**
    * An unmodifiable set that holds Object and EngineProducer, and nothing else.
    */
   private final Set types;
   /**
    * Each supplier field holds the provider for one EngineProducer constructor argument; most are
    * wrapped in FixedValueSupplier, so every call returns the same provider.
    */
   private final Supplier quteContextProviderSupplier;
   private final Supplier contentTypesProviderSupplier;
   private final Supplier configProviderSupplier;
   private final Supplier runtimeConfigProviderSupplier;
   private final Supplier engineEventProviderSupplier;
   private final Supplier builderEventProviderSupplier;

   @Override
   public String getIdentifier() {
      // The same literal is used by equals() and hashCode(), so changing it here means changing it
      // in those methods too.
      return "80f487c919f9e73d18568c759df63392f3e385a5";
   }

   @Override
   public Object get() {
      return this;
   }

   @Override
   public EngineProducer create(CreationalContext context) {
      // Arguments are resolved in the order the EngineProducer constructor declares them: context,
      // config, runtime config, builder event, engine event, content types.
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.quteContextProviderSupplier.get();
      // Each dependency gets a child of the caller's creational context, so dependent instances it
      // creates are tracked with, and can be destroyed with, the producer.
      CreationalContextImpl quteContextContext = CreationalContextImpl.child(provider, context);
      QuteRecorder.QuteContext quteContext = (QuteRecorder.QuteContext)provider.get(quteContextContext);
      // The provider local is reused for each dependency; only the last assignment before each
      // child() call matters.
      provider = (InjectableReferenceProvider)this.configProviderSupplier.get();
      CreationalContextImpl configContext = CreationalContextImpl.child(provider, context);
      QuteConfig config = (QuteConfig)provider.get(configContext);
      provider = (InjectableReferenceProvider)this.runtimeConfigProviderSupplier.get();
      CreationalContextImpl runtimeConfigContext = CreationalContextImpl.child(provider, context);
      QuteRuntimeConfig runtimeConfig = (QuteRuntimeConfig)provider.get(runtimeConfigContext);
      provider = (InjectableReferenceProvider)this.builderEventProviderSupplier.get();
      CreationalContextImpl builderEventContext = CreationalContextImpl.child(provider, context);
      Event builderEvent = (Event)provider.get(builderEventContext);
      provider = (InjectableReferenceProvider)this.engineEventProviderSupplier.get();
      CreationalContextImpl engineEventContext = CreationalContextImpl.child(provider, context);
      Event engineEvent = (Event)provider.get(engineEventContext);
      provider = (InjectableReferenceProvider)this.contentTypesProviderSupplier.get();
      CreationalContextImpl contentTypesContext = CreationalContextImpl.child(provider, context);
      ContentTypes contentTypes = (ContentTypes)provider.get(contentTypesContext);
      // The two Event arguments are distinguished only by position here, so swapping builderEvent
      // and engineEvent would compile but deliver the wrong events.
      return new EngineProducer(quteContext, config, runtimeConfig, builderEvent, engineEvent, contentTypes);
   }

   @Override
   public EngineProducer get(CreationalContext context) {
      // The caller's context argument is not used; a fresh creational context bound to this bean
      // is made for each lookup.
      CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      // Under the CDI Context contract, the singleton context returns its existing instance or
      // calls create() once to make one.
      return (EngineProducer)((Context)Arc.container().getActiveContext(Singleton.class)).get(this, creationalContext);
   }

   @Override
   public Set getTypes() {
      return this.types;
   }

   @Override
   public Class getScope() {
      return Singleton.class;
   }

   @Override
   public Class getBeanClass() {
      return EngineProducer.class;
   }

   @Override
   public boolean equals(Object other) {
      // Identity is checked first as a quick path; otherwise any InjectableBean with the same
      // identifier counts as equal, whatever its class.
      if (Objects.referenceEquals(this, other)) {
         return true;
      } else if (other != null) {
         return other instanceof InjectableBean ? "80f487c919f9e73d18568c759df63392f3e385a5".equals(((InjectableBean)other).getIdentifier()) : false;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same identifier that equals() compares, which keeps equal beans in the same
      // hash bucket.
      return "80f487c919f9e73d18568c759df63392f3e385a5".hashCode();
   }

   public EngineProducer_Bean(Supplier quteContextSupplier, Supplier quteConfigSupplier, Supplier runtimeConfigSupplier,
         Supplier contentTypesSupplier) {
      try {
         // All type lookups below load through the thread context class loader, with static
         // initialization turned on.
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         // Injection point 0 of the EngineProducer constructor
         Set quteContextQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
         // No extra annotations are recorded for this injection point.
         HashSet quteContextAnnotations = new HashSet();
         Class[] paramTypes = new Class[] { QuteRecorder.QuteContext.class, QuteConfig.class, QuteRuntimeConfig.class,
               Event.class, Event.class, ContentTypes.class };
         // The constructor is looked up by its six exact parameter types; the same lookup is
         // repeated for injection points 1 and 2.
         Constructor constructor = Reflections.findConstructor(EngineProducer.class, paramTypes);
         Class quteContextType = Class.forName("io.quarkus.qute.runtime.QuteRecorder$QuteContext", true, classLoader);
         // The trailing 0 is the parameter position; it must match where QuteContext sits in the
         // constructor signature.
         CurrentInjectionPointProvider quteContextProvider = new CurrentInjectionPointProvider(this, quteContextSupplier,
               quteContextType, quteContextQualifiers, quteContextAnnotations, constructor, 0);
         // The fixed supplier lets create() fetch the provider without building a new one each
         // time.
         this.quteContextProviderSupplier = new FixedValueSupplier(quteContextProvider);
         // Injection point 1 of the EngineProducer constructor
         Set configQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
         HashSet configAnnotations = new HashSet();
         Class[] paramTypes1 = new Class[] { QuteRecorder.QuteContext.class, QuteConfig.class, QuteRuntimeConfig.class,
               Event.class, Event.class, ContentTypes.class };
         Constructor constructor1 = Reflections.findConstructor(EngineProducer.class, paramTypes1);
         Class configType = Class.forName("io.quarkus.qute.runtime.QuteConfig", true, classLoader);
         CurrentInjectionPointProvider configProvider = new CurrentInjectionPointProvider(this, quteConfigSupplier,
               configType, configQualifiers, configAnnotations, constructor1, 1);
         this.configProviderSupplier = new FixedValueSupplier(configProvider);
         // Injection point 2 of the EngineProducer constructor
         Set runtimeConfigQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
         HashSet runtimeConfigAnnotations = new HashSet();
         Class[] paramTypes2 = new Class[] { QuteRecorder.QuteContext.class, QuteConfig.class, QuteRuntimeConfig.class,
               Event.class, Event.class, ContentTypes.class };
         Constructor constructor2 = Reflections.findConstructor(EngineProducer.class, paramTypes2);
         Class runtimeConfigType = Class.forName("io.quarkus.qute.runtime.QuteRuntimeConfig", true, classLoader);
         CurrentInjectionPointProvider runtimeConfigProvider = new CurrentInjectionPointProvider(this, runtimeConfigSupplier,
               runtimeConfigType, runtimeConfigQualifiers, runtimeConfigAnnotations, constructor2, 2);
         this.runtimeConfigProviderSupplier = new FixedValueSupplier(runtimeConfigProvider);
         // Event<EngineBuilder>
         HashSet builderEventQualifiers = new HashSet();
         // The event carries the @Default qualifier, so observers without extra qualifiers receive
         // EngineBuilder events.
         builderEventQualifiers.add(Default.Literal.INSTANCE);
         Type[] builderTypeArgs = new Type[] { Class.forName("io.quarkus.qute.EngineBuilder", true,
               Thread.currentThread().getContextClassLoader()) };
         Class builderEventRawType = Class.forName("javax.enterprise.event.Event", true,
               Thread.currentThread().getContextClassLoader());
         // The built type is Event<EngineBuilder>; the type argument is what observers are matched
         // against.
         ParameterizedTypeImpl builderEventType = new ParameterizedTypeImpl(builderEventRawType, builderTypeArgs);
         EventProvider builderEventProvider = new EventProvider(builderEventType, builderEventQualifiers);
         this.builderEventProviderSupplier = new FixedValueSupplier(builderEventProvider);
         // Event<Engine>
         HashSet engineEventQualifiers = new HashSet();
         // The engine event is likewise qualified with @Default.
         engineEventQualifiers.add(Default.Literal.INSTANCE);
         Type[] engineTypeArgs = new Type[] { Class.forName("io.quarkus.qute.Engine", true,
               Thread.currentThread().getContextClassLoader()) };
         Class engineEventRawType = Class.forName("javax.enterprise.event.Event", true,
               Thread.currentThread().getContextClassLoader());
         // The built type is Event<Engine>, kept apart from the builder event only by its type
         // argument.
         ParameterizedTypeImpl engineEventType = new ParameterizedTypeImpl(engineEventRawType, engineTypeArgs);
         EventProvider engineEventProvider = new EventProvider(engineEventType, engineEventQualifiers);
         this.engineEventProviderSupplier = new FixedValueSupplier(engineEventProvider);
         // Content types use the supplier exactly as given, with no injection-point wrapper,
         // unlike the first three arguments.
         this.contentTypesProviderSupplier = contentTypesSupplier;
         HashSet beanTypes = new HashSet();
         beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
         beanTypes.add(Class.forName("io.quarkus.qute.runtime.EngineProducer", true, classLoader));
         // Callers of getTypes() cannot change the set of bean types.
         this.types = Collections.unmodifiableSet(beanTypes);
      } catch (Throwable undeclared) {
         // Any failure, such as a ClassNotFoundException from Class.forName, leaves the
         // constructor as an unchecked throw and no bean is made.
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // It never returns normally; the RuntimeException return type only lets the caller write
      // "throw sneakyThrow(...)" so the compiler accepts the constructor's exit.
      throw (T) thrown;
   }
}
