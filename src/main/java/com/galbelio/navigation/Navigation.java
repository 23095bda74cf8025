/*
 * Opens pages by starting CommonActivity with the fragment class name and its arguments as extras,
 * and closes a page by finishing its activity. getActivity unwraps ContextWrapper layers to find
 * an Activity. When none is found, navigationOpen adds FLAG_ACTIVITY_NEW_TASK and
 * navigationOpenForResult does nothing.
 */
package com.galbelio.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galbelio.base.BaseActivity;

/**
 * 页面跳转：每个PageFragment在一个CommonActivity中打开
 */
public class Navigation {

    public interface NavigationInterface {
        void setResult(int resultCode, Intent data);
    }

    public static void navigationOpen(Context context, Class<?> fragmentClass) {
        navigationOpen(context, fragmentClass, null);
    }

    public static void navigationOpen(Context context, Class<?> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(BaseActivity.EXTRA_FRAGMENT, fragmentClass.getName());
        // args may be null, in which case the extra is stored as null.
        intent.putExtra(BaseActivity.EXTRA_ARGS, args);
        navigationOpen(context, intent);
    }

    public static void navigationOpen(Context context, Intent intent) {
        if (getActivity(context) == null) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void navigationOpenForResult(Context context, Intent intent, int requestCode) {
        Activity activity = getActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void back(PageFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private static Activity getActivity(Context context) {
        // The loop finds an activity even under several wrappers, such as a themed wrapper; an
        // application context ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
