/*
 * Stand-in for the Windows FileSys library that CFileSys loads (drive information). Each native
 * method is forwarded to the static method of the same name and signature in win32.CFileSysLib
 * (stubs/java), which does the work; its exceptions pass through.
 */
#include <jni.h>

#define FIND(name, sig) \
	jclass k = (*e)->FindClass(e, "win32/CFileSysLib"); \
	jmethodID m = k ? (*e)->GetStaticMethodID(e, k, name, sig) : NULL
#define S "Ljava/lang/String;"

JNIEXPORT jint JNICALL Java_com_galrara_sdk_util_filesys_CFileSys_nativeGetDriveType(JNIEnv *e, jclass c, jstring d)
{
	FIND("nativeGetDriveType", "(" S ")I");
	return m ? (*e)->CallStaticIntMethod(e, k, m, d) : 0;
}

JNIEXPORT jstring JNICALL Java_com_galrara_sdk_util_filesys_CFileSys_nativeGetVolumeName(JNIEnv *e, jclass c, jstring d)
{
	FIND("nativeGetVolumeName", "(" S ")" S);
	return m ? (*e)->CallStaticObjectMethod(e, k, m, d) : NULL;
}

JNIEXPORT jint JNICALL Java_com_galrara_sdk_util_filesys_CFileSys_nativeGetVolumeSerialNumber(JNIEnv *e, jclass c, jstring d)
{
	FIND("nativeGetVolumeSerialNumber", "(" S ")I");
	return m ? (*e)->CallStaticIntMethod(e, k, m, d) : 0;
}

JNIEXPORT jstring JNICALL Java_com_galrara_sdk_util_filesys_CFileSys_nativeGetVolumeFileSystemName(JNIEnv *e, jclass c, jstring d)
{
	FIND("nativeGetVolumeFileSystemName", "(" S ")" S);
	return m ? (*e)->CallStaticObjectMethod(e, k, m, d) : NULL;
}

JNIEXPORT jlong JNICALL Java_com_galrara_sdk_util_filesys_CFileSys_nativeGetVolumeAvailableFreeSpace(JNIEnv *e, jclass c, jstring d)
{
	FIND("nativeGetVolumeAvailableFreeSpace", "(" S ")J");
	return m ? (*e)->CallStaticLongMethod(e, k, m, d) : 0;
}
