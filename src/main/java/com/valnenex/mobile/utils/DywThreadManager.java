/*
 * Shared pool of four fixed threads; further tasks wait in submission order until a thread is
 * free.
 */
package com.valnenex.mobile.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * SDK 的网络请求线程池
 */
public class DywThreadManager {
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newFixedThreadPool(4);
}
