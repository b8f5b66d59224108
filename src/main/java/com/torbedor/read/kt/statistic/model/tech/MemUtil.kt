/*
 * Reads memory and CPU figures from /proc and ActivityManager, with memory values in kB. getMem_mp
 * divides the available memory from getmem_UNUSED by the total from getmem_TOLAL. getCpuUsage
 * keeps its open /proc handles and its last readings in shared object state. Each call therefore
 * measures the interval since the previous call, whoever made it.
 */
package com.torbedor.read.kt.statistic.model.tech

import android.app.ActivityManager
import android.content.Context
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.RandomAccessFile

object MemUtil {
    /**
     * Total CPU ticks from the previous getCpuUsage call; null until the first call completes.
     */
    private var mLastCpuTime: Long? = null
    private var mLastAppCpuTime: Long? = null
    /**
     * Opened on the first getCpuUsage call and reused afterwards by seeking back to the start.
     */
    private var mProcStatFile: RandomAccessFile? = null
    private var mAppStatFile: RandomAccessFile? = null

    /**
     * 可用内存占总内存的百分比
     */
    fun getMem_mp(mContext: Context): Float {
        // The 1.0f makes the division float rather than integer, so 2,000,000 kB free of 4,000,000
        // kB total gives 50.0.
        return (getmem_UNUSED(mContext) * 1.0f / getmem_TOLAL() * 100)
    }

    /**
     * 获取总内存
     */
    fun getmem_TOLAL(): Long {
        // Only the first line of /proc/meminfo is read. If it cannot be read, mTotal stays null
        // and the !! in the return throws instead of returning a number.
        var mTotal: String? = null
        var localFileReader: FileReader? = null
        var localBufferedReader: BufferedReader? = null
        try {
            localFileReader = FileReader("/proc/meminfo")
            localBufferedReader = BufferedReader(localFileReader, 8)
            val str1 = localBufferedReader.readLine()
            str1?.let {
                mTotal = str1
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                localBufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // 首行形如 "MemTotal:   1234567 kB"，取冒号与 k 之间的数值
        return mTotal!!.substring(mTotal!!.indexOf(':') + 1, mTotal!!.indexOf('k')).trim { it <= ' ' }.toInt().toLong()
    }

    /**
     * 获取可用内存
     */
    fun getmem_UNUSED(mContext: Context): Long {
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memoryInfo)
        // availMem is in bytes, so dividing by 1024 gives kB, the same unit as MemTotal. For
        // example, 3,221,225,472 bytes becomes 3,145,728 kB.
        return memoryInfo.availMem / 1024
    }

    /**
     * 本进程的 CPU 占用率（百分比）：两次调用之间本进程用掉的 CPU 时间占全部 CPU 时间的比例，
     * 首次调用或读不到 /proc 时为 0
     */
    fun getCpuUsage(): Float {
        try {
            // Rewinding lets the same handles return fresh contents, because procfs regenerates a
            // file on each read.
            if (mProcStatFile == null || mAppStatFile == null) {
                mProcStatFile = RandomAccessFile("/proc/stat", "r")
                mAppStatFile = RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r")
            } else {
                mProcStatFile!!.seek(0L)
                mAppStatFile!!.seek(0L)
            }
            // 首行形如 "cpu  user nice system idle iowait irq softirq ..."，取其后七项之和
            val procStat = mProcStatFile!!.readLine().split(" ").filter { it.isNotEmpty() }
            val cpuTime = procStat.drop(1).take(7).sumOf { it.toLong() }
            // /proc/<pid>/stat 的第 14 到 17 项为 utime、stime、cutime、cstime
            val appStat = mAppStatFile!!.readLine().split(" ")
            val appCpuTime = appStat[13].toLong() + appStat[14].toLong() + appStat[15].toLong() + appStat[16].toLong()
            // The old values are captured before being overwritten, so the baseline advances even
            // on calls that return 0.
            val lastCpuTime = mLastCpuTime
            val lastAppCpuTime = mLastAppCpuTime
            mLastCpuTime = cpuTime
            mLastAppCpuTime = appCpuTime
            // The first call has no baseline and returns 0. Equal totals would divide by zero.
            if (lastCpuTime == null || lastAppCpuTime == null || cpuTime == lastCpuTime) {
                return 0f
            }
            // The result is a share of all CPU time across all cores. For example, if the app used
            // 20 of 400 ticks, the result is 5.0.
            return (appCpuTime - lastAppCpuTime) * 100f / (cpuTime - lastCpuTime)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        return 0f
    }
}
