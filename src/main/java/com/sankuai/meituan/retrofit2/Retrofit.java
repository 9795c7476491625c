/*
 * Turns an annotated interface into a dynamic proxy. Each call on the proxy looks up the
 * ServiceMethod for that Method, parsing it once and caching it. It wraps that ServiceMethod and
 * the arguments in a ClientCall and passes the call to the method's call adapter, which gives back
 * the declared return type. The Builder fixes the lists once: converter factories start with
 * BuiltInConverters, call adapter factories end with the default one, and interceptors end with
 * BridgeInterceptor. Adapter and converter lookups go through these lists in order and take the
 * first factory that answers with a non-null result.
 */
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes working objects of annotated service interfaces: each method call becomes a request
 * built from the method's annotations and arguments, run through the interceptors and the raw
 * call factory, its body converted, and handed back in the type the method declares.
 */
public final class Retrofit {
    /**
     * Keyed by the reflected Method; a concurrent map, as one proxy may be called from several
     * threads.
     */
    private final Map<Method, ServiceMethod> serviceMethodCache = new ConcurrentHashMap<>();

    private final RawCall.Factory callFactory;
    private final String baseUrl;
    private final List<Interceptor> interceptors;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> adapterFactories;

    private Retrofit(RawCall.Factory callFactory, String baseUrl, List<Interceptor> interceptors, List<Converter.Factory> converterFactories, List<CallAdapter.Factory> adapterFactories) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        // The lists passed in are fresh copies made by Builder.build(), so later changes to the
        // builder can't reach them.
        this.interceptors = Collections.unmodifiableList(interceptors);
        this.converterFactories = Collections.unmodifiableList(converterFactories);
        this.adapterFactories = Collections.unmodifiableList(adapterFactories);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // The proxy implements only this one interface and is defined in that interface's class
        // loader.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString are not service methods, so they are answered by
                // the invocation handler object itself instead of becoming requests.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Errors from a badly annotated method surface here, on the first call of that
                // method, not in create().
                ServiceMethod serviceMethod = loadServiceMethod(method);
                // A new ClientCall is made for every invocation, and the adapter turns it into the
                // declared return type.
                return serviceMethod.callAdapter.adapt(new ClientCall<>(Retrofit.this, serviceMethod, args));
            }
        });
    }

    ServiceMethod loadServiceMethod(Method method) {
        // Two threads calling a new method at the same time may both parse it; the last put stays,
        // and either result describes the same method.
        ServiceMethod result = serviceMethodCache.get(method);
        if (result == null) {
            result = new ServiceMethod(this, method);
            serviceMethodCache.put(method, result);
        }
        return result;
    }

    public RawCall.Factory callFactory() {
        return callFactory;
    }

    public String baseUrl() {
        return baseUrl;
    }

    List<Interceptor> interceptors() {
        return interceptors;
    }

    /** The adapter of the first factory that takes this return type. */
    public CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations) {
        // Factories the caller added come first and the default factory last, so a caller's
        // factory for a given return type takes precedence.
        for (CallAdapter.Factory factory : adapterFactories) {
            CallAdapter<?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        // The message lists the class names of the factories tried, in order.
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType + ". Tried: " + names(adapterFactories));
    }

    /** The converter of the first factory that turns a value of this type into a request body. */
    @SuppressWarnings("unchecked")
    public <T> Converter<T, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        // BuiltInConverters is first in this list, so it sees every type before any converter
        // factory the caller added.
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, RequestBody>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type + ". Tried: " + names(converterFactories));
    }

    /** The converter of the first factory that turns a response body into this type. */
    @SuppressWarnings("unchecked")
    public <T> Converter<ResponseBody, T> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<ResponseBody, T>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type + ". Tried: " + names(converterFactories));
    }

    /** The converter that gives the text of an argument of this type (toString by default). */
    @SuppressWarnings("unchecked")
    public <T> Converter<T, String> stringConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, String> converter = factory.stringConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<T, String>) converter;
            }
        }
        // No factory gave a string converter, so the value's toString() is used; the double cast
        // only changes the generic type.
        return (Converter<T, String>) (Converter<?, String>) BuiltInConverters.ToStringConverter.INSTANCE;
    }

    private static String names(List<?> factories) {
        List<String> names = new ArrayList<>();
        for (Object factory : factories) {
            names.add(factory.getClass().getName());
        }
        return names.toString();
    }

    public static final class Builder {
        private RawCall.Factory callFactory;
        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();

        public Builder() {
            // Added in the constructor, ahead of any factory from addConverterFactory.
            converterFactories.add(new BuiltInConverters());
        }

        /** The raw call factory that puts requests on the wire; required. */
        public Builder callFactory(RawCall.Factory factory) {
            if (factory == null) {
                throw new NullPointerException("factory == null");
            }
            this.callFactory = factory;
            return this;
        }

        /** The URL that relative paths of the service methods are resolved against. */
        public Builder baseUrl(String baseUrl) {
            if (baseUrl == null) {
                throw new NullPointerException("baseUrl == null");
            }
            this.baseUrl = baseUrl;
            return this;
        }

        /** Adds an interceptor; interceptors see each request in the order they were added. */
        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor == null) {
                throw new NullPointerException("interceptor == null");
            }
            interceptors.add(interceptor);
            return this;
        }

        /**
         * A null list adds nothing; a null element inside it throws from addInterceptor after the
         * elements before it have been added.
         */
        public Builder addInterceptors(List<Interceptor> interceptors) {
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    addInterceptor(interceptor);
                }
            }
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            if (factory == null) {
                throw new NullPointerException("factory == null");
            }
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            if (factory == null) {
                throw new NullPointerException("factory == null");
            }
            adapterFactories.add(factory);
            return this;
        }

        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (callFactory == null) {
                throw new IllegalStateException("Call factory required.");
            }
            // Copies the lists so that later calls on this builder don't change a Retrofit already
            // built.
            List<CallAdapter.Factory> adapters = new ArrayList<>(adapterFactories);
            // A method that returns Call itself needs no adapter of its own.
            if (DefaultCallAdapterFactory.INSTANCE != null) {
                adapters.add(DefaultCallAdapterFactory.INSTANCE);
            }
            List<Interceptor> chain = new ArrayList<>(interceptors);
            // Asks for gzip and unzips the answer, after the caller's interceptors have run.
            chain.add(new BridgeInterceptor());
            return new Retrofit(callFactory, baseUrl, chain, new ArrayList<>(converterFactories), adapters);
        }
    }
}
