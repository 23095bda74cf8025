/*
 * Entry screen that hosts SplashFragment in the content area and passes it the launch extras. If
 * it was brought to the front of an existing task or is not the task root, it finishes at once, so
 * a second splash never opens over a running task.
 */
package com.belrera.shipper.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.galbelio.navigation.CommonActivity;

public class SplashActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0|| !isTaskRoot()) {
            finish();
            return;
        }

        SplashFragment splashFragment = SplashFragment.getInstance(getIntent().getExtras());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, splashFragment, splashFragment.getClass().getName());
        transaction.commit();
    }
}
