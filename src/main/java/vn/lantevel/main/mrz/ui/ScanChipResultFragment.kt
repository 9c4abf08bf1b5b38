/*
 * Shows the CitizenInfo read from a chip as a list built by ScanChipResultAdapter plus the
 * portrait image. The data lives in dataSet, which onSaveInstanceState writes as JSON and onCreate
 * reads back, so onViewCreated always works from the current copy.
 */
package vn.lantevel.main.mrz.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder

import vn.lantevel.R
import vn.lantevel.main.mrz.chip.ScanChipResultAdapter
import vn.lantevel.main.mrz.model.CitizenInfo

/**
 * A null CitizenInfo leaves the list without an adapter and the photo unset. A recreated fragment
 * takes its CitizenInfo back from the saved state, and the photo from its Base64 copy.
 */
class ScanChipResultFragment(citizenInfo: CitizenInfo? = null) : Fragment(), View.OnClickListener {
    /**
     * Holds the constructor value until onCreate replaces it with a saved copy.
     */
    private var dataSet = citizenInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when a saved string exists, so the first creation keeps the constructor value.
        savedInstanceState?.getString(DATA_KEY)?.let { dataSet = gson.fromJson(it, CitizenInfo::class.java) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null dataSet is written as the JSON text "null", which Gson reads back as null.
        outState.putString(DATA_KEY, gson.toJson(dataSet))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scan_chip_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_data_chip_scan)
        val btnClose = view.findViewById<Button>(R.id.bt_close)
        btnClose.setOnClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = dataSet?.let {
            ScanChipResultAdapter(it)
        }
        setImage()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.bt_close -> {
                // Each popBackStack call queues the removal of one entry, and calls beyond the
                // stack's depth do nothing. The activity is then recreated.
                this.lifecycleActivity?.supportFragmentManager?.popBackStack()
                this.lifecycleActivity?.supportFragmentManager?.popBackStack()
                this.lifecycleActivity?.supportFragmentManager?.popBackStack()
                requireActivity().recreate()
            }
        }

    }

    /**
     * A ready bitmap in photo takes precedence. photoBase64 is decoded only when photo is null,
     * and if both are null the image is left as it was. The image view is looked up through view,
     * so nothing is set while the fragment has no view.
     */
    private fun setImage() {
        val photo = view?.findViewById<ImageView>(R.id.image_avata)
        dataSet?.also {
            if (it.photo == null && it.photoBase64 != null){
                val base64 = Base64.decode(it.photoBase64, Base64.DEFAULT)
                photo?.setImageBitmap(BitmapFactory.decodeByteArray(base64,0,base64.size))
            } else if (it.photo != null){
                photo?.setImageBitmap(it.photo)
            }
        }

    }

    companion object {
        private const val DATA_KEY = "DATA_KEY"
        // Nulls are written too, so that a missing name stays null rather than the default "".
        private val gson = GsonBuilder().serializeNulls().create()
    }
}
