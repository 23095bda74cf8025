/*
 * An activity that adds nothing of its own to BaseActivity.
 */
package com.galbelio.navigation;

import com.galbelio.base.BaseActivity;

public class CommonActivity extends BaseActivity{
}
