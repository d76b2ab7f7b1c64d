package com.torlania.java.modules.discount;

import base.BaseActivity;

/** The special discount that leaving the pro screen opens once; its offer is not in this code. */
public class SpecialTriggerDiscountActivity extends BaseActivity {
}
