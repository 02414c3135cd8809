package com.elrotix.newpiano3;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
