/*
 * Stand-in for the Windows InstallUtils library that CShortCut loads (shortcut files). The native
 * method is forwarded to the static method of the same name and signature in
 * win32.CInstallUtilsLib (stubs/java), which does the work; its exceptions pass through.
 */
#include <jni.h>

#define S "Ljava/lang/String;"

JNIEXPORT void JNICALL Java_com_galrara_sdk_util_InstallUtils_CShortCut_createShortCut(JNIEnv *e, jclass c,
	jstring lnk, jstring icon, jint index, jstring target, jstring desc, jstring dir, jstring args, jint show)
{
	jclass k = (*e)->FindClass(e, "win32/CInstallUtilsLib");
	jmethodID m = k ? (*e)->GetStaticMethodID(e, k, "createShortCut", "(" S S "I" S S S S "I)V") : NULL;
	if (m) (*e)->CallStaticVoidMethod(e, k, m, lnk, icon, index, target, desc, dir, args, show);
}
