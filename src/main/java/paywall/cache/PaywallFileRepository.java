/*
 * Implements six separate coroutine bodies in one suspend lambda, chosen by caseIndex. They store
 * a Long under a preference key, launch coroutines for a primary and an optional secondary source,
 * download a remote file into a cache, handle a web view URL, start two pipeline steps, and submit
 * an API call with listeners. invoke calls m to build a fresh instance bound to the continuation,
 * then runs o on that copy with Unit. target, firstArg and secondArg carry each case's inputs
 * across that copy.
 */
package paywall.cache;

import androidx.lifecycle.i0_2;

import apicall.ApiCallBuilder;

import cachefile.CacheFileSpec;

import app.geometry.util.Wrapper;

import client.ApiClient;
import client.ApiFeatures;

import closeables.Closeables;

import com.google.android.gms.internal.ads.k6_2;

import cont.Continuation;

import coroutine.CoroutineLauncher;
import coroutine.CoroutineScope;

import dispatch.DispatchLambda;
import app.dispatch.SuspendStateMachine;

import errors.RemoteFileException;

import executors.TaskExecutor;

import features.Feature;

import functions.BinaryLambda;

import app.remote.cache.TaggedHolder;

import http.HttpRequest;

import httpclient.HttpClient;

import imageload.ImageSources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import jvm.Intrinsics;

import listeners.TaskListener;

import log.LogConfig;
import log.LogHandler;

import app.model.LogLevel2;

import app.remoteconfig.PipelineStage;

import prefs.PreferenceEditor;
import prefs.PreferenceKey;

import request.Request;

import result.ResultChecks;
import result.Unit;

import stage.StageState;
import stage.StageStep;

import strings.StringSupport;

import suspend.SuspendLambda;

import taskapi.DefaultExecutors;
import taskapi.ResultTask;

import offer.screen.ResultForwarder;

import webview.WebViewComponent;

/**
 * Coroutine body shared by several call sites; {@code caseIndex} selects which one runs.
 * Case 2 loads a file from a remote source and saves it to the cache unless it is cached already.
 */
public final class PaywallFileRepository extends SuspendLambda implements BinaryLambda {

	/**
	 * Any value other than 0 to 4 selects the API-call body in invoke, m and o.
	 */
	public final int caseIndex;

	/**
	 * Not final because, for cases 0, 1 and 4, m sets it on the new copy to the object invoke
	 * received.
	 */
	public Object target;
	public final Object firstArg;
	public final Object secondArg;

	public PaywallFileRepository(Object target, Object firstArg, Object secondArg, Continuation continuation, int caseIndex) {
		super(2, continuation);
		this.caseIndex = caseIndex;
		this.target = target;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	/**
	 * Leaves target null; m uses it for cases 0, 1 and 4 and assigns target right after.
	 */
	public PaywallFileRepository(Object firstArg, Object secondArg, Continuation continuation, int caseIndex) {
		super(2, continuation);
		this.caseIndex = caseIndex;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public final Object invoke(Object a, Object b) {
		// Cases 2 and 4 return what o produces: the cached file URI, or the second launch's
		// result. Every other case discards o's return and yields Unit.
		switch (caseIndex) {
			case 0: {
				PaywallFileRepository lambda = (PaywallFileRepository) this.m((PreferenceEditor) a, (Continuation) b);
				Unit unit = Unit.a;
				lambda.o(unit);
				return unit;
			}
			case 1: {
				PaywallFileRepository lambda = (PaywallFileRepository) this.m((CoroutineScope) a, (Continuation) b);
				Unit unit = Unit.a;
				lambda.o(unit);
				return unit;
			}
			case 2: {
				return ((PaywallFileRepository) this.m((CoroutineScope) a, (Continuation) b)).o(Unit.a);
			}
			case 3: {
				PaywallFileRepository lambda = (PaywallFileRepository) this.m((CoroutineScope) a, (Continuation) b);
				Unit unit = Unit.a;
				lambda.o(unit);
				return unit;
			}
			case 4: {
				return ((PaywallFileRepository) this.m((CoroutineScope) a, (Continuation) b)).o(Unit.a);
			}
			default: {
				PaywallFileRepository lambda = (PaywallFileRepository) this.m((CoroutineScope) a, (Continuation) b);
				Unit unit = Unit.a;
				lambda.o(unit);
				return unit;
			}
		}
	}

	@Override
	public final Continuation m(Object object, Continuation continuation) {
		// Cases 2, 3 and 5 ignore the incoming object and copy target from this instance. Cases 0,
		// 1 and 4 take the object as the new target.
		switch (caseIndex) {
			case 0: {
				PaywallFileRepository lambda = new PaywallFileRepository((PreferenceKey) this.firstArg, (Long) this.secondArg, continuation, 0);
				lambda.target = object;
				return lambda;
			}
			case 1: {
				PaywallFileRepository lambda = new PaywallFileRepository((ImageSources) this.firstArg, (k6_2) this.secondArg, continuation, 1);
				lambda.target = object;
				return lambda;
			}
			case 2: {
				return new PaywallFileRepository((k6_2) this.target, (URL) this.firstArg, (CacheFileSpec) this.secondArg, continuation, 2);
			}
			case 3: {
				return new PaywallFileRepository((String) this.target, (WebViewComponent) this.firstArg, (String) this.secondArg, continuation, 3);
			}
			case 4: {
				PaywallFileRepository lambda = new PaywallFileRepository((PipelineStage) this.firstArg, (StageState) this.secondArg, continuation, 4);
				lambda.target = object;
				return lambda;
			}
			default: {
				return new PaywallFileRepository((ApiClient) this.target, (Request) this.firstArg, (DispatchLambda) this.secondArg, continuation, 5);
			}
		}
	}

	@Override
	public final Object o(Object result) {
		// Any throwable from the bodies, checked or not, reaches the caller unchanged through
		// rethrow.
		try {
			Unit unit = Unit.a;
			Object secondArg = this.secondArg;
			Object firstArg = this.firstArg;
			switch (caseIndex) {
				case 0:
					// target is the editor given to invoke; secondArg is stored under the key.
					ResultChecks.throwOnFailure(result);
					((PreferenceEditor) this.target).put((PreferenceKey) firstArg, (Long) secondArg);
					return unit;
				case 1: {
					ResultChecks.throwOnFailure(result);
					CoroutineScope scope = (CoroutineScope) this.target;
					ImageSources sources = (ImageSources) firstArg;
					k6_2 owner = (k6_2) secondArg;
					// The first coroutine always starts. A second one starts only when
					// secondaryUrl is non-null and differs from primaryUrl, so two equal URLs
					// start one coroutine, not two.
					CoroutineLauncher.launch(scope, null, new i0_2(sources, owner, null, 23), 3);
					URL secondaryUrl = sources.secondaryUrl;
					if (secondaryUrl != null) {
						if (secondaryUrl.equals(sources.primaryUrl)) {
							secondaryUrl = null;
						}
						if (secondaryUrl != null) {
							CoroutineLauncher.launch(scope, null, new SuspendStateMachine(secondaryUrl, sources, owner, null, 19), 3);
						}
					}
					return unit;
				}
				case 2: {
					ResultChecks.throwOnFailure(result);
					k6_2 owner = (k6_2) this.target;
					LogHandler logger = (LogHandler) owner.i;
					TaggedHolder cache = (TaggedHolder) owner.c;
					URL url = (URL) firstArg;
					CacheFileSpec spec = (CacheFileSpec) secondArg;
					// A null URI leads to the cache-directory error at the end of this case. A
					// file that already exists at the URI is returned without touching the
					// network.
					URI uri = cache.uriFor(url, spec);
					if (uri != null) {
						cache.getClass();
						if (!new File(uri).exists()) {
							HttpRequest request = null;
							HttpURLConnection connection;
							try {
								LogLevel2 level = LogLevel2.VERBOSE;
								if (LogConfig.level.compareTo(level) <= 0) {
									String tag = "[Purchases] - " + level.name();
									String message = "Downloading remote file from " + url;
									Intrinsics.g(tag, "tag");
									Intrinsics.g(message, "msg");
								}
								HttpClient client = (HttpClient) owner.m;
								String address = url.toString();
								Intrinsics.f(address, "url.toString()");
								request = client.open(5000, address, 5000);
								connection = (HttpURLConnection) request.connection;
								// Any status other than 200 becomes an IOException. request is
								// closed and nulled first so the catch block doesn't close it
								// again. For example, a 404 ends as RemoteFileException "Failed to
								// fetch file from remote source: <url>. Error: HTTP 404 when
								// downloading file at: <url>".
								if (connection.getResponseCode() != 200) {
									request.close();
									request = null;
									String message = "HTTP " + connection.getResponseCode() + " when downloading file at: " + url;
									throw new IOException(message);
								}
							} catch (IOException e) {
								// If open itself throws, request is still null here, so only an
								// opened request gets closed.
								if (request != null) {
									request.close();
								}
								String message = "Failed to fetch file from remote source: " + url + ". Error: "
										+ e.getLocalizedMessage();
								logger.getClass();
								Intrinsics.g(message, "msg");
								throw new RemoteFileException(message);
							}
							try {
								InputStream inputStream = connection.getInputStream();
								Intrinsics.f(inputStream, "connection.inputStream");
								try {
									// If saving throws, the stream is closed through closeFinally
									// and the same throwable is rethrown. An IOException then
									// becomes the save-failure RemoteFileException below.
									cache.save(inputStream, uri, spec);
								} catch (Throwable e) {
									Closeables.closeFinally(inputStream, e);
									throw e;
								}
								inputStream.close();
								return uri;
							} catch (IOException e) {
								String message = "Failed to save cached file: " + uri + ". Error: "
										+ e.getLocalizedMessage();
								logger.getClass();
								Intrinsics.g(message, "msg");
								throw new RemoteFileException(message);
							} finally {
								// request is non-null here, since reaching this block needs a 200
								// response. It is closed after a successful save and after a
								// failure alike.
								request.close();
							}
						}
						return uri;
					}
					String address = url.toString();
					Intrinsics.f(address, "url.toString()");
					RemoteFileException exception = new RemoteFileException("Failed to create cache directory for ".concat(address));
					String message = "Failed to create cache directory for " + url;
					logger.getClass();
					Intrinsics.g(message, "msg");
					throw exception;
				}
				case 3:
					ResultChecks.throwOnFailure(result);
					// With a null target, the WebViewComponent's URL goes into a message check;
					// otherwise secondArg goes to StringSupport.accept.
					if ((String) this.target == null) {
						Intrinsics.g("Paywalls V2 web_view not rendered: URL must be https with no '{{' markers: '"
								+ ((WebViewComponent) firstArg).url + "'", "message");
					} else {
						StringSupport.accept((String) secondArg);
					}
					return unit;
				case 4: {
					ResultChecks.throwOnFailure(result);
					CoroutineScope scope = (CoroutineScope) this.target;
					PipelineStage stage = (PipelineStage) firstArg;
					StageState state = (StageState) secondArg;
					// Launches step variants 1 and 2 on the same scope, in that order, and returns
					// the result of the second launch.
					CoroutineLauncher.launch(scope, null, new StageStep(stage, state, null, 1), 1);
					return CoroutineLauncher.launch(scope, null, new StageStep(stage, state, null, 2), 1);
				}
				default: {
					ResultChecks.throwOnFailure(result);
					ApiClient client = (ApiClient) this.target;
					Request request = (Request) firstArg;
					client.getClass();
					ApiCallBuilder builder = ApiCallBuilder.create();
					builder.features = new Feature[]{ApiFeatures.REQUIRED};
					builder.body = new Wrapper(client, request, 19);
					builder.autoResolve = false;
					builder.methodKey = 1669;
					// Returns Unit once the listeners are attached. Success reaches the callback
					// through ResultForwarder and failure goes to the callback directly, both on
					// the default executor.
					ResultTask task = client.submit(1, builder.build());
					DispatchLambda callback = (DispatchLambda) secondArg;
					ResultForwarder forwarder = new ResultForwarder(6, callback);
					TaskListener successListener = new TaskListener(forwarder);
					task.getClass();
					TaskExecutor executor = DefaultExecutors.DEFAULT;
					task.addSuccessListener(executor, successListener);
					task.addFailureListener(executor, new TaskListener(callback));
					return unit;
				}
			}
		} catch (Throwable thrown) {
			// rethrow never returns normally; the throw only satisfies Java's rule that the method
			// must end in a return or throw.
			throw rethrow(thrown);
		}
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to a type variable is unchecked at runtime, so the original throwable is thrown
		// as is, neither wrapped nor declared.
		throw (T) thrown;
	}
}
