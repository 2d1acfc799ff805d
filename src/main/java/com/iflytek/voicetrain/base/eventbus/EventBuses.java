/*
 * Keeps a lazily built registry of greenrobot EventBus instances keyed by an int bus number, one
 * bus per number for the whole process. Every method goes through getBus, which creates the bus on
 * first request. Register and unregister loop over the given numbers, while the conditional
 * variants ask that bus first, so a subscriber is not registered twice or unregistered when
 * absent.
 */
package com.iflytek.voicetrain.base.eventbus;

import android.util.SparseArray;

import de.greenrobot.event.EventBus;

public final class EventBuses {
	private static SparseArray<EventBus> buses = new SparseArray<EventBus>();
	/**
	 * SparseArray does no locking of its own, so every lookup and insert into buses happens under
	 * this lock.
	 */
	private static byte[] lock = new byte[0];
	
	/**
	 * 获取指定编号的EventBus，不存在则创建
	 * @param thread
	 * @return
	 */
	public static EventBus getBus(int thread) {
		synchronized(lock) {
			// Numbers are stored shifted down by one, so bus 1 lives at key 0, and later calls
			// with the same number return the same bus.
			EventBus bus = buses.get(thread - 1);
			if(bus == null) {
				bus = new EventBus();
				buses.put(thread - 1, bus);
			}
			
			return bus;
		}
	}
	
	/**
	 * 注册
	 * @param subscriber
	 * @param threads
	 */
	public static void register(Object subscriber, int... threads) {
		for(int thread : threads) {
			getBus(thread).register(subscriber);
		}
	}
	
	/**
	 * 如未注册，则注册
	 * @param subscriber
	 * @param threads
	 */
	public static void registerIfAbsent(Object subscriber, int... threads) {
		for(int thread : threads) {
			if(!isRegistered(subscriber, thread)) {
                register(subscriber, thread);
            }
		}
	}
	
	/**
	 * 解除注册指定编号的订阅者
	 * @param subscriber
	 * @param threads
	 */
	public static void unregister(Object subscriber, int... threads) {
		for(int thread : threads) {
			getBus(thread).unregister(subscriber);
		}
	}
	
	/**
	 * 如已注册，则解除注册
	 * @param subscriber
	 * @param threads
	 */
	public static void unregisterIfRegistered(Object subscriber, int... threads) {
		for(int thread : threads) {
			if(isRegistered(subscriber, thread)) {
                unregister(subscriber, thread);
            }
		}
	}
	
	/**
	 * 判断订阅者是否已注册
	 * @param subscriber
	 * @param thread
	 * @return
	 */
	private static boolean isRegistered(Object subscriber, int thread) {
		// Goes through getBus, so asking about a number never used before creates an empty bus for
		// it.
		return getBus(thread).isRegistered(subscriber);
	}
}
