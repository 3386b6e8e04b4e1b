/*
 * Runs GET and POST requests on a cached thread pool using an Apache HttpClient with a thread-safe
 * connection manager. Each call wraps its method, URL, body, request id and receiver in a
 * RequestEntity and gives it to an HttpRequestTask, reusing a task from the shared pool when one
 * is free. The task is built with this helper, whose client getHttpClient exposes. The task pool,
 * result handler and executor are static, so they are shared by the singleton and by every
 * per-screen helper.
 */
package com.belriria.xzds.conn;

import android.os.Handler;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.HttpRequestTask;
import unnamed.RequestResultHandler;

/**
 * Sends HTTP requests on worker threads and delivers each result to its receiver on the main
 * thread through one RequestResultHandler.
 */
public class ConnectionHelper {

	public interface RequestReceiver {
		/**
		 * resultCode is the request's outcome, and LoadControlerForPullToRefresh treats 10200 as
		 * success; requestId is the id given to httpGet or httpPost, where LoadControler passes
		 * its load type.
		 */
		void onResult(int resultCode, int requestId, String rawResponse);
	}

	public enum RequestMethod {
		GET, POST
	}

	private static ConnectionHelper instance;
	private static final Handler resultHandler = new RequestResultHandler();
	/**
	 * Idle tasks waiting to be reused; synchronizedList guards single calls, and execute() also
	 * locks the list so that the check and the removal happen together.
	 */
	private static final List<HttpRequestTask> taskPool = Collections.synchronizedList(new ArrayList<HttpRequestTask>());
	/**
	 * A cached pool adds a thread for each concurrent request and reuses idle ones.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private final HttpClient httpClient;

	public ConnectionHelper() {
		HttpParams params = new BasicHttpParams();
		// At most 20 open connections in total and 10 per host.
		ConnManagerParams.setMaxTotalConnections(params, 20);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(10));
		SchemeRegistry registry = new SchemeRegistry();
		// Only the http scheme is registered, so this client opens only http URLs.
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// ThreadSafeClientConnManager lets the pool's threads share one client.
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}

	public static synchronized ConnectionHelper obtainInstance() {
		// synchronized keeps two threads from creating two shared helpers.
		if (instance == null)
			instance = new ConnectionHelper();
		return instance;
	}

	public static HttpClient getHttpClient(ConnectionHelper helper) {
		return helper.httpClient;
	}

	public static Handler getResultHandler() {
		return resultHandler;
	}

	public static List<HttpRequestTask> getTaskPool() {
		return taskPool;
	}

	public void httpGet(String url, int requestId, RequestReceiver receiver) {
		// A GET sends no body.
		execute(new RequestEntity(RequestMethod.GET, url, null, requestId, receiver));
	}

	public void httpPost(String url, int requestId, String body, RequestReceiver receiver) {
		execute(new RequestEntity(RequestMethod.POST, url, body, requestId, receiver));
	}

	private void execute(RequestEntity entity) {
		HttpRequestTask task = null;
		synchronized (taskPool) {
			if (!taskPool.isEmpty())
				task = taskPool.remove(taskPool.size() - 1);
		}
		if (task == null) {
			task = new HttpRequestTask(this, entity);
		} else {
			// A reused task gets the new entity before it is scheduled, so it never runs with the
			// old request.
			task.setEntity(entity);
		}
		executor.execute(task);
	}
}
