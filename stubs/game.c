/* Stand-in for the game's native library (the Cocos2d-x game code, which is not here): it implements
 * StarsMainActivity.MrNCallC and logs each message that it gets through android.util.Log. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_jp_co_zenrerix_hunter_StarsMainActivity_MrNCallC(JNIEnv *env, jclass caller, jint msg) {
    char text[32];
    snprintf(text, sizeof text, "MrNCallC %d", (int) msg);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}
