/*
 * Shows a grid of the points 00 to 08 and 9 for one market, lets the user enter an amount per
 * point, and submits the filled ones as bids. On creation, getData posts the market id and, on a
 * good response, fills the header, starts the countdown and fills the grid from the reply. The
 * grid adapter and submit share the alAllPoints list, so amounts typed in the grid are what submit
 * totals and sends. Submit checks each amount and the stored wallet before posting, then lowers
 * the stored wallet on success. Every alert raised from this class closes the activity when
 * dismissed.
 */
package com.selroto.roulette

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.selroto.MyApplication
import com.selroto.R
import com.selroto.adapters.RouletteAdapter
import com.selroto.models.RoulettePointsModels
import com.selroto.utils.SharedPreferenceUtility
import com.selroto.webservice.WebServiceHandler
import com.selroto.webservice.WebServiceListener

import java.io.IOException
import java.text.DecimalFormat
import java.text.NumberFormat

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RoulettePointActivity : AppCompatActivity() {
    /**
     * Shows the total amount.
     */
    lateinit var tvTotalAmount : TextView
    /**
     * Total of all entered amounts, recomputed from zero on every submit.
     */
    var amount=0
    /**
     * Wallet balance after a successful submit: stored wallet minus amount.
     */
    var updatedAmount=0
    /**
     * Same list instance handed to the adapter, so changing it and calling notifyDataSetChanged
     * refreshes the grid.
     */
    var alAllPoints =  ArrayList<RoulettePointsModels>()
    var marketID =""
    private var userId =""
    var marketName =""
    /**
     * Countdown length in milliseconds, derived in startTimer.
     */
    var countDown :Long = 0
    /**
     * Server strings holding the remaining time, parsed with toInt/toLong in startTimer.
     */
    var minutes ="0"
    var seconds="0" ; var msg = "" ; var time_code = ""
    var finalBidAdapters : RouletteAdapter?=  null
    var timer : CountDownTimer? = null

    /**
     * The "market_id" extra is read before getData because the request body is built from
     * marketID. The adapter is attached right after getData returns; the response arrives later
     * and fills the same list.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.roulettee_choose_points_activity)
        tvTotalAmount =findViewById(R.id.tvTotalAmount)

        if(intent !=null){
            marketID = intent.getStringExtra("market_id")!!
        }

        findViewById<TextView>(R.id.tvWallet).text =  SharedPreferenceUtility.getInstance().get("wallet_amount", "")

        getData()
        userId =  SharedPreferenceUtility.getInstance().get("user_id", "")

        finalBidAdapters = RouletteAdapter(this, R.layout.row_roulettee_final_value, alAllPoints)
        findViewById<GridView>(R.id.gridPoints).adapter = finalBidAdapters

        findViewById<Button>(R.id.btnProceed).setOnClickListener(View.OnClickListener {
            submit()
        })

        findViewById<LinearLayout>(R.id.layoutResult).setOnClickListener {
            startActivity(Intent(this,RouletteResultActivity::class.java))
        }
    }


    /**
     * For minutes "2" and seconds "30" this gives (2*60+30)*1000 = 150000 ms. Only the exact
     * string "00" takes the seconds-only path: seconds "45" gives 45000 ms.
     */
    public fun startTimer() {

        countDown = seconds.toLong() * 1000
        if (minutes != "00") {
            countDown = (minutes.toInt() * 60 + seconds.toLong()) * 1000
        }

        // Ticks once a second; each tick passes whole seconds left to formatTimer.
        timer = object : CountDownTimer(countDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                formatTimer(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tvCountDown).text="00:00"
            }
        }.start()
    }


    /**
     * Hours are dropped by the % 3600, so 150 seconds shows "2:30" and 3725 seconds shows "2:05".
     * The seconds are padded to two digits; the minutes are not.
     */
    private fun formatTimer(time: Long) {
        val f: NumberFormat = DecimalFormat("00")

        val min = (time % 3600) / 60

        val sec = time % 3600 % 60
        findViewById<TextView>(R.id.tvCountDown).text = "$min:${f.format(sec)}"
        // The alert appears when the shown text is exactly "4:59", and its OK button closes the
        // activity.
        if(("$min:${f.format(sec)}")=="4:59"){
            aleartPopUp("Game time is over!")
        }
    }

    /**
     * Posts time_id and parses the reply inside runOnUiThread, because the reply updates views and
     * the grid.
     */
    fun getData() {
        val httpRequest = WebServiceHandler.createBuilder(arrayOf("time_id"), arrayOf(marketID))
        val httpData = WebServiceHandler(this)
        httpData.serviceListener = object : WebServiceListener {
            override fun onResponse(data: String?) {

                Log.e("responceForType", "" + data)
                runOnUiThread{
                try {
                    val jsonObj = JSONObject(data!!)
                    if (jsonObj.getBoolean("status")) {

                        val jsonObject = jsonObj.getJSONObject("get_data")
                        marketName = jsonObject.optString("open_at", "")
                        minutes = jsonObject.optString("remaining_minutes", "")
                        seconds = jsonObject.optString("remaining_seconds", "")
                        msg  = jsonObject.optString("time_message", "")
                        time_code = jsonObject.optString("time_code", "")

                        // Codes "0", "2", "3" and "4" show the server message in a dialog whose OK
                        // button closes the activity. Any other code shows no dialog. In every
                        // case the timer still starts and the grid is still filled.
                        if (time_code.equals("0")) {
                            aleartPopUp(msg)
                        }
                        if (time_code.equals("2")) {
                            aleartPopUp(msg)
                        }

                        if (time_code.equals("3")) {
                            aleartPopUp(msg)
                        }


                        if (time_code.equals("4")) {
                            aleartPopUp(msg)
                        }

                        findViewById<TextView>(R.id.tvHeaderText).text = marketName + ""
                        startTimer()
                        // Points are appended before the adapter is told the data changed.
                        setPoints()
                        finalBidAdapters?.notifyDataSetChanged()

                    } else {
                        // Already on the UI thread; when status is false, no timer is started and
                        // no points are added.
                        runOnUiThread{
                        MyApplication.alertDialog(
                            this@RoulettePointActivity,
                            jsonObj.optString("message", ""),
                            "Alert!"
                        )
                        }

                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                }
            }
        }
        try {
            httpData.post(
                "https://games.example/admin/api/v1/spring-time-by-id",
                httpRequest
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends ten entries and never clears the list. For i below 10 the label is "0" plus i-1,
     * giving "00" to "08"; i = 10 gives "9".
     */
    fun setPoints() {
        for (i in 1..10) {
            val points = RoulettePointsModels()
            if (i < 10) {
                points.point = "0"+(i-1).toString()
            }else{
                points.point =(i-1).toString()
            }
            alAllPoints.add(points)
        }

    }

    private fun submit() {
        // Stays true only if no non-empty amount is below 10. For amounts "5" and "20" it becomes
        // false, yet the total 25 is still checked against the wallet first.
        var a = true
        for (i in alAllPoints.indices) {
            if (alAllPoints[i].amount != "") {
                if (alAllPoints[i].amount.toInt() < 10) {
                    a = false
                    Log.e("minimum amount ", "must be 10")
                }
            }
        }
        // Holds the stored wallet text, read before the server call, and is parsed as an integer
        // below.
        val walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "")

        amount = 0
        updatedAmount = 0
        for (i in alAllPoints.indices) {
            val point = alAllPoints[i].amount
            if (point != "") {
                val intValue = point.toInt()
                amount += intValue
            }
        }
        val wAmount = walletAmount.toInt()
        Log.e("Amount", "" + amount + "_walletAmount_" + wAmount)
        // A total equal to the wallet is allowed; only a larger total is refused.
        if (amount > wAmount) {
            MyApplication.aleartPopUp(this, "Sorry! Insufficient Balance")
        } else {

            Log.e("submitData", addValues(userId, marketID ,marketName , alAllPoints))
            Log.e("submitData", "bid inserted")
            // The listener is set up before the post, so it is in place when the reply arrives.
            val httpData = WebServiceHandler(this)
            httpData.serviceListener = object : WebServiceListener {
                override fun onResponse(data: String?) {
                    Log.e("responce", data!!)
                    try {
                        // A JSON error in the reply is printed, and no message or wallet change
                        // follows.
                        val jsonObj = JSONObject(data)
                        val msg = jsonObj.getString("message")
                        runOnUiThread {
                            MyApplication.aleartPopUp(this@RoulettePointActivity, msg)
                            Toast.makeText(
                                this@RoulettePointActivity,
                                "" + msg,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // The local wallet is reduced by the submitted total once the server
                            // accepted the bids; a refusal leaves the wallet and the amounts as
                            // they were. For example, a wallet of 500 with bids of 10 and 40 saves
                            // 450.
                            if (jsonObj.optBoolean("status")) {
                                updatedAmount = wAmount - amount
                                SharedPreferenceUtility.getInstance()
                                    .save("wallet_amount", updatedAmount.toString())

                                Log.e("updatedAmount", updatedAmount.toString() + "rupee")
                                findViewById<TextView>(R.id.tvWallet).text =
                                    SharedPreferenceUtility.getInstance().get("wallet_amount", "")
                                for (i in alAllPoints.indices) {
                                    alAllPoints[i].amount = ""
                                }
                                finalBidAdapters?.notifyDataSetChanged()
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            try {
                // An empty user id shows the logout prompt instead of posting.
                if (TextUtils.isEmpty(userId)) {
                    MyApplication.aleartPopUpForLogOut(this, "LogOut your app first !")

                } else {

                    // Bids are sent only if every entered amount is at least 10; otherwise a popup
                    // asks for the minimum.
                    if (a) {
                        httpData.postJSON(
                            "https://games.example/admin/api/v1/spring-create-bid",
                            addValues(
                                userId,
                                marketID,
                                marketName,
                                alAllPoints
                            )
                        )
                    } else {
                        MyApplication.aleartPopUp(
                            this,
                            "Please enter minimum 10 points"
                        )
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Builds {"user_id","time_id","bid_data":[{"digit","point"}]}. Only entries with an amount are
     * included, so two filled cells give two array items and none gives an empty array.
     */
    fun addValues(userId: String? ,marketID: String? , marketName: String? ,arrayList: ArrayList<RoulettePointsModels>): String {
        val body = JSONObject()

        try {
            body.put("user_id", userId)
            body.put("time_id", marketID)
            val jsonArray = JSONArray()
            for (i in arrayList.indices) {
                if (arrayList[i].amount != "") {
                    val jsonObject = JSONObject()
                    jsonObject.put("digit", arrayList[i].point)
                    jsonObject.put("point", arrayList[i].amount)
                    jsonArray.put(jsonObject)
                }
            }
            body.put("bid_data", jsonArray)
            // On a JSONException the body built so far is still returned.
            Log.e("sdf", "" + body.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return body.toString()
    }


    /**
     * Cancelling the timer stops onTick and onFinish from updating views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * The dialog can't be dismissed by back or outside taps; its only button finishes the whole
     * activity, not just the dialog.
     */
    fun aleartPopUp(msg : String )
    {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.add_funds_pop)
        dialog.setCancelable(false)
        val btnOk = dialog.findViewById<Button>(R.id.btnOk)
        val idMsg  =  dialog.findViewById<TextView>(R.id.idMsg)
        idMsg.setText(msg)
        btnOk.setOnClickListener {
            finish()

        }
        // Copies the dialog window's current attributes, then sets full width and centred gravity
        // before showing it.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.getWindow()!!.getAttributes())
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        val window: Window? = dialog.getWindow()
        window!!.setAttributes(lp)
        dialog.show()

    }


}
