/*
 * Measures and clears this app's cache directories. getAppClearSize adds up the internal cache
 * and, when external storage is mounted, the external cache, using the recursive getFileSize. The
 * clean methods empty the cache or files directories through the recursive deleteFilesByDirectory
 * and leave the directories themselves in place. The object keeps no state between calls.
 */
package com.ellevik.hichat.util.cleancache

import android.content.Context
import android.os.Environment
import com.ellevik.jetpackmvvm.util.logger.KLog
import java.io.File
import java.text.DecimalFormat

object AppCacheMgr {
    /**
     * 获取App应用缓存的大小
     */
    fun getAppClearSize(context: Context): String {
        var cacheSizeStr = ""
        val decimalFormat = DecimalFormat("0.00")
        var fileSize = getFileSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // externalCacheDir can be null, and getFileSize counts a null directory as 0 bytes.
            fileSize += getFileSize(context.externalCacheDir)
        }
        // A total of 5000 bytes or less returns an empty string. For example, 3145728 bytes /
        // 1048576 gives "3.00MB".
        if (fileSize > 5000) {
            cacheSizeStr = decimalFormat.format(fileSize * 1.0 / (1024 * 1024)).toString() + "MB"
        }
        KLog.i("AppCleanMgr->>getAppClearSize", "获取App应用缓存的大小")
        return cacheSizeStr
    }


    /**
     * 清除本应用所有的数据
     */
    fun cleanApplicationCache(context: Context) {
        // Clears only the internal and external cache directories. filesDir is cleared separately,
        // by cleanFiles.
        cleanInternalCache(context)
        cleanExternalCache(context)
        KLog.i("AppCleanMgr->>cleanApplicationData", "清除本应用所有的数据")
    }

    /**
     * 清除本应用内部缓存
     */
    fun cleanInternalCache(context: Context) {
        deleteFilesByDirectory(context.cacheDir)
        KLog.i("AppCleanMgr->>cleanInternalCache", "清除本应用内部缓存(/data/data/${context.packageName}/cache)")
    }

    /**
     * 清除本应用外部存储器上的缓存数据
     */
    fun cleanExternalCache(context: Context) {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteFilesByDirectory(context.externalCacheDir)
            KLog.i("AppCleanMgr->>cleanExternalCache", "清除本应用外部缓存数据(/mnt/sdcard/android/data/${context.packageName}/cache)")
        }
    }

    /**
     * 清除/data/data/com.xxx.xxx/files下的内容信息
     */
    fun cleanFiles(context: Context) {
        deleteFilesByDirectory(context.filesDir)
        KLog.i("AppCleanMgr->>cleanFiles", "清除data/data/${context.packageName}/files下的内容信息")
    }


    /**
     * Works depth-first, so a subdirectory is emptied before its own delete call, because
     * File.delete does not remove a non-empty directory. The directory passed in is kept, and the
     * results of delete are ignored.
     */
    private fun deleteFilesByDirectory(directory: File?) {
        if (directory != null && directory.exists() && directory.isDirectory) {
            val files = directory.listFiles()
            files?.forEach {
                if (it.isDirectory) {
                    deleteFilesByDirectory(it)
                }
                it?.delete()
            }
            KLog.i("AppCacheMgr-->>deleteFilesByDirectory", "This directory is not file, execute delete")
        } else {
            KLog.i("AppCacheMgr-->>deleteFilesByDirectory", "This directory is file, not execute delete")
        }
    }

    private fun getFileSize(file: File?): Long {
        var totalSize: Long = 0
        if (file != null && file.exists() && file.isDirectory) {
            val files = file.listFiles()
            // Subdirectories are summed recursively and plain files add their length, so the
            // result counts file bytes only.
            files?.forEachIndexed { index, it ->
                totalSize += if (it.isDirectory) getFileSize(files[index]) else files[index].length()
            }
        }
        KLog.i("AppFileMgr-->>getFileSize", "This file size: $totalSize")
        return totalSize
    }


}
