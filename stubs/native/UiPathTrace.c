/*
 * Stand-in for the automation host's native trace function. The host that loads the plug-in
 * implements ZenvaRo.UiPathTrace.trace(String, int); this small JNI library does its part by
 * printing "level message" to standard error. A program that hosts the plug-in loads it with
 * System.load before the first call.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_ZenvaRo_UiPathTrace_trace(JNIEnv *env, jclass cls, jstring message, jint level)
{
	const char *text = (message == NULL) ? NULL : (*env)->GetStringUTFChars(env, message, NULL);
	fprintf(stderr, "%d %s\n", (int) level, (text == NULL) ? "" : text);
	fflush(stderr);
	if (text != NULL) {
		(*env)->ReleaseStringUTFChars(env, message, text);
	}
}
