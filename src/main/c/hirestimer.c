/* Native part of iwork.util.timer.HiResTimer: a monotonic clock read in milliseconds. */
#include <jni.h>
#include <time.h>

static double nowMillis(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1000000.0;
}

/* available when the monotonic clock resolves to a microsecond or better */
JNIEXPORT jboolean JNICALL
Java_iwork_util_timer_HiResTimer_isHighResTimerAvailable(JNIEnv *env, jobject self)
{
    struct timespec res;
    if (clock_getres(CLOCK_MONOTONIC, &res) != 0)
        return JNI_FALSE;
    return (res.tv_sec == 0 && res.tv_nsec <= 1000) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jdouble JNICALL
Java_iwork_util_timer_HiResTimer_startTiming(JNIEnv *env, jobject self)
{
    return nowMillis();
}

/* milliseconds elapsed since dStart, a value returned by startTiming */
JNIEXPORT jdouble JNICALL
Java_iwork_util_timer_HiResTimer_endTiming(JNIEnv *env, jobject self, jdouble dStart)
{
    return nowMillis() - dStart;
}
