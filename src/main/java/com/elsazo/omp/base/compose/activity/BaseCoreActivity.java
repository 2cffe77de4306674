package com.elsazo.omp.base.compose.activity;

import com.elsazo.omp.base.BaseActivity;

/**
 * The base of Compose screens (BaseComposeActivity): an app activity, so that code finding it on
 * top (dialogs, routing) treats it like every other screen.
 */
public abstract class BaseCoreActivity extends BaseActivity {
}
