package com.quavivo.text.pay;

import android.annotation.SuppressLint;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 创建单例的线程池 doc说明
 */
@SuppressLint("NewApi")
public class ThreadPoolManager {
	private static ThreadPoolManager tpm = null;
	private ThreadPoolExecutor service;

	private ThreadPoolManager() {
		// 获取手机的cpu的核心数
		Runtime.getRuntime().availableProcessors();
		// corePoolSize :核心线程数 线程池中应该有多少个线程
		// maximumPoolSize 线程池中 支持的 最大线程数 当核心线程数 存储满了 并且有更多的任务的时候会创建更多的线程 最多不超过 maximumPoolSize
		// keepAliveTime 多出核心线程数的线程的存活时间
		// 时间单位 针对线程有效时长 做了单位的定义
		// 阻塞队列 缓存任务的队列 没有边界
		service = new ThreadPoolExecutor(1, 4, 2, TimeUnit.SECONDS,
				new LinkedBlockingDeque<Runnable>());
	}

	public static ThreadPoolManager getInstance() {
		if (tpm == null) {
			tpm = new ThreadPoolManager();
		}
		return tpm;
	}

	/**
	 * 每一个任务 运行在自定义线程中
	 * 
	 * @param r
	 */

	public void addTask(Runnable r) {
		service.execute(r);// 注意传递的是 Runnable 或者是 Runnable的子类
	}
}
