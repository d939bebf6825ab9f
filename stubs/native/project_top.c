/* Stand-in for libproject_top, the native game engine, which is not rebuilt here. It implements
   every method that NativeLibWrapper declares and prints one line per call, with its arguments,
   through Java's System.out. Like a game leaving from its menu, it quits after the BACK key:
   the next drawFrame answers false. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define NATIVE(type, name, ...) JNIEXPORT type JNICALL \
    Java_com_alritia_uveandroidframework_NativeLibWrapper_##name(JNIEnv *env, jclass wrapper, ##__VA_ARGS__)

static int quitRequested;

static void say(JNIEnv *env, const char *format, ...) {
    char line[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

/* Copies a Java string into one of a few buffers of this thread, so one line can hold several. */
static const char *text(JNIEnv *env, jstring string) {
    static __thread char buffers[8][256];
    static __thread int next;
    char *buffer = buffers[next++ % 8];
    if (string == NULL)
        return "null";
    const char *chars = (*env)->GetStringUTFChars(env, string, NULL);
    snprintf(buffer, sizeof buffers[0], "%s", chars);
    (*env)->ReleaseStringUTFChars(env, string, chars);
    return buffer;
}

NATIVE(void, init, jobject assetManager, jobject activity) {
    quitRequested = 0;
    say(env, "init");
}

NATIVE(void, setOSPlatformVariables, jstring assetPath, jstring appVersion, jstring filesDir, jstring cacheDir,
        jstring language, jstring deviceModel, jstring versionRelease, jboolean isPremiumDisabled) {
    say(env, "setOSPlatformVariables %s %s %s %s %s %s %s %d", text(env, assetPath), text(env, appVersion),
            text(env, filesDir), text(env, cacheDir), text(env, language), text(env, deviceModel),
            text(env, versionRelease), isPremiumDisabled);
}

NATIVE(void, deinit) { say(env, "deinit"); }

NATIVE(jboolean, drawFrame, jobject renderer, jint width, jint height) {
    say(env, "drawFrame %d %d", width, height);
    return !quitRequested;
}

NATIVE(void, onSurfaceChanged, jint width, jint height) { say(env, "onSurfaceChanged %d %d", width, height); }
NATIVE(void, onAppPaused) { say(env, "onAppPaused"); }
NATIVE(void, onLowMemory) { say(env, "onLowMemory"); }

NATIVE(void, onKeyDown, jint keycode) {
    if (keycode == 4)
        quitRequested = 1;
    say(env, "onKeyDown %d", keycode);
}

NATIVE(void, onKeyUp, jint keycode) { say(env, "onKeyUp %d", keycode); }
NATIVE(void, onCharacter, jint step, jstring keycode) { say(env, "onCharacter %d %s", step, text(env, keycode)); }
NATIVE(void, onTouchesCancel) { say(env, "onTouchesCancel"); }

NATIVE(void, onTouchDown, jint index, jfloat x, jfloat y, jlong time) {
    say(env, "onTouchDown %d %.1f %.1f %lld", index, x, y, (long long) time);
}

NATIVE(void, onTouchMove, jint index, jfloat x, jfloat y, jlong time) {
    say(env, "onTouchMove %d %.1f %.1f %lld", index, x, y, (long long) time);
}

NATIVE(void, onTouchUp, jint index, jfloat x, jfloat y, jlong time) {
    say(env, "onTouchUp %d %.1f %.1f %lld", index, x, y, (long long) time);
}

/* Prints how many of the pixels are not fully transparent, so a run shows that text was drawn. */
NATIVE(void, reportNativeFontResults, jstring requestID, jint width, jint height, jintArray data) {
    jsize length = (*env)->GetArrayLength(env, data);
    jint *pixels = (*env)->GetIntArrayElements(env, data, NULL);
    int drawn = 0;
    for (jsize i = 0; i < length; i++)
        drawn += ((unsigned) pixels[i] >> 24) != 0;
    (*env)->ReleaseIntArrayElements(env, data, pixels, JNI_ABORT);
    say(env, "reportNativeFontResults %s %d %d %d %d", text(env, requestID), width, height, length, drawn);
}

NATIVE(void, reportIAPData, jstring localizedPrice, jstring localizedTitle) {
    say(env, "reportIAPData %s %s", text(env, localizedPrice), text(env, localizedTitle));
}

NATIVE(void, makeUnpaid) { say(env, "makeUnpaid"); }
NATIVE(void, makePaid) { say(env, "makePaid"); }
NATIVE(void, IAPfinishedPurchase) { say(env, "IAPfinishedPurchase"); }
NATIVE(void, IAPstartedPurchase) { say(env, "IAPstartedPurchase"); }
