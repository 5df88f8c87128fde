package com.synorel.partner.activity;

// Parent of SplashActivity and LoginActivity; they use nothing beyond what BaseActivity has.
public class BaseMapActivity extends BaseActivity {}
