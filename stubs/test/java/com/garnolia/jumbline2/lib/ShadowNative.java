// Stand-in for the native game engine and renderer, which are not part of this repository: a
// Robolectric shadow of Native, named in robolectric.properties. It answers what lets the Java side
// run and keeps each call it received, with its arguments and thread, for the start and the tests.
package com.garnolia.jumbline2.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Native.class)
public class ShadowNative {
	/** One call that reached the engine. */
	public static class Call {
		public final String name;
		public final List<Object> args;
		public final Thread thread;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = Arrays.asList(args);
			this.thread = Thread.currentThread();
		}

		public boolean onGLThread() {
			return thread.getName().startsWith("GLThread");
		}

		@Override
		public String toString() {
			return name + args + " on " + thread.getName();
		}
	}

	public static final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

	/** What SetupRenderer answers: whether the engine could load its assets. */
	public static boolean rendererLoads = true;

	static void record(String name, Object... args) {
		calls.add(new Call(name, args));
	}

	/** The names of the calls received so far, in order. */
	public static List<String> names() {
		List<String> names = new ArrayList<String>();
		synchronized (calls) {
			for (Call call : calls) {
				names.add(call.name);
			}
		}
		return names;
	}

	/** The last call of that name, or null. */
	public static Call last(String name) {
		synchronized (calls) {
			for (int i = calls.size() - 1; i >= 0; i--) {
				if (calls.get(i).name.equals(name)) {
					return calls.get(i);
				}
			}
		}
		return null;
	}

	@Implementation
	protected static void __staticInitializer__() {
		// The engine's library is not loaded.
	}

	@Implementation
	protected static boolean SetupRenderer(String apkPath, String gameVersion, String osVersion,
			String modelName, String internalFileDir, boolean shakeSupported, float screenInchesDiagonal,
			float density) {
		record("SetupRenderer", apkPath, gameVersion, osVersion, modelName, internalFileDir,
				shakeSupported, screenInchesDiagonal, density);
		return rendererLoads;
	}

	@Implementation
	protected static void SetupGL() {
		record("SetupGL");
	}

	@Implementation
	protected static boolean ResizeGL(int width, int height) {
		record("ResizeGL", width, height);
		return true;
	}

	@Implementation
	protected static void CreateRoot() {
		record("CreateRoot");
	}

	@Implementation
	protected static void AllowRendering() {
		record("AllowRendering");
	}

	@Implementation
	protected static void Render() {
		record("Render");
	}

	@Implementation
	protected static boolean Touch(int action, float x, float y) {
		record("Touch", action, x, y);
		return true;
	}

	@Implementation
	protected static void BackPressed() {
		record("BackPressed");
	}

	@Implementation
	protected static void OnResume() {
		record("OnResume");
	}

	@Implementation
	protected static void OnPause() {
		record("OnPause");
	}

	@Implementation
	protected static boolean MusicOn() {
		return true;
	}

	@Implementation
	protected static boolean IsAmazon() {
		return false;
	}

	@Implementation
	protected static void ShuttingDown() {
		record("ShuttingDown");
	}

	@Implementation
	protected static boolean KeyPressed(int key, char unicodeKey, boolean isShift) {
		record("KeyPressed", key, unicodeKey, isShift);
		return true;
	}

	@Implementation
	protected static void Shook() {
		record("Shook");
	}

	@Implementation
	protected static void SetDontRequestRating(boolean doNotRequestRating) {
		record("SetDontRequestRating", doNotRequestRating);
	}

	@Implementation
	protected static void BlockingRunOnGLThread(int index) {
		record("BlockingRunOnGLThread", index);
	}
}
