package com.torlania.java.modules.signup;

/**
 * Sign-up for a guest who has just bought: the purchase kept on the device goes with the account
 * that signs in.
 */
public class GuestSignupActivity extends SignUpActivity {
}
