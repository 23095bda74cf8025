/*
 * Sends HTTP requests through the shared HttpClient instance and turns the text responses into
 * objects of a class the caller gives. Each asynchronous method builds an OkHttp Request and hands
 * it to HttpClient.call with a callback. That callback logs the URL and response, then passes the
 * text to parseResponse, or any failure to parseFailure, with the caller's listener. For GET, POST
 * and DELETE, a null response goes to parseFailure as a ResponseEmptyException. The sync methods
 * use HttpClient.execute instead and return the parsed object, wrapping I/O errors in
 * APIException.
 */
package com.galbelio.network;

import android.text.TextUtils;

import com.galbelio.base.BaseLoader;
import com.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkRequestManager extends BaseRequestManager{
	private static OkRequestManager INSTANCE;
	protected static final MediaType PLAIN_TEXT = MediaType.parse("application/x-www-form-urlencoded");
	protected static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
	protected static final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/octet-stream");
	/**
	 * Content type of the bodies sent by postValues, syncPost and deleteValues.
	 */
	protected static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

	private final HttpClient mHttpClient;

	/**
	 * Private, so the only instance comes from getInstance; it keeps the HttpClient singleton for
	 * all calls.
	 */
	private OkRequestManager() {
		mHttpClient = HttpClient.getInstance();
	}

	/**
	 * INSTANCE is checked before and again after taking the class lock, so two threads racing on
	 * first use still create one instance, and the lock is only taken until it exists.
	 */
	public static OkRequestManager getInstance() {
		if (INSTANCE == null) {
			synchronized (OkRequestManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new OkRequestManager();
				}
			}
		}
		return INSTANCE;
	}

	@Override
	public void getValues(String url, final BaseLoader.Listener listener, final Class c) {
		// Delegates with isPoll false; the flag is only passed on to HttpClient.call.
		getValues(url, listener, c, false);
	}

	@Override
	public void getValues(String url, final BaseLoader.Listener listener, final Class c, boolean isPoll) {
		getValuesInternal(url, listener, c, isPoll);
	}

	@Override
	public void postValues(final String url, final String value, final BaseLoader.Listener listener, final Class c) {
		postValues(url, value, listener, c, false);
	}

	@Override
	public void postValues(final String url, final String value, final BaseLoader.Listener listener, final Class c, boolean isPoll) {
		// generateRequest sends value as a JSON-typed POST body.
		final Request request=generateRequest(url, value);
		mHttpClient.call(request, new HttpClient.Callback() {
			@Override
			public void onResponse(String response) {
				// The log joins url and value with "&" if url already has a query, else with "?":
				// url "a?x=1" and value "y=2" log as "a?x=1&y=2". The request itself carries value
				// in the body, not the URL.
				if (url.contains("?"))
					Logger.e(TAG, "url      = " + url + "&" + value + "\n" + "response = " + response);
				else
					Logger.e(TAG, "url      = " + url + "?" + value + "\n" + "response = " + response);
				if (response == null) {
					parseFailure(listener,new ResponseEmptyException());
				} else {
					// Array detection looks only at the first character: "[{...}]" is parsed as an
					// array, "{...}" as a single object.
					boolean isJsonArray=response.startsWith("[");
					parseResponse(listener, response, c,isJsonArray);
				}
			}
			@Override
			public void onFailure(Request request, Exception exception) {
				parseFailure(listener, exception);
			}
		},isPoll);
	}
	@Override
	public void deleteValues(String url, String value,BaseLoader.Listener listener, final Class c){
		deleteValues(url, value, listener, c, false);
	}

	/**
	 * Builds a DELETE request whose JSON body is value; used by the five-argument deleteValues.
	 */
	private Request deleteRequest(final String url, final String value) {
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, value);
		requestBuilder.delete(body);
		return  requestBuilder.build();
	}

	/**
	 * Builds the POST used by postValues and syncPost, with value as the JSON body.
	 */
	private Request generateRequest(final String url,final String value){
		Request.Builder requestBuilder=new Request.Builder();
		requestBuilder.url(url);
		if (!TextUtils.isEmpty(value)) {
			RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, value);
			requestBuilder.post(body);
		}else{
			RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, value);
			requestBuilder.post(body);
		}
		return requestBuilder.build();
	}

	@Override
	public <T> T syncPost(final String url, final String value, final Class<T> c) {
		Request request=generateRequest(url, value);
		try {
			// Runs on the caller's thread and waits for the response; the body text is parsed into
			// c with the Gson from getGson.
			String response=mHttpClient.execute(request).body().string();
			T t=getGson().fromJson(response,c);
			return t;
		}catch (IOException e) {
			throw new APIException(e.getMessage());//强制转型为运行时异常
		}
	}

	@Override
	public <T> T syncUploadImage(String url, File file, Class<T> c) {
		// A null file throws the unchecked APIException and no request is sent.
		if (file == null) {
			throw new APIException("file is null");//强制转型为运行时异常
		}
		// Uploads by PUT, with a SmallerImageFile built from the file path as the body.
		Request request = new Request.Builder().url(url).put(new SmallerImageFile(file.getPath())).build();
		try {
			String response=mHttpClient.execute(request).body().string();
			T t=getGson().fromJson(response,c);
			return t;
		} catch (IOException e) {
			throw new APIException(e.getMessage());
		}
	}

	@Override
	public void postFiles(String url, File file, final BaseLoader.Listener listener, final Class c) {
		// A null file is reported to the listener as a ResponseEmptyException and no request is
		// sent.
		if (file == null) {
			parseFailure(listener, new ResponseEmptyException());
			return;
		}

		// Sends the raw file bytes by PUT, typed image/jpeg whatever the file holds.
		RequestBody body = RequestBody.create(MEDIA_TYPE_JPEG, file);
		final Request request = new Request.Builder().url(url).put(body).build();
		// Uses the call overload without isPoll, and the response goes to parseResponse as a
		// single object, never as an array.
		mHttpClient.call(request, new HttpClient.Callback() {
			@Override
			public void onResponse(String response) {
				Logger.e(TAG, "url      = " + url + "\n" + "response = " + response);
				parseResponse(listener, response, c,false);
			}

			@Override
			public void onFailure(Request request, Exception exception) {
				parseFailure(listener, exception);
			}
		});
	}
	
	@Override
	public void uploadImage(String url, File file, final BaseLoader.Listener listener, final Class c) {
		if (file == null) {
			parseFailure(listener, new ResponseEmptyException());
			return;
		}

		// Unlike postFiles, the body is a SmallerImageFile made from the path rather than the file
		// itself.
		final Request request = new Request.Builder().url(url).put(new SmallerImageFile(file.getPath())).build();

		mHttpClient.call(request, new HttpClient.Callback() {
			@Override
			public void onResponse(String response) {
				Logger.e(TAG, "url      = " + url + "\n" + "response = " + response);
				parseResponse(listener, response, c,false);
			}

			@Override
			public void onFailure(Request request, Exception exception) {
				parseFailure(listener, exception);
			}
		});
	}

	@Override
	public void deleteValues(String url, String value, BaseLoader.Listener listener, final Class c, boolean isPoll){
		final Request request=deleteRequest(url, value);
		mHttpClient.call(request, new HttpClient.Callback() {
			@Override
			public void onResponse(String response) {
				if (url.contains("?"))
					Logger.e(TAG, "url      = " + url + "&" + value + "\n" + "response = " + response);
				else
					Logger.e(TAG, "url      = " + url + "?" + value + "\n" + "response = " + response);
				if (response == null) {
					parseFailure(listener,new ResponseEmptyException());
				} else {
					boolean isJsonArray=response.startsWith("[");
					parseResponse(listener, response,c,isJsonArray);
				}
			}

			@Override
			public void onFailure(Request request, Exception exception) {
				parseFailure(listener, exception);
			}
		},isPoll);
	}

	/**
	 * Builds a multipart/form-data POST. Each param becomes a text part, then each file in each
	 * list becomes a part under that list's key, typed application/octet-stream and named by
	 * f.getName(). Null maps and null or empty lists are skipped, so {"img": [a.png, b.png]}
	 * yields two parts, both named "img".
	 */
	@Override
	public void postFiles(String url, final Map<String, String> params, final Map<String, List<File>> files, final BaseLoader.Listener listener, final Class c) {
		MultipartBody.Builder mpBuilder = new MultipartBody.Builder();
		mpBuilder.setType(MultipartBody.FORM);
		if (params != null) {
			Set<Map.Entry<String, String>> keys = params.entrySet();
			for (Map.Entry<String, String> entry : keys) {
				mpBuilder.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}
		
		if (files != null) {
			Set<Map.Entry<String, List<File>>> keys = files.entrySet();
			for (Map.Entry<String, List<File>> entry : keys) {
				String key = entry.getKey();
				List<File> fileList = entry.getValue();
				if (fileList != null && fileList.size() > 0) {
					for (File f : fileList) {
						RequestBody fileBody = RequestBody.create(MEDIA_TYPE_FILE, f);
						mpBuilder.addFormDataPart(key, f.getName(), fileBody);
					}
				}
			}
		}
		Request.Builder requestBuilder=new Request.Builder();
		requestBuilder.url(url);
		requestBuilder.post(mpBuilder.build());
		final Request request = requestBuilder.build();
		mHttpClient.call(request, new HttpClient.Callback() {
			@Override
			public void onResponse(String response) {
				Logger.e(TAG, "url      = " + url + "\n" + "response = " + response);
				parseResponse(listener, response, c,false);
			}

			@Override
			public void onFailure(Request request, Exception exception) {
				parseFailure(listener, exception);
			}
		});
	}

	/**
	 * The shared helper behind both getValues overloads; it sends a plain GET with no body.
	 */
	private <T> void getValuesInternal(String url, final BaseLoader.Listener<T> listener, final Class<T> type,boolean isPoll) {
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		final Request request = requestBuilder.build();

		mHttpClient.call(request, new HttpClient.Callback() {
			@Override
			public void onResponse(String response) {
				Logger.e(TAG, "url      = " + url + "\n" + "response = " + response);
				if (response == null) {
					parseFailure(listener,new ResponseEmptyException());
				} else {
					boolean isJsonArray=response.startsWith("[");
					parseResponse(listener, response, type,isJsonArray);
				}
			}

			@Override
			public void onFailure(Request request, Exception exception) {
				parseFailure(listener, exception);
			}
		},isPoll);
	}

}
