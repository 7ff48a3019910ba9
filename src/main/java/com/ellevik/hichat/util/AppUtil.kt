/*
 * Stateless Android helpers for a chat app. They compress a bitmap to JPEG bytes, optionally as a
 * thumbnail no wider or taller than 150 px, and blend translucent pixels over white into an opaque
 * bitmap. They also guess an OkHttp MediaType from a file path, check a phone-number pattern, open
 * MainActivity on its message page, and map a gender code to a string resource. getCityJson reads
 * an asset file as text, and parseCityData turns that text, a JSON array, into ProvinceBean
 * objects. Both of those catch exceptions and return whatever they built before the failure,
 * possibly an empty string or an empty list.
 */
package com.ellevik.hichat.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Color
import com.google.gson.Gson
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.ui.MainActivity
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLConnection
import okhttp3.MediaType
import org.json.JSONArray

object AppUtil {

    /**
     * 将Bitmap转为byte[] 压缩
     * @param bmp 图片
     * @param needThumb 是否需要缩略图
     *
     */
    fun bmpToByteArray(bmp: Bitmap, needThumb: Boolean): ByteArray {
        // bmpScale starts as the input itself, so without a thumbnail the original bitmap is what
        // gets compressed.
        var bmpScale: Bitmap = bmp
        if (needThumb) {
            val width: Int = bmp.width
            val height: Int = bmp.height
            val thumbWidth = 150
            val thumbHeight = 150
            // The longer side becomes 150 and the other side is scaled in proportion with integer
            // division: 600x400 gives 150x100, and 400x600 gives 100x150.
            if (width > height) {
                bmpScale = Bitmap.createScaledBitmap(
                    bmp,
                    thumbWidth,
                    thumbHeight * height / width,
                    true
                )
            } else {
                bmpScale = Bitmap.createScaledBitmap(
                    bmp,
                    thumbWidth * width / height,
                    thumbHeight,
                    true
                )
            }
        }
        val output = ByteArrayOutputStream()
        // JPEG at quality 100 keeps the most detail but has no alpha channel, so any transparency
        // is lost in the bytes.
        bmpScale.compress(Bitmap.CompressFormat.JPEG, 100, output)
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Both the input and the scaled copy are recycled, so the caller must not use bmp
            // after this call. When no thumbnail was made, bmpScale is bmp, and the second check
            // finds it already recycled.
            if (!bmp.isRecycled) {
                bmp.recycle()
            }
            if (!bmpScale.isRecycled) {
                bmpScale.recycle()
            }
        }
        return result
    }

    /**
     * 设置非透明区域混合白色
     */
    fun changeColor(bitmap: Bitmap): Bitmap {
        val imgW = bitmap.width
        val imgH = bitmap.height
        // Pixels are filled row by row, so temp always equals h * imgW + line, which is the order
        // createBitmap expects.
        val pixels = IntArray(imgW * imgH)
        var temp = 0
        for (h in 0 until imgH) {
            for (line in 0 until imgW) {
                pixels[temp] = getMixtureWhite(bitmap.getPixel(line, h))
                temp++
            }
        }
        // The result is a new bitmap, and the source bitmap is left as it was.
        return Bitmap.createBitmap(pixels, imgW, imgH, Bitmap.Config.ARGB_8888)
    }

    /**
     * Color.rgb sets alpha to 255, so every output pixel is opaque.
     */
    private fun getMixtureWhite(color: Int): Int {
        val alpha = Color.alpha(color)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.rgb(
            getSingleMixtureWhite(r, alpha), getSingleMixtureWhite(g, alpha),
            getSingleMixtureWhite(b, alpha)
        )
    }

    private fun getSingleMixtureWhite(colorValue: Int, alphaValue: Int): Int {
        // This composites one channel over white: 255 - alpha + color * alpha / 255. For color 0
        // at alpha 128 it gives 127. Alpha 0 gives 255 (white), and alpha 255 gives the channel
        // unchanged.
        val temp = 255 + colorValue * alphaValue / 255 - alphaValue
        return if (temp <= 255) {
            temp
        } else {
            255
        }
    }

    /**
     * Keeps the text from the last dot onward, dot included: "a.b.hichat" becomes ".hichat". A
     * name with no dot is returned whole.
     */
    fun getAppStateName(context: Context): String {
        var packName: String = context.packageName
        if (packName.contains(".")) {
            packName = packName.substring(packName.lastIndexOf("."))
        }
        return packName
    }

    /**
     * '#' characters are stripped before the lookup. An extension the platform does not know falls
     * back to application/octet-stream.
     */
    fun guessMimeType(path: String): MediaType? {
        val fileNameMap = URLConnection.getFileNameMap()
        val contentType = fileNameMap.getContentTypeFor(path.replace("#", ""))
        return MediaType.parse(contentType ?: "application/octet-stream")
    }

    /**
     * 读取assets下的json文件
     * @param context
     * @param fileName 本地文件名称
     */
    fun getCityJson(context: Context, fileName: String?): String {
        // Lines are appended without newline separators, which suits JSON text. A null fileName
        // throws NullPointerException, which the IOException handler does not catch.
        val stringBuilder = StringBuilder()
        try {
            val assetManager: AssetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            var line: String? = ""
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * 将json字符串解析为省份列表
     * @param result  json字符串
     */
    fun parseCityData(result: String?): List<ProvinceBean> {
        // Elements are mapped one by one through Gson. If any step throws, the beans already added
        // are still returned.
        val data: MutableList<ProvinceBean> = ArrayList()
        try {
            val jsonArray = JSONArray(result)
            val gson = Gson()
            var i = 0
            val len = jsonArray.length()
            while (i < len) {
                val entity: ProvinceBean = gson.fromJson(
                    jsonArray.optJSONObject(i).toString(),
                    ProvinceBean::class.java
                )
                data.add(entity)
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 验证手机号码
     * @param number
     */
    fun checkPhone(number: String): Boolean {
        // Regex.matches needs the whole string to match, so only 11 digits starting with 1 and
        // then 2 to 9 pass. "13800000000" passes, while "10000000000" and "1380000000" fail.
        val regPhone = "1([2-9])[0-9]{9}$"
        return number.matches(regPhone.toRegex())
    }

    /**
     * MainActivity reads the "page_type" extra to pick its page, and the calling activity is
     * finished so it does not stay on the back stack.
     */
    fun gotoMsgFragment(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("page_type", "goto_msg_fragment")
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Every value other than the male code, unknown strings included, maps to the female string.
     */
    fun convertApiGender(context: Context, gender: String): String {
        return when(gender){
            "Gender_Type_Male" -> {
                context.getString(R.string.str_male)
            }
            "Gender_Type_Female" -> {
                context.getString(R.string.str_female)
            }
            else -> {
                context.getString(R.string.str_female)
            }
        }
    }

}
