// Stand-in for com.carljay.cjlibrary (client.CJClient), which no registry serves. bind() fills each still-empty View field
// of the target whose name is a view id (field "list_view" takes R.id.list_view) and sets each
// @OnClick method as the click handler of its views.
package com.carljay.cjlibrary.client;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.carljay.cjlibrary.annotations.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CJClient {

    /** The application context, set by the first bind. */
    public static Context mContext;

    private CJClient() {
    }

    public static void bind(Activity activity) {
        mContext = activity.getApplicationContext();
        bind(activity, activity.getWindow().getDecorView());
    }

    public static void bind(Object target, View root) {
        if (mContext == null) {
            mContext = root.getContext().getApplicationContext();
        }
        Context context = root.getContext();
        for (Class<?> c = target.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!View.class.isAssignableFrom(f.getType())) {
                    continue;
                }
                int id = context.getResources().getIdentifier(f.getName(), "id", context.getPackageName());
                if (id == 0) {
                    continue;
                }
                View view = root.findViewById(id);
                if (view == null || !f.getType().isInstance(view)) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    if (f.get(target) == null) {
                        f.set(target, view);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                OnClick onClick = m.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                for (int id : onClick.id()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(new MethodClickListener(target, m));
                    }
                }
            }
        }
    }

    /** Views go with the activity, so nothing is held here to release. */
    public static void unbind(Activity activity) {
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    private static final class MethodClickListener implements View.OnClickListener {
        private final Object target;
        private final Method method;

        MethodClickListener(Object target, Method method) {
            this.target = target;
            this.method = method;
            method.setAccessible(true);
        }

        @Override
        public void onClick(View v) {
            try {
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                } else {
                    method.invoke(target, v);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
