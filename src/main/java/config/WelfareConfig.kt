package config

import app.service.WelfareService
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The welfare page's switches, taken from the welfare init answer (/store/welfare/init) each time
 * the page is created. A rec-book flag of "1" turns off the recommended-book sheet after signing;
 * until an answer carries the flag it stays empty, so the sheet is allowed.
 */
object WelfareConfig {
    private var recBookFlag: String = ""

    fun init() {
        WelfareService().getWelfareInit().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val data = response.body() ?: return
                    val body = JSONObject(data.string()).optJSONObject("body") ?: return
                    recBookFlag = body.optString("rec_book_flag", recBookFlag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // The flag last received stays in force.
            }
        })
    }

    fun getRecBookFlag(): String = recBookFlag
}
