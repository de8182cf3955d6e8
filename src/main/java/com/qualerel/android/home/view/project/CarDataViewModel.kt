/*
 * Holds the car search form state as LiveData, restored from home shared preferences: start city,
 * destination city, travel date, and a newest-first list of at most five past city pairs. Cities
 * and dates are JSONObjects. Each history entry is the destination JSON and the start JSON joined
 * by "-", and the list is stored joined by "^". The init order matters, since loadHistory assigns
 * the lateinit default cities that the city LiveData are built from. addToHistory, saveDateHistory
 * and clearHistory write state back to preferences.
 */
package com.qualerel.android.home.view.project

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.qualerel.android.home.sp.HomeSharedPrefsUtils
import com.qualerel.utils.ListUtils
import com.qualerel.utils.date.DateGetter
import com.qualerel.utils.date.DateTimeUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class CarDataViewModel : ViewModel() {
    private var startCityLiveData: MutableLiveData<JSONObject>
    private var destCityLiveData: MutableLiveData<JSONObject>
    private var dateLiveData: MutableLiveData<JSONObject>
    private val historyList: MutableLiveData<ArrayList<String>>
    private lateinit var defaultStartCity: JSONObject
    private lateinit var defaultDestCity: JSONObject
    val dateInfo: MutableLiveData<JSONObject>
        get() = dateLiveData

    val historyLiveData: MutableLiveData<ArrayList<String>>
        get() = historyList

    val startCity: MutableLiveData<JSONObject>
        get() = startCityLiveData

    val destCity: MutableLiveData<JSONObject>
        get() = destCityLiveData

    init {
        dateLiveData = MutableLiveData<JSONObject>(buildDefaultDate())
        // loadHistory() also fills defaultStartCity and defaultDestCity
        historyList = MutableLiveData<ArrayList<String>>(loadHistory())
        // If these lines moved above loadHistory, they would read the lateinit defaults before
        // assignment and throw UninitializedPropertyAccessException.
        startCityLiveData = MutableLiveData<JSONObject>(defaultStartCity)
        destCityLiveData = MutableLiveData<JSONObject>(defaultDestCity)
    }

    /**
     * Keeps the saved date JSON unless nothing is saved or its date is before today; in either
     * case it falls back to tomorrow, labelled 明天.
     */
    private fun buildDefaultDate(): JSONObject {
        val sharedPreferences = HomeSharedPrefsUtils.getHomeSharedPrefs()
        val historyDate = sharedPreferences.getString("home_car_date_history", "")
        var defaultDateJson: JSONObject
        val tomorrowDate = this.tomorrowDate
        if (TextUtils.isEmpty(historyDate)) {
            defaultDateJson =
                JSONObject().put("date", tomorrowDate).put("txt", "明天")
        } else {
            defaultDateJson = JSONObject(historyDate)
            val date = DateTimeUtils.parseDate(getJsonString(defaultDateJson, "date"))
            // The current time is formatted and reparsed so that today has no time of day, which
            // makes a saved date equal to today compare as 0 and be kept.
            val today =
                DateTimeUtils.parseDate(DateTimeUtils.formatDate(DateGetter.getInstance().currentDate))
            if (date.compareTo(today) < 0) {
                defaultDateJson =
                    JSONObject().put("date", tomorrowDate).put("txt", "明天")
            }
        }
        return defaultDateJson
    }

    /**
     * Builds tomorrow as yyyy-MM-dd. The default lenient Calendar rolls day 31 + 1 over to the 1st
     * of the next month.
     */
    private val tomorrowDate: String
        private get() {
            val calendar = Calendar.getInstance()
            calendar.time = DateGetter.getInstance().currentDate
            calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 1
            val month = formatTwoDigits(calendar[Calendar.MONTH] + 1)
            val day = formatTwoDigits(calendar[Calendar.DAY_OF_MONTH])
            return calendar[Calendar.YEAR].toString() + "-" + month + "-" + day
        }

    /**
     * Zero-pads values below 10, so 7 becomes "07" and 12 stays "12".
     */
    private fun formatTwoDigits(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    private fun loadHistory(): ArrayList<String> {
        val sharedPreferences = HomeSharedPrefsUtils.getHomeSharedPrefs()
        val flightHistoryStr = sharedPreferences.getString("home_car_history", "")
        // The trailing "^" written by saveHistory leaves an empty last piece, which the blank
        // check below drops.
        val strs = flightHistoryStr.split("\\^".toRegex()).toTypedArray()
        val list: ArrayList<String> = ArrayList()
        for (str in strs) {
            if (str.trim().isNotEmpty()) {
                list.add(str)
            }
        }
        // With no history, the start and destination fall back to a fixed pair of cities.
        if (ListUtils.isEmpty(list)) {
            defaultStartCity = JSONObject().put("showName", "上海").put("name", "上海").put("id", "1325")
            defaultDestCity = JSONObject().put("showName", "苏州").put("name", "苏州").put("id", "1229")
        } else {
            // The newest entry is stored as destination-start, so piece 1 is the start city and
            // piece 0 is the destination.
            val currentCity = list[0]
            val cities = currentCity.split("-").toTypedArray()
            defaultStartCity = JSONObject(cities[1])
            defaultDestCity = JSONObject(cities[0])
        }
        return list
    }

    fun setStartCity(startInfo: String) {
        val startCity = JSONObject(startInfo)
        destCityLiveData.value = JSONObject(getJsonString(startCity, "depCity"))
    }

    fun setDestCity(startInfo: String) {
        val startCity = JSONObject(startInfo)
        startCityLiveData.value = JSONObject(getJsonString(startCity, "desCity"))
    }

    fun setStartCityInfo(cityInfo: JSONObject) {
        startCityLiveData.value = cityInfo
    }

    fun setDestCityInfo(cityInfo: JSONObject) {
        destCityLiveData.value = cityInfo
    }

    /**
     * Malformed input throws JSONException before the assignment, so the current date stays
     * unchanged.
     */
    fun setDateInfo(dateString: String) {
        val dateJson = JSONObject(dateString)
        dateLiveData.value = dateJson
    }

    fun addToHistory() {
        // Writes the entry in the same destination-start order that loadHistory reads back.
        val cityInfo = StringBuilder()
            .append(destCityLiveData.value.toString())
            .append("-")
            .append(startCityLiveData.value.toString())
            .toString()
        // A pair that is already present moves to the front instead of being added twice.
        if (historyList.value!!.contains(cityInfo)) {
            historyList.value!!.remove(cityInfo)
            historyList.value!!.add(0, cityInfo)
            // Reassigning the same list notifies observers, because changing the list in place
            // does not.
            historyList.value = historyList.value
            saveHistory(historyList.value!!)
            return
        }
        // Drops the oldest entry when five are held, so the insert below keeps the cap at five.
        if (historyList.value!!.size >= 5) {
            historyList.value?.removeAt(historyList.value!!.size - 1)
        }
        historyList.value!!.add(0, cityInfo)
        historyList.value = historyList.value
        saveHistory(historyList.value!!)
    }

    private fun saveHistory(history: ArrayList<String>) {
        var historyStr = ""
        // Every non-empty entry gets a trailing "^", so [a, b] is stored as "a^b^".
        for (item in history) {
            if ("" != item) {
                "$historyStr$item^".also { historyStr = it }
            }
        }
        val sharedPreferences = HomeSharedPrefsUtils.getHomeSharedPrefs()
        sharedPreferences.putString("home_car_history", historyStr).commit()
    }

    /**
     * Turns yyyy-MM-dd into zero-padded month and day text; month 3, day 5 gives "03月05日".
     */
    fun formatDisplayDate(dateString: String): String {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = originalFormat.parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val month = formatTwoDigits(calendar[Calendar.MONTH] + 1)
        val day = formatTwoDigits(calendar[Calendar.DAY_OF_MONTH])
        return "${month}月$day" + "日"
    }

    /**
     * buildDefaultDate restores this value when the model is next created, and replaces it with
     * tomorrow once it is before today.
     */
    fun saveDateHistory() {
        val dateInfo = dateLiveData.value?.toString()
        val sharedPreferences = HomeSharedPrefsUtils.getHomeSharedPrefs()
        sharedPreferences.putString("home_car_date_history", dateInfo).commit()
    }

    fun clearHistory() {
        // Returning early on empty history skips both the observer notification and the preference
        // write.
        if (historyList.value!!.isEmpty()) {
            return
        }
        historyList.value!!.clear()
        historyList.value = historyList.value
        val sharedPreferences = HomeSharedPrefsUtils.getHomeSharedPrefs()
        sharedPreferences.putString("home_car_history", "").commit()
    }

    /**
     * A missing key gives "" instead of throwing. A present key gives its string form, so a JSON
     * null reads as "null".
     */
    private fun getJsonString(json: JSONObject, key: String): String {
        var value: Any?
        return try {
            value = json[key]
            java.lang.String.valueOf(value)
        } catch (e: JSONException) {
            ""
        }
    }
}
