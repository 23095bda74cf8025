/*
 * Hosts one fragment in android.R.id.content. The fragment's class name comes from EXTRA_FRAGMENT
 * and its arguments from EXTRA_ARGS. Activity results and key presses are passed on to whichever
 * fragment sits there.
 */
package com.galbelio.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.galbelio.navigation.PageFragment;
import com.utils.ScreenUtils;

/**
 * 页面宿主：Navigation打开的PageFragment放在android.R.id.content中
 */
public class BaseActivity extends FragmentActivity {
    public static final String EXTRA_FRAGMENT = "com.galbelio.fragment";
    public static final String EXTRA_ARGS = "com.galbelio.args";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setHideVirtualKey(getWindow().getDecorView());
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // replacing it would throw away that restored instance for a fresh one.
        if (name != null && savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, name, getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, name).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the content fragment for every request code, whether or not that fragment
        // started the request.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A PageFragment that returns true consumes the key. Otherwise, or for any other fragment
        // type, the activity handles the key as usual.
        if (fragment instanceof PageFragment && ((PageFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
