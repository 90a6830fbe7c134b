/*
 * Stand-in for the Windows ShellExec library that CShellExec loads (runs a program). Each native
 * method is forwarded to the static method of the same name and signature in win32.CShellExecLib
 * (stubs/java), which does the work; its exceptions pass through.
 */
#include <jni.h>

#define FIND(name, sig) \
	jclass k = (*e)->FindClass(e, "win32/CShellExecLib"); \
	jmethodID m = k ? (*e)->GetStaticMethodID(e, k, name, sig) : NULL
#define S4 "Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;"

JNIEXPORT void JNICALL Java_com_galrara_sdk_util_shellexec_CShellExec_execute(JNIEnv *e, jclass c, jstring op, jstring exe, jstring args, jstring dir)
{
	FIND("execute", "(" S4 ")V");
	if (m) (*e)->CallStaticVoidMethod(e, k, m, op, exe, args, dir);
}

JNIEXPORT jint JNICALL Java_com_galrara_sdk_util_shellexec_CShellExec_executeWait(JNIEnv *e, jclass c, jstring op, jstring exe, jstring args, jstring dir, jint ms)
{
	FIND("executeWait", "(" S4 "I)I");
	return m ? (*e)->CallStaticIntMethod(e, k, m, op, exe, args, dir, ms) : 0;
}
