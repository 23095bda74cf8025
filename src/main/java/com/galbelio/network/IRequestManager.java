/*
 * Declares the network calls the app makes by URL. The asynchronous methods report to a
 * BaseLoader.Listener with the response parsed into class c. The sync methods return the parsed
 * object of type T directly. Each isPoll overload adds a polling flag to its shorter form.
 */
package com.galbelio.network;

import com.galbelio.base.BaseLoader;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface IRequestManager {

	public void getValues(String url, BaseLoader.Listener listener, final Class c);

	public void getValues(String url, BaseLoader.Listener listener, final Class c, boolean isPoll);

	public void postValues(String url, String value, BaseLoader.Listener listener, final Class c);

	public void postValues(String url, String value, BaseLoader.Listener listener, final Class c, boolean isPoll);

	public <T> T syncPost(String url, String value, final Class<T> c);

	public void postFiles(String url, File file, BaseLoader.Listener listener, final Class c);

	public void postFiles(String url, Map<String, String> params, Map<String, List<File>> files, BaseLoader.Listener listener, final Class c);

	public void uploadImage(String url, File file, BaseLoader.Listener listener, final Class c);

	public <T> T syncUploadImage(String url, File file, final Class<T> c);

	public void deleteValues(String url, String value, BaseLoader.Listener listener, final Class c);

	public void deleteValues(String url, String value, BaseLoader.Listener listener, final Class c, boolean isPoll);

}
