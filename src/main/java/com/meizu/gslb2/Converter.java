/*
 * Resolves a domain plus customer params to an IpInfo through three tiers: an in-memory map shared
 * by all instances, persisted server responses in storage, and a request to the server. convert
 * first checks memory. On a miss it takes the per-domain lock from GslbManager, submits a
 * ConvertTask to the thread pool and waits up to convertTimeout for notifyAll. The task loads from
 * storage or the server, puts the result in memory and wakes the waiters. convert then reads
 * memory again, so a timeout yields null. A failed lookup caches an IP-less DomainIpInfo built
 * with 120l, so later tasks only notify until that entry expires and is removed.
 */
package com.meizu.gslb2;

import com.meizu.storage2.GlobalStorage;
import com.meizu.storage2.IStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class Converter {

	private GslbManager manager;
	private ServerRequest serverRequest;
	/**
	 * Static, so it is shared by every Converter, and so by every GslbManager, keyed by domain
	 * plus params key. All access synchronizes on the map itself.
	 */
	private static Map<String,DomainIpInfo> domainCache = new HashMap<String, DomainIpInfo>();
	/**
	 * One task per cache key, never removed here. A task keeps the lock and customer params it was
	 * first created with.
	 */
	private static Map<String,ConvertTask> taskMap = new HashMap<>();

	private IStorage storage;

	public Converter(GslbManager manager){
		this.manager = manager;
		this.serverRequest = new ServerRequest(manager);
		// With global storage on, data goes under storageDir plus the manager's subdirectory;
		// otherwise it goes to app preferences.
		if( this.manager.globalStorageEnable() ){
			storage = new GlobalStorage(Constants.storageDir+this.manager.globalStorageSubDir(), "gslb_global_storage");
		}else{
			storage = new GslbPreferenceStorage(this.manager.context(),"com.meizu.gslb.v2.1");
		}
	}

	/**
	 * Returns null both when no entry exists and when a live entry has no IpInfo. Expired entries
	 * are removed here, so the next task no longer sees the key and converts again.
	 */
	private IpInfo getCachedIpInfo(String cacheKey, String log){
		synchronized (domainCache){
			DomainIpInfo domainIpInfo = domainCache.get(cacheKey);
			if( domainIpInfo != null ){
				if( !domainIpInfo.isExpired() ){
					if( domainIpInfo.getIpInfo() != null ){
						manager.logger().logInfo(log);
						return domainIpInfo.getIpInfo();
					}
				}else{
					manager.logger().logWarn(log+" expired, remove it!");
					domainCache.remove(cacheKey);
				}
			}
		}
		return null;
	}

	class ConvertTask implements Runnable{
		String domain;
		String cacheKey;
		Object lock;
		/**
		 * Checked once without a lock and again inside synchronized(this), so a pool thread that
		 * finds the task already running returns at once.
		 */
		boolean running;
		Map<String,String> customerParams;
		ConvertTask(Object lock,String domain,String cacheKey,Map<String,String> customerParams){
			this.lock = lock;
			this.domain = domain;
			this.cacheKey = cacheKey;
			this.customerParams = customerParams;
		}

		private void notifyListener(DomainIpInfo domainCacheRes,boolean fromLocalOnFailure){
			List<String> ips = new ArrayList<String>();
			// Only IPs reporting isAvailable are passed on. The boolean is true for data loaded
			// from storage and false for a fresh server response.
			if( domainCacheRes.mIpInfos.size() > 0 ){
				for( IpInfo ipInfo : domainCacheRes.mIpInfos){
					if( ipInfo.isAvailable())
						ips.add(ipInfo.getIp());
				}
			}
			manager.eventListener().onGslbResponse(domainCacheRes.getDomain(),ips,fromLocalOnFailure);
		}

		private void doConvert(){
			DomainIpInfo domainCacheRes = null;

			byte[] bytes = storage.get(cacheKey);
			JSONObject serverResponse = null;
			if( bytes != null && bytes.length > 0 ){
				String json = new String(bytes);
				manager.logger().logDebug("load response:"+json);
				try {
					serverResponse = new JSONObject(json);
				} catch (JSONException e) {
					manager.logger().logException("load from global storage",e);
				}

			}
			if( serverResponse != null ){
				try {
					domainCacheRes = ServerResponseParser.parse(serverResponse);
					if( domainCacheRes != null )
						notifyListener(domainCacheRes,true);
					manager.logger().logInfo("convert "+domain+" from global storage success");
				} catch (JSONException e) {
					manager.logger().logException("parser from storage response",e);
					// Drops an unparseable stored response so the next conversion goes to the
					// server.
					if( bytes != null )
						storage.remove(cacheKey);
					domainCacheRes = null;
				}
			}
			if( domainCacheRes == null ){
				try{
					serverResponse = serverRequest.request(domain,cacheKey,customerParams);
					if( serverResponse == null ){
						manager.logger().logInfo("convert "+domain+" from server failed");
					}else{
						manager.logger().logInfo("convert "+domain+" from server success");
						// Persisted before parsing. If parsing then throws, the exception is
						// caught below, and the stored copy is removed the next time it fails to
						// parse on load.
						storage.set(cacheKey,serverResponse.toString().getBytes());
						domainCacheRes = ServerResponseParser.parse(serverResponse);
						if( domainCacheRes != null )
							notifyListener(domainCacheRes,false);
					}
				}catch (Exception e){
					manager.logger().logException("convert "+domain+" form server",e);
				}
				if( domainCacheRes == null ){
					// Placeholder with no IPs, so a failure still produces an entry and waiters
					// are not left waiting for nothing.
					domainCacheRes = new DomainIpInfo(domain,cacheKey,120l,System.currentTimeMillis());
				}
			}

			// The entry is put before notifying, so woken waiters find it on their second cache
			// read.
			synchronized (domainCache){
				domainCache.put(cacheKey,domainCacheRes);
			}

			synchronized (lock){
				lock.notifyAll();
			}

		}

		@Override
		public void run(){
			if( !running ){
				synchronized (this){
					if( !running ){
						manager.logger().logDebug("ready to convert");
						running = true;
						boolean hasKey;
						synchronized (domainCache){
							hasKey = domainCache.containsKey(cacheKey);
						}
						manager.logger().logDebug("hasKey = "+hasKey);
						// If another run already filled the cache, this run only wakes the
						// waiters.
						if( !hasKey ){
							doConvert();
						}else{
							synchronized (lock){
								lock.notifyAll();
							}
						}
						running = false;
					}else{
						manager.logger().logDebug("convert running[1] in synchronized block");
					}
				}
			}else{
				manager.logger().logDebug("convert running[0]");
			}
		}

	}

	void removeCachedIpInfo(String domain){
		// Must build the same key as convert, domain plus paramsKey. Only the entry matching the
		// globally configured params for the domain is cleared.
		String cacheKey = domain + GslbUtil.paramsKey(GlobalConfiguration.getInstance().getCustomerParams(domain));
		storage.remove(cacheKey);
		synchronized (domainCache){
			domainCache.remove(cacheKey);
		}
	}

	private ConvertTask getOrCreateTask(Object lock,String domain,String cacheKey,Map<String,String> customerParams){
		ConvertTask task;
		synchronized (taskMap){
			task = taskMap.get(cacheKey);
			if( task == null ){
				task = new ConvertTask(lock,domain,cacheKey,customerParams);
				taskMap.put(cacheKey,task);
			}
		}
		return task;
	}

	public IpInfo convert(final String domain, final Map<String,String> customerParams){
		String cacheKey = domain + GslbUtil.paramsKey(customerParams);
		Object lock = manager.getLock(domain);
		IpInfo ipInfo = getCachedIpInfo(cacheKey,"convert "+domain+" from cache[0]");
		if( ipInfo != null )
			return ipInfo;
		// The task is submitted while this thread holds the lock. doConvert must take the same
		// lock to call notifyAll, which it can only do once wait releases it, so the notification
		// cannot be missed. With the default timeout, a caller blocks at most about 500 ms.
		synchronized (lock){
			ConvertTask task = getOrCreateTask(lock,domain,cacheKey,customerParams);
			manager.threadPool().execute(task);
			try {
				lock.wait(manager.convertTimeout());
			} catch (InterruptedException e) {
				// Restores the interrupt flag; the method still falls through to the second cache
				// read.
				Thread.currentThread().interrupt();
			}
		}
		ipInfo = getCachedIpInfo(cacheKey,"convert "+domain+" from cached[1]!");
		return ipInfo;
	}

}
