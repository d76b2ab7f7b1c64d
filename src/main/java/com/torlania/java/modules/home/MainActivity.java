package com.torlania.java.modules.home;

import base.BaseActivity;

/** Placeholder: the home screen's own issue writes this class. */
public class MainActivity extends BaseActivity {}
