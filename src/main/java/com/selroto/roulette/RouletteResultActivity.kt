/*
 * Shows a user's roulette bid history in a list. onCreate binds an adapter over the shared
 * alHistory list, reads the stored user id, then posts that id to a history endpoint. The response
 * callback parses each bid into a RouletteHistoryModel, appends it to alHistory, and then binds a
 * fresh adapter on the UI thread. alHistory is the state shared between onCreate's adapter and the
 * callback.
 */
package com.selroto.roulette

import android.os.Bundle
import android.util.Log
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.selroto.R
import com.selroto.adapters.RouletteResultAdapter
import com.selroto.models.RouletteHistoryModel
import com.selroto.utils.SharedPreferenceUtility
import com.selroto.webservice.WebServiceHandler
import com.selroto.webservice.WebServiceListener
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class RouletteResultActivity : AppCompatActivity() {


    /**
     * Backing list for the ListView adapter; it is cleared before each request and filled by the
     * response callback.
     */
    var alHistory: ArrayList<RouletteHistoryModel> = ArrayList()
    /**
     * Loaded from preferences in onCreate and sent as is, so it is an empty string when no
     * "user_id" is stored.
     */
    var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.roulette_result_activity)

        val list = findViewById<ListView>(R.id.listHistory)
        // Bound to the still-empty list, so no rows show until a successful response arrives.
        list.adapter = RouletteResultAdapter(this, R.layout.row_roulettee_result, alHistory)
        // Must be read before marketType runs, because the request builder takes its current
        // value.
        userId = SharedPreferenceUtility.getInstance().get("user_id", "")
        marketType()
    }

    private fun marketType() {
        // Pairs each parameter name with the value at the same array position, here "user_id" with
        // userId.
        val builder = WebServiceHandler.createBuilder(
                arrayOf("user_id"),
                arrayOf(userId))
        // Drops rows from any earlier call so entries are not duplicated when the list is
        // refilled.
        alHistory.clear()
        val webServiceHandler = WebServiceHandler(this)
        webServiceHandler.serviceListener = object : WebServiceListener {
            override fun onResponse(response: String) {

                try {
                    val rootJsonObject = JSONObject(response)
                    Log.e("responce", "" + response)
                    // When status is false, nothing is added and the list stays empty; a missing
                    // key throws JSONException and is caught below.
                    val status = rootJsonObject.getBoolean("status")
                    if (status) {
                        val jaGetData = rootJsonObject.getJSONArray("get_data")
                        val size = jaGetData.length()
                        for (i in 0 until size) {
                            val jsonObject = jaGetData.getJSONObject(i)
                            // Each getString throws on a missing key, which ends the loop; rows
                            // parsed before that stay in alHistory, but the adapter refresh below
                            // is skipped.
                            val bidId = jsonObject.getString("id")


                            // marketName is filled from the "open_time" field.
                            val marketName = jsonObject.getString("open_time")
                            val bitDate = jsonObject.getString("bid_date")
                            val bidTime = jsonObject.getString("bid_time")
                            val digit = jsonObject.getString("digit")
                            val point = jsonObject.getString("point")
                            val winningPoint = jsonObject.getString("winning_digit")
                            val winingAmount = jsonObject.getString("winning_amount")
                            val isWinning = jsonObject.getString("is_winning")
                            val result_declare = jsonObject.getString("result_declare")

                            val model = RouletteHistoryModel()
                            model.bidId = bidId
                            model.marketName = marketName
                            model.bitDate = bitDate
                            model.bidTime = bidTime
                            model.digit = digit
                            model.point = point
                            model.winningPoint = winningPoint
                            model.winingAmount = winingAmount
                            model.isWinning = isWinning
                            model.result_declare = result_declare
                            alHistory.add(model)

                        }
                        // Binding a new adapter over the same list is what makes the ListView show
                        // the parsed rows.
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                val adapter = RouletteResultAdapter(this@RouletteResultActivity, R.layout.row_roulettee_result, alHistory)
                                val list = findViewById<ListView>(R.id.listHistory)
                                list.setAdapter(adapter)
                            }
                        })

                    }
                } catch (e: JSONException) {
                    // Parse errors are only logged, so the screen keeps whatever it showed before.
                    e.printStackTrace()
                }

            }
        }
        try {
            webServiceHandler.post("https://games.example/admin/api/v1/spring-bid-history", builder)
        } catch (e: IOException) {
            // A failed post is only logged and not retried, leaving the list empty.
            e.printStackTrace()
        }

    }
}
