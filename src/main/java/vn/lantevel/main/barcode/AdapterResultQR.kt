/*
 * Lists a scanned card's fields as title and value rows with nothing masked, and adds the address
 * row that AdapterQR does not show. mapData builds its map once at construction, and
 * onBindViewHolder reads it by title, so each key must match an entry in titles exactly.
 */
package vn.lantevel.main.barcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.lantevel.R
import vn.lantevel.main.common.Common

/**
 * barcodeResult can be reassigned, but datas keeps the earlier values until mapData is called
 * again and its result is assigned to datas.
 */
class AdapterResultQR(var barcodeResult: BarcodeResult) :
    RecyclerView.Adapter<AdapterResultQR.ViewHolder>() {

    /**
     * Rows appear in this order, with the address row fifth, just before Ngày Cấp.
     */
    val titles = arrayOf(
        "Số CCCD",
        "Họ Và Tên",
        "Ngày Sinh",
        "Giới Tính",
        "Nơi Thường Trú",
        "Ngày Cấp",
        "Số CMND"
    )
    var datas = mapData()

    fun mapData(): Map<String, String?> {
        val map = mutableMapOf<String, String?>()
            map["Số CCCD"] = barcodeResult.cccd
            map["Số CMND"] = barcodeResult.cmnd
            map["Họ Và Tên"] = barcodeResult.fullName
            map["Ngày Sinh"] = Common().convertDate(barcodeResult.dateOfBirth)
            map["Giới Tính"] = barcodeResult.gender
            map["Ngày Cấp"] = Common().convertDate(barcodeResult.createdAt)
            map["Nơi Thường Trú"] = barcodeResult.address
        return map

    }

    /**
     * super receives view.rootView, which for a view just inflated without a parent is the view
     * itself.
     */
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
        holder.textValue.text = datas[titles[position]]
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
