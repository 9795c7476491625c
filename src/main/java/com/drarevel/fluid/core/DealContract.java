/*
 * Wraps calls on a target whose methods return rx Observables, so that an error whose final cause
 * is a FluidBlockingException opens FluidBlockingActivity. invoke calls the target reflectively
 * and attaches an error side effect that starts the activity while a PendingBlocker is active. It
 * then routes terminal errors through a retry notification handler. That handler turns blocking
 * errors into completion when interception is enabled and passes every other error through.
 */
package com.drarevel.fluid.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Proxy handler that wraps each call's observable so a FluidBlockingException opens the blocking
 * screen. The target methods must return rx.Observable.
 */
public class DealContract implements InvocationHandler {

    /**
     * Object whose methods are invoked reflectively; each return value is cast to rx.Observable.
     */
    public Object target;
    /**
     * Used only to start FluidBlockingActivity when a blocking error arrives.
     */
    public Context context;

    public DealContract(Object target, Context context) {
        super();
        this.target = target;
        this.context = context;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // A method returning anything other than an Observable fails here with ClassCastException.
        rx.Observable observable = (rx.Observable) method.invoke(target, args);
        final ExceptionIntercept exceptionIntercept = method.getAnnotation(ExceptionIntercept.class);
        // Interception defaults to on, so without @ExceptionIntercept a blocking error reaches the
        // subscriber as completion rather than onError.
        final boolean flag = exceptionIntercept == null ? true : exceptionIntercept.value();
        Annotation[] annotations = method.getAnnotations();

        for (Annotation annotation : annotations) {
            String requestPath = getRequestPath(annotation);
            if (!TextUtils.isEmpty(requestPath)) {
                break;
            }
        }

        // retry passes the handler a stream of error notifications, and the handler never emits
        // onNext, so the source is never resubscribed. The result ends with whatever terminal
        // event the handler produces.
        return rx.internal.operators.OnSubscribeRedo.retry(observable.doOnError(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                // Errors are unwrapped before the type check; anything that is not a blocking
                // error passes on to the subscriber unchanged.
                Throwable domiThrow = rx.exceptions.Exceptions.getFinalCause(throwable);
                if (!(domiThrow instanceof FluidBlockingException)) {
                    return;
                } else {
                    // The screen opens only while a registered PendingBlocker is reachable and not
                    // done.
                    if (!BlockingDialogHolder.hasActive()) {
                        return;
                    }
                    FluidParams params = ((FluidBlockingException) domiThrow).params;
                    Intent intent = new Intent(context, FluidBlockingActivity.class);
                    // FluidParams is Serializable, and the activity reads it back with
                    // getSerializableExtra under the same key.
                    intent.putExtra("fluid", params);
                    // Starting an activity from a non-activity context requires a new task flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }), new rx.functions.Func1() {
            @Override
            public Object call(Object notifications) {
                // intercepted blocking errors become completion when interception is enabled
                return ((rx.Observable) notifications).map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object item) {
                        rx.Notification notification = (rx.Notification) item;
                        // For example, with @ExceptionIntercept(false) a blocking error still
                        // opens the screen through doOnError, but it arrives at the subscriber as
                        // onError.
                        return notification.isOnError() && flag
                                && rx.exceptions.Exceptions.getFinalCause(notification.getThrowable()) instanceof FluidBlockingException
                                ? rx.Notification.createOnCompleted() : notification;
                    }
                }).dematerialize();
            }
        });
    }

    /**
     * Returns the value of a GET, POST, PUT, HEAD or DELETE annotation, or an empty string for any
     * other annotation.
     */
    private String getRequestPath(Annotation annotation) {
        if (annotation instanceof GET) {
            return ((GET) annotation).value();
        } else if (annotation instanceof POST) {
            return ((POST) annotation).value();
        } else if (annotation instanceof PUT) {
            return ((PUT) annotation).value();
        } else if (annotation instanceof HEAD) {
            return ((HEAD) annotation).value();
        } else if (annotation instanceof DELETE) {
            return ((DELETE) annotation).value();
        }
        return "";
    }
}
