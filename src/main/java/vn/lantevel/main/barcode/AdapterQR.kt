/*
 * Shows a scanned card's fields as title and value rows, with both card numbers and the birth date
 * shortened. mapData builds a map once, when the adapter is constructed. Its keys are the same
 * strings as titles. onBindViewHolder looks up each row's title in that map, so rows follow the
 * order of titles.
 */
package vn.lantevel.main.barcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.lantevel.R
import vn.lantevel.main.common.Common

class AdapterQR(val barcodeResult: BarcodeResult) :
    RecyclerView.Adapter<AdapterQR.ViewHolder>() {

    val titles = arrayOf("Số CCCD", "Họ Và Tên", "Ngày Sinh", "Giới Tính", "Ngày Cấp", "Số CMND")
    /**
     * Built once from the constructor's result, so the rows do not change after that.
     */
    var datas = mapData()



    fun mapData(): Map<String, String?> {
       val map =  mutableMapOf<String, String?>()
            // Keeps only the first five characters, e.g. "ABCDEFGHIJKL" becomes "ABCDE******";
            // substring(0, 5) needs at least five characters. A missing number, or an empty old
            // one, stays null, so its row shows empty.
            map["Số CCCD"] = barcodeResult.cccd?.let { "${it.substring(0, 5)}******" }
            map["Số CMND"] = barcodeResult.cmnd?.takeIf { it.isNotEmpty() }?.let { "${it.substring(0, 5)}***" }
            map["Họ Và Tên"] = barcodeResult.fullName
            // Keeps the first five characters of the converted date, so convertDate must return at
            // least five characters.
            map["Ngày Sinh"] =Common().convertDate(barcodeResult.dateOfBirth).substring(0,5)
            map["Giới Tính"] = barcodeResult.gender
            map["Ngày Cấp"] = Common().convertDate(barcodeResult.createdAt)
        return map
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView) {
        var textTitle: TextView
        var textValue: TextView

        init {
            textTitle = view.findViewById(R.id.text_value_title_qr)
            textValue = view.findViewById(R.id.text_value_qr)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_qr, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textTitle.text = titles[position]
        // A title without a map entry binds null, which shows as empty text.
        holder.textValue.text = datas[titles[position]]
    }

    override fun getItemCount(): Int {
        // One row for each title.
        return titles.size
    }
}
