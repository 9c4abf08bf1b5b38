/*
 * Lists saved scan records, filters them by a typed name, deletes all of them, and opens one
 * record in a dialog as barcode data or chip citizen data. The presenter and RecyclerView are kept
 * in the companion object so the nested AsyncTask classes can reach them without a fragment
 * reference. onViewCreated must set both before any task runs, or the lateinit access throws.
 * DataBase and DataHistoryByName hand their lists to the showRows callback, which rebuilds the
 * adapter. The dialog methods wait on a task's get() for one record, then parse its stored JSON
 * with Gson.
 */
package vn.lantevel.main.history

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanrinix.cccd.xmdd.ui.home.chip.ScanChipAdapter
import vn.lantevel.R
import vn.lantevel.main.BaseFragment
import vn.lantevel.main.barcode.AdapterQR
import vn.lantevel.main.barcode.BarcodeResult
import vn.lantevel.main.history.dao.History
import vn.lantevel.main.mrz.model.CitizenInfo

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class HistoryFragment : BaseFragment(), IHistoryContract.View {
    /**
     * Stays null when the fragment is created without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built directly rather than through newInstance,
        // so both params keep null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    /**
     * These companion fields are shared by every instance, so each onViewCreated overwrites the
     * presenter and list set by an earlier instance.
     */
    companion object {
        lateinit var presenterHistory: IHistoryContract.Presenter
        lateinit var recyclerView: RecyclerView
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HistoryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HistoryFragment().apply {
                // Putting the values in arguments lets them survive fragment recreation, since
                // onCreate reads them again.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var imageView_back = view.findViewById<ImageView>(R.id.imageView_back)
        imageView_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                back()
            }
        })

        var autoCompleteTextView_history =
            view.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView_history)
        autoCompleteTextView_history.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Each edit starts its own 300 ms timer, and no earlier timer is cancelled. Typing
            // three letters quickly therefore starts three searches.
            override fun afterTextChanged(p0: Editable?) {
                object : CountDownTimer(300, 300) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        // The field is read when the timer fires, not taken from the edit event. A
                        // timer started early still searches the latest text.
                        var text =
                            view.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView_history).text.toString()
                        // The query runs in the background; the adapter is built on this thread
                        // from the full result when it comes.
                        DataHistoryByName(text, showRows).execute()
                    }

                }.start()
            }

        })
        // Opens a confirmation before anything is removed.
        var bt_delete = view.findViewById<ImageView>(R.id.bt_delete)
        bt_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                clickButtonDelete()
            }

        })
        // Initialize the presenter first
        presenterHistory = HistoryPresenter(requireContext())
        // Then initialize the RecyclerView

        recyclerView = view.findViewById(R.id.recyclerView_history)
        // Records are stacked top to bottom, in the order the query returns them.
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every record each time the fragment resumes, which it does after each start,
        // so the list matches the stored history. onResume follows onViewCreated, so the
        // presenter is already set.
        DataBase(showRows).execute()
    }

    /** Shows the rows that a background query found; called on the main thread after it. */
    private val showRows = object : CallBackResult {
        override fun success(result: List<History>?) {
            // A null result becomes an empty list. Each call replaces the whole adapter instead of
            // updating the old one.
            recyclerView.adapter = AdapterHistory(result ?: listOf(), this@HistoryFragment)
        }
    }

    /**
     * This task has no onPostExecute, so its result can only be read through get().
     */
    class DataHistoryByDate(val date: Long) : AsyncTask<Void, Void, List<History>>() {
        override fun doInBackground(vararg params: Void?): List<History> {
            return presenterHistory.findHistoryByCreateDate(date) ?: listOf()
        }

    }

    /**
     * The presenter's null is turned into an empty list, so the callback gets a list from this
     * task.
     */
    class DataHistoryByName(val name: String, var mCallBackResult: CallBackResult) :
        AsyncTask<Void, Void, List<History>>() {
        override fun doInBackground(vararg params: Void?): List<History> {
            return presenterHistory.findHistoryByName(name) ?: listOf()
        }

        override fun onPostExecute(result: List<History>?) {
            super.onPostExecute(result)
            mCallBackResult.success(result)
        }

    }

    /**
     * Yields null when the presenter finds no record for the id. Callers wait on it with get().
     */
    class DataHistoryById(val id: Long) : AsyncTask<Void, Void, History?>() {
        override fun doInBackground(vararg params: Void?): History? {
            return presenterHistory.findHistoryById(id)
        }

    }

    /**
     * Runs the same query as DataBase but has no callback, so its list is only reachable through
     * get().
     */
    class FindAllData : AsyncTask<Void, Void, List<History>>() {
        override fun doInBackground(vararg params: Void?): List<History> {
            return presenterHistory.getAllHistory() ?: listOf()
        }

    }

    /**
     * Loads every record and passes the list to the callback on the main thread.
     */
    class DataBase(var mCallBackResult: CallBackResult) :
        AsyncTask<Void, Void, List<History>>() {
        override fun doInBackground(vararg params: Void?): List<History> {
            return presenterHistory.getAllHistory() ?: listOf()
        }

        override fun onPostExecute(result: List<History>?) {
            super.onPostExecute(result)
            mCallBackResult.success(result)
        }

    }

    /**
     * Only a positive button is set. Tapping outside or pressing back closes the dialog and
     * deletes nothing.
     */
    fun clickButtonDelete() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(resources.getString(R.string.title_dialog_delete_history))
        builder.setMessage(resources.getString(R.string.mesage_dialog_delete_history))
        builder.setCancelable(true)
        builder.setPositiveButton(    // Nút có ý nghĩa tích cực "Yes"
            resources.getString(R.string.bt_dialog_delete_history)
        ) { _, _ ->
            // Đoạn này viết code khi bấm có :
            presenterHistory.delete()
            // The list is cleared with an empty adapter rather than reloaded. The presenter's
            // delete call runs on the main thread.
            recyclerView.adapter = AdapterHistory(arrayListOf(), this@HistoryFragment)
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.notf_dialog_delete_history),
                Toast.LENGTH_LONG
            ).show()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Returns to whatever screen pushed this fragment onto the back stack.
     */
    fun back() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Lets the background tasks hand results back without holding the fragment.
     */
    interface CallBackResult {
        fun success(
            result: List<History>?
        )
    }

    /**
     * If the view is gone, the safe call gives null, and toString turns that into the string
     * "null", which is then used as the query.
     */
    override fun findHistoryByName() {
        var textView = view?.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView_history)
        var text = textView?.text.toString()
        DataHistoryByName(text, showRows).execute()
    }

    override fun showDialogDataQR(id: Long) {
        // get() blocks the calling thread until the lookup finishes, so the dialog opens only
        // after the record is loaded.
        val data = DataHistoryById(id).execute().get()
        val showDialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        showDialog.setContentView(R.layout.alert_dialog_result_scan_barcode)
        val cancelDialog =
            showDialog.findViewById<Button>(R.id.bt_cancel)
        // The cancel button is relabelled as a close button because this dialog only displays
        // data.
        cancelDialog.text = resources.getString(R.string.text_bt_close)
        showDialog.findViewById<Button>(R.id.bt_cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    showDialog.dismiss()
                }

            })
        // The accept and chip actions are hidden because a saved record is only viewed here.
        showDialog.findViewById<Button>(R.id.bt_accept).visibility = View.GONE
        showDialog.findViewById<Button>(R.id.bt_chip_qr).visibility = View.GONE
        val recyclerView = showDialog.findViewById<RecyclerView>(R.id.recyclerView_data_qr)
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val gSon = Gson()
        // The record's data field holds a JSON string, parsed into BarcodeResult and listed by
        // AdapterQR.
        var barcodeResult: BarcodeResult = gSon.fromJson(data?.data.toString(), BarcodeResult::class.java)
        recyclerView.adapter = AdapterQR(barcodeResult)
        showDialog.show()
    }

    override fun showDialogDataChip(id: Long) {
        val data = DataHistoryById(id).execute().get()
        val showDialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Uses the chip layout, which has an avatar image and its own list.
        showDialog.setContentView(R.layout.alert_dialog_result_scan_barcode_mrz)
        showDialog.findViewById<Button>(R.id.bt_cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    showDialog.dismiss()
                }

            })
        val gSon = Gson()
        // The same data field is read here as CitizenInfo JSON rather than barcode JSON.
        var citizenInfo = gSon.fromJson(data?.data.toString(), CitizenInfo::class.java)
        // The photo is stored as Base64 text. It is decoded to bytes, then to a Bitmap that is
        // wrapped as the avatar's background.
        var bitmap = Base64.decode(citizenInfo.photoBase64, Base64.DEFAULT)
        var bitmapAvata = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size)

        var background = BitmapDrawable(resources, bitmapAvata)
        var imageView = showDialog.findViewById<ImageView>(R.id.image_avata)
        imageView.background = background
        val recycler = showDialog.findViewById<RecyclerView>(R.id.recycler_data_chip_scan)
        recycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // ScanChipAdapter gets the whole parsed CitizenInfo to build the detail rows.
        val scanChipAdapter = ScanChipAdapter(citizenInfo)
        recycler.adapter = scanChipAdapter

        showDialog.show()
    }
}
