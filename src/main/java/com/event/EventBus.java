/*
 * Singleton bus that delivers a posted object to every registered subscriber method that accepts
 * it. register and unregister edit a list compared by identity, under the instance lock. dispatch
 * takes a snapshot of that list and looks up each subscriber class's handler methods in a cache
 * built on first use. It then invokes each matching method in turn. An exception from a handler
 * propagates out of dispatch and stops delivery to the remaining handlers and subscribers.
 */
package com.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import squareup.otto.Subscribe;

/**
 * 应用内事件总线。
 * <p>
 * 注册的对象中带 {@link Subscribe} 注解、只有一个参数的 public 方法，会收到参数类型可接收的事件
 * （事件可以是任意对象，如 Boolean）。事件总在主线程上分发：在主线程 post 时立即分发，
 * 其他线程 post 时交给主线程的 Handler。重复注册或注销不会出错；注销后不再收到事件。
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /** 已注册的对象，按注册顺序，按引用比较 */
    private final List<Object> mSubscribers = new ArrayList<>();
    /** 类 -> 它的事件处理方法 */
    private final Map<Class<?>, List<Method>> mHandlers = new HashMap<>();
    /**
     * Created lazily in mainHandler and replaced if its looper is no longer the main one.
     */
    private Handler mMainHandler;

    private EventBus() {
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        // Because the check is by reference, a distinct object that equals a registered one is
        // still added; a null subscriber is ignored.
        if (subscriber != null && indexOf(subscriber) < 0) {
            mSubscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        int index = indexOf(subscriber);
        if (index >= 0) {
            mSubscribers.remove(index);
        }
    }

    /**
     * 分发事件：在主线程调用时立即分发，否则切到主线程分发
     */
    public void post(final Object event) {
        if (event == null) {
            return;
        }
        // On the main thread dispatch runs synchronously, so all handlers have finished when post
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    /**
     * 延迟 delayMillis 毫秒后在主线程分发事件
     */
    public void post(final Object event, long delayMillis) {
        if (event == null) {
            return;
        }
        // This always goes through the handler, even on the main thread or with a delay of 0, so
        // dispatch never runs before this call returns.
        mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatch(event);
            }
        }, delayMillis);
    }

    private void dispatch(Object event) {
        Object[] subscribers;
        synchronized (this) {
            // The snapshot is taken under the lock so handlers can register or unregister during
            // delivery without disturbing this loop. An object registered mid-dispatch gets no
            // call for this event.
            subscribers = mSubscribers.toArray();
        }
        for (Object subscriber : subscribers) {
            for (Method method : handlersOf(subscriber.getClass())) {
                // Matching uses isInstance, so a handler whose parameter is a supertype, such as
                // Object, receives every event.
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                // 前面的处理方法可能已经把它注销了
                if (!isRegistered(subscriber)) {
                    // break also skips this subscriber's remaining handlers.
                    break;
                }
                invoke(method, subscriber, event);
            }
        }
    }

    /**
     * Unwraps the exception thrown by the handler and rethrows it unchanged if it is a
     * RuntimeException or Error; a checked exception is wrapped in a RuntimeException.
     */
    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call " + method, e);
        }
    }

    private synchronized List<Method> handlersOf(Class<?> clazz) {
        List<Method> handlers = mHandlers.get(clazz);
        if (handlers == null) {
            handlers = new ArrayList<>();
            // getMethods returns only public methods, including inherited ones, so annotated
            // methods that are not public are never found.
            for (Method method : clazz.getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)
                        && !method.isBridge()
                        && method.getParameterTypes().length == 1) {
                    // 匿名类、包内类的 public 方法也要能调用
                    method.setAccessible(true);
                    handlers.add(method);
                }
            }
            // Every class is cached, including one with an empty list, so a class with no handlers
            // is scanned only once.
            mHandlers.put(clazz, handlers);
        }
        return handlers;
    }

    private synchronized boolean isRegistered(Object subscriber) {
        return indexOf(subscriber) >= 0;
    }

    /**
     * Not synchronized itself; it is called only from register, unregister and isRegistered, which
     * all hold the instance lock.
     */
    private int indexOf(Object subscriber) {
        for (int i = 0; i < mSubscribers.size(); i++) {
            if (mSubscribers.get(i) == subscriber) {
                return i;
            }
        }
        return -1;
    }

    private synchronized Handler mainHandler() {
        Looper mainLooper = Looper.getMainLooper();
        if (mMainHandler == null || mMainHandler.getLooper() != mainLooper) {
            mMainHandler = new Handler(mainLooper);
        }
        return mMainHandler;
    }
}
