package com.example.IbizaBeachPAC3.test;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
