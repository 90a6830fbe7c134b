/*
 * Stand-in for the Windows EnvVar library that CEnvVar loads (environment variables and the
 * registry). Each native method is forwarded to the static method of the same name and
 * signature in win32.CEnvVarLib (stubs/java), which does the work; its exceptions pass through.
 */
#include <jni.h>

#define HOST "win32/CEnvVarLib"
#define FIND(name, sig) \
	jclass k = (*e)->FindClass(e, HOST); \
	jmethodID m = k ? (*e)->GetStaticMethodID(e, k, name, sig) : NULL
#define RG "Lcom/galrara/sdk/util/envvar/TRegistryRoot;Ljava/lang/String;"
#define S "Ljava/lang/String;"

JNIEXPORT jstring JNICALL Java_com_galrara_sdk_util_envvar_CEnvVar_getVariable(JNIEnv *e, jclass c, jstring n)
{
	FIND("getVariable", "(" S ")" S);
	return m ? (*e)->CallStaticObjectMethod(e, k, m, n) : NULL;
}

JNIEXPORT void JNICALL Java_com_galrara_sdk_util_envvar_CEnvVar_setVariable(JNIEnv *e, jclass c, jstring n, jstring v)
{
	FIND("setVariable", "(" S S ")V");
	if (m) (*e)->CallStaticVoidMethod(e, k, m, n, v);
}

JNIEXPORT void JNICALL Java_com_galrara_sdk_util_envvar_CEnvVar_broadcastEnvChangeNotification(JNIEnv *e, jclass c)
{
	FIND("broadcastEnvChangeNotification", "()V");
	if (m) (*e)->CallStaticVoidMethod(e, k, m);
}

JNIEXPORT jobject JNICALL Java_com_galrara_sdk_util_envvar_CEnvVar_nativeGetRegistryValue(JNIEnv *e, jclass c, jobject r, jstring key, jstring n)
{
	FIND("nativeGetRegistryValue", "(" RG S ")Lcom/galrara/sdk/util/envvar/CRegistryValue;");
	return m ? (*e)->CallStaticObjectMethod(e, k, m, r, key, n) : NULL;
}

JNIEXPORT void JNICALL Java_com_galrara_sdk_util_envvar_CEnvVar_setRegistryValue(JNIEnv *e, jclass c, jobject r, jstring key, jstring n, jobject v, jboolean u)
{
	FIND("setRegistryValue", "(" RG S "Lcom/galrara/sdk/util/envvar/CRegistryValue;Z)V");
	if (m) (*e)->CallStaticVoidMethod(e, k, m, r, key, n, v, u);
}

JNIEXPORT void JNICALL Java_com_galrara_sdk_util_envvar_CEnvVar_createRegistryKey(JNIEnv *e, jclass c, jobject r, jstring key)
{
	FIND("createRegistryKey", "(" RG ")V");
	if (m) (*e)->CallStaticVoidMethod(e, k, m, r, key);
}

JNIEXPORT void JNICALL Java_com_galrara_sdk_util_envvar_CEnvVar_deleteRegistryKey(JNIEnv *e, jclass c, jobject r, jstring key)
{
	FIND("deleteRegistryKey", "(" RG ")V");
	if (m) (*e)->CallStaticVoidMethod(e, k, m, r, key);
}

JNIEXPORT void JNICALL Java_com_galrara_sdk_util_envvar_CEnvVar_deleteRegistryValue(JNIEnv *e, jclass c, jobject r, jstring key, jstring n)
{
	FIND("deleteRegistryValue", "(" RG S ")V");
	if (m) (*e)->CallStaticVoidMethod(e, k, m, r, key, n);
}
