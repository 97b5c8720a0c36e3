/*
 * Coroutine exception handler that, on API levels 26 and 27 only, passes each exception to a
 * pre-handler read reflectively from Thread. The lookup runs lazily on first use, and its result
 * (the method or null) is cached in the volatile field.
 */
package app.coroutine;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

import coroutinecore.HandlerKey;
import coroutinecore.ContextExceptionHandler;

public final class ReflectiveExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements ContextExceptionHandler {

    public ReflectiveExceptionHandler() {
        super(HandlerKey.INSTANCE);
    }

    // Holds this object until the lookup has run, then the found method or null
    private volatile Object _preHandler = this;

    @Override
    public void handleException(CoroutineContext context, Throwable throwable)
            throws IllegalAccessException, InvocationTargetException {
        // Every other API level returns at once without handling the exception.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) { //Android O
            Method method = (Method) (
                    this._preHandler != this? this._preHandler
                            : (this._preHandler = findPreHandler())
            );
            // The method is invoked with a null receiver because the lookup accepts only static
            // methods; a null method yields no handler.
            Object handler = method != null? method.invoke(null) : null;

            Thread.UncaughtExceptionHandler preHandler =
                    (handler instanceof Thread.UncaughtExceptionHandler)
                            ? (Thread.UncaughtExceptionHandler) handler
                            : null;
            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    private Method findPreHandler() {
        try {
            Method result = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // A method that is non-public or not static is rejected so that the static invoke
            // stays valid, and any lookup failure also returns null.
            return (Modifier.isPublic(result.getModifiers()) && Modifier.isStatic(result.getModifiers()))
                    ? result : null;
        }

        catch (Throwable ignored) {
            //No method...
            return null;
        }
    }
}
