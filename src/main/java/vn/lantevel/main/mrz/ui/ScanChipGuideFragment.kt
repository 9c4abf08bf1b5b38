/*
 * Reads an identity card chip over NFC and shows the holder's data. While the fragment is resumed,
 * foreground dispatch sends any tapped tag back to the host activity's intent. On resume, a
 * tag-discovered action makes the presenter start a scan, and scanCard moves the chip I/O of
 * readChip onto a background thread. readChip authenticates with PACE using a CAN cut from
 * cccdNum, reads DG13 for the holder's fields and DG2 for the face image, then opens the result
 * screen and saves a masked history entry. On failure it re-arms dispatch and shows an error
 * dialog, and it closes both card services in every case.
 */
package vn.lantevel.main.mrz.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.lanrinix.cccd.xmdd.chip.ChipPresenter
import com.lanrinix.cccd.xmdd.chip.IChipContract
import com.lanrinix.cccd.xmdd.chip.ReadTask

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.InputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Date

import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException

import org.jmrtd.BACKey
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.iso19794.FaceImageInfo

import vn.lantevel.R
import vn.lantevel.main.history.HistoryPresenter
import vn.lantevel.main.history.IHistoryContract
import vn.lantevel.main.history.dao.History
import vn.lantevel.main.mrz.chip.DG13File
import vn.lantevel.main.mrz.model.CitizenInfo
import vn.lantevel.main.mrz.model.MRZ
import vn.lantevel.main.mrz.util.ImageUtil

class ScanChipGuideFragment(val mMrz: MRZ? = null) : FragmentBase(), IChipContract.IView {
    /**
     * Set from the "cccd_num" argument in onCreate and must have at least six characters, because
     * readChip takes its last six as the CAN.
     */
    lateinit var cccdNum: String
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Created in start(), which runs from onViewCreated, so it is set before onResume uses it.
     */
    lateinit var presenter: IChipContract.IPresenter
    lateinit var presenterHistory: IHistoryContract.Presenter
    /**
     * Holds the most recent dialog so that scanCard can dismiss a stale error before a new read.
     */
    var mDialog: AlertDialog? = null



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_chip_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle lacks "cccd_num"; with no bundle at all, cccdNum stays
            // uninitialized.
            cccdNum = it.getString("cccd_num")!!
        }

        // The adapter must exist before onResume enables dispatch.
        initNfcAdapter()
    }

    override fun onResume() {
        super.onResume()
        // onPause turned foreground dispatch off; the card reaches this screen again from here.
        enableNfcForegroundDispatch()
        // The action is ACTION_TAG_DISCOVERED only after dispatch relaunched the activity with a
        // tag, and disableNfcForegroundDispatch clears it so that a later resume does not scan the
        // same intent again.
        when (lifecycleActivity?.intent?.action) {
            NfcAdapter.ACTION_TAG_DISCOVERED -> {
                presenter.scanCard(cccdNum)
            }
        }
    }

    private fun initNfcAdapter() {
        val nfcManager = lifecycleActivity?.getSystemService(Context.NFC_SERVICE) as NfcManager
        // Devices without NFC give a null adapter, and every nfcAdapter?. call then does nothing.
        nfcAdapter = nfcManager.defaultAdapter
    }

    private fun enableNfcForegroundDispatch() {
        try {
            // Null intent filters and tech lists make every discovered tag go to this activity as
            // ACTION_TAG_DISCOVERED, which is the action onResume checks for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 a mutability flag is required; the NFC system fills in the tag extras
                val intent = lifecycleActivity?.intent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                val pending = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
                nfcAdapter?.enableForegroundDispatch(
                    lifecycleActivity as Activity,
                    pending,
                    null,
                    null
                )
            } else {
                // Below API 31 no mutability flag is needed, so the flags are 0.
                val intent = lifecycleActivity?.intent?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                val pending = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    0
                )

                nfcAdapter?.enableForegroundDispatch(
                    lifecycleActivity as Activity,
                    pending,
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            // A failure here is only logged, and the screen then receives no tags until dispatch
            // is enabled again.
            Log.e(tag, e.message.toString())
        }
    }

    private fun disableNfcForegroundDispatch() {
        try {
            nfcAdapter?.disableForegroundDispatch(lifecycleActivity as Activity)
            // Clearing the action stops onResume from starting another scan with the old tag
            // intent.
            lifecycleActivity?.intent?.action = null
        } catch (ex: IllegalStateException) {
            Log.e(tag, ex.message.toString())
        }
    }

    override fun onPause() {
        super.onPause()
        disableNfcForegroundDispatch()
    }

    override fun showDialog(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setMessage(message)
        mDialog = builder.create()
        mDialog?.show()
    }

    override fun scanCard(mrz: MRZ) {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
        showProgress()
        // The tag comes from the activity intent that foreground dispatch delivered, and the !!
        // calls throw if no tag extra is present.
        val tag = lifecycleActivity!!.intent!!.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)
        val techList = tag!!.techList
        // Only cards that speak IsoDep can be read; AsyncTask.execute keeps the blocking chip
        // exchange off the UI thread.
        if (techList.contains(IsoDep::class.java.name)) {
            AsyncTask.execute {
                val isoDep =
                    IsoDep.get(lifecycleActivity!!.intent!!.extras!!.getParcelable(NfcAdapter.EXTRA_TAG))
                readChip(
                    ReadTask(
                        isoDep,
                        cccdNum,
                        requireActivity()
                    )
                )
            }

        } else {
            showDialog(resources.getString(R.string.error_input_type_card))
        }

    }

    override fun showResult(citizenInfo: CitizenInfo) {
        val fragment = ScanChipResultFragment(citizenInfo)
        lifecycleActivity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.frVerifyCCCD, fragment, fragment.tag)
            ?.addToBackStack(fragment.tag)
            ?.commit()
    }

    override fun start() {

        presenterHistory = HistoryPresenter(requireContext())
        presenter = ChipPresenter(context)
        presenter.setView(this)
        enableNfcForegroundDispatch()
    }

    /**
     * Runs on a background thread, so the dispatch, progress and dialog changes go through
     * runOnUiThread.
     */
    private fun readChip(data: ReadTask) {
        var service: CardService? = null
        var ps: PassportService? = null
        try {
            service = CardService.getInstance(data.isoDep)
            service!!.open()

            ps = PassportService(
                service, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                PassportService.DEFAULT_MAX_BLOCKSIZE,
                false,
                false
            )
            ps.open()
            // Set only if EF.CardAccess lists a PACEInfo; a failed doPACE throws, so the flag
            // never reports a PACE that did not complete.
            var paceSucceeded = false
            val cardAccessFile = CardAccessFile(ps.getInputStream(PassportService.EF_CARD_ACCESS))
            val securityInfoCollection = cardAccessFile.securityInfos
            // The CAN is the last six digits of the card number
            val can = data.cccdNum.substring(data.cccdNum.length - 6, data.cccdNum.length)
            // The loop does not stop after a match, so each PACEInfo entry runs doPACE.
            for (securityInfo in securityInfoCollection) {
                if (securityInfo is PACEInfo) {
                    ps.doPACE(
                        PACEKeySpec.createCANKey(can),
                        securityInfo.objectIdentifier, PACEInfo.toParameterSpec(securityInfo.parameterId)
                    )
                    paceSucceeded = true
                }
            }
            ps.sendSelectApplet(paceSucceeded)
            ps.sendSelectApplet(paceSucceeded)

            // dg 13
            val citizenInfo = DG13File(ps.getInputStream(PassportService.EF_DG13)).readContent()

            // Fall back to BAC when EF.COM can't be read
            try {
                // Reading one byte of EF.COM tests whether the current session grants access.
                ps.getInputStream(PassportService.EF_COM).read()
            } catch (e: Exception) {
                val bacDateFormat = DateTimeFormatter.ofPattern("yyMMdd")
                // The key uses the last six digits of citizenPid and the two dates as yyMMdd, so a
                // birthDate of "1990-05-14T00:00" becomes "900514"; LocalDateTime.parse needs a
                // date with a time, and a date alone throws into the generic catch below.
                val bacKey = BACKey(
                    citizenInfo.citizenPid!!.substring(
                        citizenInfo.citizenPid!!.length - 6,
                        citizenInfo.citizenPid!!.length
                    ),
                    bacDateFormat.format(LocalDateTime.parse(citizenInfo.birthDate)),
                    bacDateFormat.format(LocalDateTime.parse(citizenInfo.outOfDate))
                )
                ps.doBAC(bacKey)
            }

            // dg 2
            val dg2Stream = ps.getInputStream(PassportService.EF_DG2)
            // The parsed DG2 is stored on data before doChipAuth receives the open service.
            data.dg2File = DG2File(dg2Stream)
            dg2Stream.close()
            data.doChipAuth(ps)
            val allFaceImageInfos = ArrayList<FaceImageInfo>()

            val faceInfos = data.dg2File!!.faceInfos!!
            for (faceInfo in faceInfos) {
                allFaceImageInfos.addAll(faceInfo.faceImageInfos!!)
            }

            // Face images from all face infos are collected, but only the first one is decoded and
            // kept.
            if (allFaceImageInfos.isNotEmpty()) {
                val faceImageInfo = allFaceImageInfos.iterator().next()
                val imageLength = faceImageInfo.imageLength
                val dataInputStream = DataInputStream(faceImageInfo.imageInputStream)
                // The buffer is sized from the declared imageLength, and readFully throws
                // EOFException if the stream ends sooner.
                val buffer = ByteArray(imageLength)
                dataInputStream.readFully(buffer, 0, imageLength)
                val inputStream: InputStream = ByteArrayInputStream(buffer, 0, imageLength)
                citizenInfo.photo = ImageUtil.decodeImage(
                    faceImageInfo.mimeType, inputStream
                )
                // The same raw image bytes are also kept as Base64 text beside the decoded photo.
                citizenInfo.photoBase64 = Base64.getEncoder().encodeToString(buffer)
                dataInputStream.close()
            }
            // The history copy leaves out the photo and masks the number: "001234567890" becomes
            // "00123******".
            val model = CitizenInfo()
            model.citizenPid = citizenInfo.citizenPid?.substring(0, 5) + "******"
            model.fullName = citizenInfo.fullName
            model.birthDate = citizenInfo.birthDate
            model.gender = citizenInfo.gender
            model.nationality = citizenInfo.nationality
            model.dateProvide = citizenInfo.dateProvide
            model.outOfDate = citizenInfo.outOfDate
            // The result screen gets the full record with the photo, while history stores only the
            // masked model as JSON with the current time in milliseconds.
            showResult(citizenInfo)
            presenterHistory.save(
                History(
                    HistoryPresenter.TYPE_HISTORY.CHIP.ordinal,
                    citizenInfo.fullName,
                    Gson().toJson(model),
                    Date().time
                )
            )
            // Dispatch is switched off after a successful read, so the same card is not read again
            // until the fragment resumes.
            requireActivity().runOnUiThread {
                disableNfcForegroundDispatch()
                hideProgress()
            }
        } catch (e: CardServiceException) {
            // Only this exact message picks the no-chip text; any other card error gets the
            // generic scan error.
            if (e.message == "Sending general authenticate failed") {
                requireActivity().runOnUiThread {
                    disableNfcForegroundDispatch()
                    // The adapter is fetched again and dispatch re-enabled so that the user can
                    // tap the card again after the error.
                    initNfcAdapter()
                    enableNfcForegroundDispatch()
                    hideProgress()
                    showDialog(resources.getString(R.string.text_error_no_chip))
                }
            } else {
                requireActivity().runOnUiThread {
                    disableNfcForegroundDispatch()
                    initNfcAdapter()
                    enableNfcForegroundDispatch()
                    hideProgress()
                    showDialog(resources.getString(R.string.text_error_scan_chip))
                }
            }


        } catch (e: Exception) {
            // Any other failure, such as a parse error or a missing DG13 field, takes the same
            // recovery path with the generic message.
            requireActivity().runOnUiThread {
                disableNfcForegroundDispatch()
                initNfcAdapter()
                enableNfcForegroundDispatch()
                hideProgress()
                showDialog(resources.getString(R.string.text_error_scan_chip))
            }

        } finally {
            // Both services are closed whether the read succeeded or threw, releasing the IsoDep
            // connection.
            if (service != null) {
                service.close()
            }
            ps?.close()
        }

    }
}
