/*
 * Drives a home-screen card for searching trips between two cities on a date. The user picks the
 * start, destination and date on web pages opened with request codes, and onActivityResult passes
 * the returned strings to CarDataViewModel. Observers registered in onViewCreated copy the model's
 * JSON city and date objects into text views and rebuild a clickable history row. Search saves
 * history and the date, then fills a URL template and opens it. The template comes from the
 * ProjectItem in the "data" argument, or a built-in one if that is empty.
 */
package com.qualerel.android.home.view.project

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualerel.android.component.fragment.BaseFragment
import com.qualerel.android.home.R
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody.ProjectItem
import com.qualerel.android.home.utils.HomeTrackUtil
import com.qualerel.android.home.view.HomeOperationView
import com.qualerel.urlroute.URLBridge
import com.qualerel.utils.ui.DimenUtils
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

class HomeCarFragment : BaseFragment(), ProjectContainer.StateChangeListener {

    /**
     * Assigned in onCreateView before initViews reads it, so that order must be kept.
     */
    private lateinit var rootView: View

    private var operationView: HomeOperationView? = null

    /**
     * Read from the fragment arguments by loadProjectItem and supplies the search URL template and
     * operation data. While it is null, buildSearchUrl falls back to its built-in template.
     */
    private var projectItem: ProjectItem? = null

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so every
     * listener and observer here shares one instance.
     */
    private val model: CarDataViewModel by lazy {
        ViewModelProvider(this@HomeCarFragment).get(CarDataViewModel::class.java)
    }

    /**
     * The three request codes must differ, because onActivityResult uses them to route a picker's
     * result to the start, destination or date setter.
     */
    private val requestCodeStart = 1234

    private val requestCodeDest = 1235

    private val requestCodeDate = 1236

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.home_project_car_layout, null)
        initViews()
        return rootView
    }

    /**
     * Each picker click opens a web page through the in-app router with a jump code, so the chosen
     * value comes back through onActivityResult.
     */
    private fun initViews(){
        operationView = rootView.findViewById(R.id.operation_view)!!
        rootView.findViewById<View>(R.id.ll_date)!!.setOnClickListener {
            openCalendar()
        }

        rootView.findViewById<View>(R.id.tv_start)!!.setOnClickListener {
            HomeTrackUtil.trackEvent(context, "qcp_cf")
            val bundle = Bundle()
            // The current start city's showName is URL-encoded into the name parameter, so a
            // showName of "A B" becomes "A+B".
            val url =
                "https://m.travel.example/app/quick/#/city?name=%s&wvc3=1".format(URLEncoder.encode(model.startCity.value?.getJsonString("showName"), "UTF-8"))
            bundle.putString("url", url)
            URLBridge.createInnerRouter("web", "main").withJumpCode(requestCodeStart).withExtras(bundle).openContext(context)
        }

        rootView.findViewById<View>(R.id.tv_dest)!!.setOnClickListener {
            HomeTrackUtil.trackEvent(context, "qcp_dd")
            val bundle = Bundle()
            val url =
                "https://m.travel.example/app/quick/#/city?name=%s&depcity=%s&wvc3=1".format(
                    URLEncoder.encode(model.destCity.value?.getJsonString("showName"), "UTF-8"),
                    URLEncoder.encode(model.startCity.value.toString(), "UTF-8")
                )
            bundle.putString("url", url)
            URLBridge.createInnerRouter("web", "main").withJumpCode(requestCodeDest).withExtras(bundle).openContext(context)
        }

        rootView.findViewById<View>(R.id.tv_search_car)!!.setOnClickListener {
            HomeTrackUtil.trackEvent(context, "qcp_btn")
            search()
        }

        rootView.findViewById<View>(R.id.fl_exchange)!!.setOnClickListener {
            HomeTrackUtil.trackEvent(context, "qcp_change")
            // The old start value is kept in a local first, because assigning start before reading
            // it would leave both sides equal to the destination.
            val startCityValue = model.startCity.value
            model.startCity.value = model.destCity.value
            model.destCity.value = startCityValue
        }

    }

    /**
     * History and date are saved before the outer router opens the filled-in search URL.
     */
    private fun search() {
        model.addToHistory()
        model.saveDateHistory()
        URLBridge.createOuterRouter(buildSearchUrl()).openContext(context)
    }

    private fun openCalendar() {
        HomeTrackUtil.trackEvent(context, "qcp_rq")
        val bundle = Bundle()
        val url = "https://m.travel.example/app/quick/#/calendar?currentDate=%s&wvc3=1".format(
            URLEncoder.encode(
                model.dateInfo.value?.getJsonString(
                    "date"
                ), "UTF-8"
            )
        )
        bundle.putString("url", url)
        URLBridge.createInnerRouter("web", "main").withJumpCode(requestCodeDate).withExtras(bundle).openContext(context)
    }

    /**
     * Uses the project item's searchUrl unless it is null or empty, then replaces each placeholder
     * with a field of the model's current JSON. For example, a start of {"name":"X","id":"7"}
     * gives startname=X and depCId=7. All three LiveData values must be set, since each !! throws
     * on null, and missing fields become empty strings.
     */
    private fun buildSearchUrl(): String {
        val uri = projectItem?.searchUrl?.takeIf {
            !TextUtils.isEmpty(it)
        } ?: "https://m.travel.example/bus/#/list?startdatetime={startDate}&startname={startCity}&arrivename={arriveCity}&startStation={startStation}&arriveStation={arriveStation}&depCId={depCityId}&desCId={desCityId}&fromHome=1&wvc3=1"
        return uri.replace("{startDate}", model.dateInfo.value!!.getJsonString("date"))
            .replace("{startCity}", model.startCity.value!!.getJsonString("name"))
            .replace("{arriveCity}", model.destCity.value!!.getJsonString("name"))
            .replace("{startStation}", model.startCity.value!!.getJsonString("station"))
            .replace("{arriveStation}", model.destCity.value!!.getJsonString("station"))
            .replace("{depCityId}", model.startCity.value!!.getJsonString("id"))
            .replace("{desCityId}", model.destCity.value!!.getJsonString("id"));
    }

    /**
     * Any value is returned through toString, so numbers come back as their text, and a missing
     * key yields "" instead of throwing.
     */
    private fun JSONObject.getJsonString(key: String): String {
        return try {
            get(key).toString()
        } catch (e: JSONException) {
            ""
        }
    }

    /**
     * Left empty because project data is loaded from the arguments in loadProjectItem.
     */
    override fun onRefresh(data: ProjectItem) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the observers are registered, so the operation view gets its data straight
        // away.
        loadProjectItem()
        // Each observer rewrites its label whenever the value changes, which includes a swap or a
        // history click.
        model.startCity.observe(this@HomeCarFragment, object : Observer<JSONObject> {
            override fun onChanged(t: JSONObject) {
                requireView().findViewById<TextView>(R.id.tv_start)!!.text = t.getJsonString("showName")
            }
        })

        model.destCity.observe(this@HomeCarFragment, object : Observer<JSONObject> {
            override fun onChanged(t: JSONObject) {
                requireView().findViewById<TextView>(R.id.tv_dest)!!.text = t.getJsonString("showName")
            }
        })

        model.dateInfo.observe(this@HomeCarFragment, object : Observer<JSONObject> {
            override fun onChanged(t: JSONObject) {
                // The raw date string is shown through the model's formatter, and the txt field
                // goes into a second label.
                requireView().findViewById<TextView>(R.id.tv_date)!!.text = model.formatDisplayDate(t.getJsonString("date"))
                requireView().findViewById<TextView>(R.id.tv_date_desc)!!.text = t.getJsonString("txt")
            }
        })

        model.historyLiveData.observe(this@HomeCarFragment, object : Observer<ArrayList<String>> {
            override fun onChanged(t: ArrayList<String>) {
                // All child views are removed first, so each emission rebuilds the row instead of
                // appending to the old entries.
                requireView().findViewById<LinearLayout>(R.id.ll_history)!!.removeAllViews()
                if (t.isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_history)!!.visibility = View.GONE
                    return
                }else{
                    requireView().findViewById<LinearLayout>(R.id.ll_history)!!.visibility = View.VISIBLE
                    for (  history in t){
                        val view = createTextView()
                        // each history entry holds two city JSON objects joined by "-"
                        val jsons = history.split("-")
                        // The first part of each entry is used as the destination and shown first
                        // in the label, and the second part becomes the start city.
                        val destJson = JSONObject(jsons[0] )
                        val startJson = JSONObject(jsons[1])
                        view.text = "%s-%s".format(destJson.getJsonString("showName"), startJson.getJsonString("showName"))
                        view.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View) {
                                // Sets both cities from the saved entry, so search then uses them
                                // with the currently selected date.
                                model.setDestCityInfo(destJson)
                                model.setStartCityInfo(startJson)
                                search()
                            }
                        })
                        requireView().findViewById<LinearLayout>(R.id.ll_history)!!.addView(view)
                    }

                    // The clear button is added after the entries, so it always ends the row, and
                    // clearHistory's new list reaches this observer again.
                    val clearBtn = createTextView()
                    clearBtn.text = "|  清除历史"
                    clearBtn.setOnClickListener {
                        model.clearHistory()
                    }

                    requireView().findViewById<LinearLayout>(R.id.ll_history)!!.addView(clearBtn)

                }
            }
        })

    }

    /**
     * Builds one history label with grey text, a size taken from a dimension resource in pixels
     * and a 12dp right margin between entries. COMPLEX_UNIT_PX keeps that pixel size from being
     * scaled a second time.
     */
    private fun createTextView(): TextView {
        val view = TextView(context)
        view.setTextColor(Color.parseColor("#B2B2B2"))
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context!!.resources.getDimensionPixelSize(R.dimen.text_size_info)
                .toFloat()
        )
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, DimenUtils.dp2px(context, 12.0f), 0)
        view.layoutParams = layoutParams
        return view
    }


    /**
     * Reloads the arguments each time the card is shown, so the operations follow the current
     * ProjectItem.
     */
    override fun onShow() {
        loadProjectItem()
    }

    override fun onHide() {}

    /**
     * Does nothing without arguments. With arguments, "data" must hold a ProjectItem, because the
     * cast to a non-null type throws otherwise.
     */
    private fun loadProjectItem() {
        arguments?.apply {
            projectItem = getSerializable("data") as ProjectItem
            operationView?.setData(projectItem!!.operations)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent means no result came back, so the model is left unchanged.
        if (data == null) {
            return
        }
        if (requestCode == requestCodeStart){
            // The picker's "result" extra is required, and !! throws if it is absent.
            data.getStringExtra("result").let {
                model.setStartCity(it!!)
            }
        } else if (requestCode == requestCodeDest){
            data.getStringExtra("result").let {
                model.setDestCity(it!!)
            }
        } else if (requestCode == requestCodeDate){
            data.getStringExtra("result").let {
                model.setDateInfo(it!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
