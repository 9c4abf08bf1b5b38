/*
 * Authenticates an ID chip read over NFC and keeps the data read from it. doChipAuth reads DG14
 * through a PassportService, runs chip authentication with each public key it declares, and keeps
 * DG14's raw bytes. doPassiveAuth checks the SOD's hashes of DG1, DG2 and, after chip
 * authentication, DG14. It then validates the signer's certificate chain against a stored master
 * list and verifies the SOD signature. Results land in chipAuthSucceeded and passiveAuthSuccess,
 * and any Exception is logged, leaving the flag false.
 */
package com.lanrinix.cccd.xmdd.chip

import android.graphics.Bitmap
import android.nfc.tech.IsoDep
import android.util.Log
import android.view.ContextThemeWrapper
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.cert.CertPathValidator
import java.security.cert.CertificateFactory
import java.security.cert.PKIXParameters
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.util.Arrays
import org.apache.commons.io.IOUtils
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.asn1.x509.Certificate
import org.jmrtd.PassportService
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.SecurityInfo
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.DG3File
import org.jmrtd.lds.icao.MRZInfo

class ReadTask(var isoDep: IsoDep, var cccdNum: String, var assets: ContextThemeWrapper ) {
    var sodFile: SODFile? = null
    var dg1File: DG1File? = null
    var dg14File: DG14File? = null
    /**
     * Holds DG14 exactly as read so doPassiveAuth can hash those bytes; stays empty until
     * doChipAuth reads DG14.
     */
    var dg14Encoded: ByteArray = byteArrayOf()

    var passiveAuthSuccess: Boolean = false // has passive authentication succeeded
    var chipAuthSucceeded: Boolean = false // has chip authentication succeeded

    var dg2File: DG2File? = null
    var dg3File: DG3File? = null
    var bitmap: Bitmap? = null
    var imageBase64: String? = null

    var mrzInfo: MRZInfo? = null

    fun doChipAuth(service: PassportService) {

        try {

            // Perform Chip Authentication using Data Group 14
            var dg14 = service.getInputStream(PassportService.EF_DG14)
            // The stream is copied to bytes once, so the same bytes both build DG14File and are
            // later hashed.
            dg14Encoded = IOUtils.toByteArray(dg14)
            var dg14In = ByteArrayInputStream(dg14Encoded)
            dg14File = DG14File(dg14In)
            val dg14s = dg14File!!.securityInfos
            for (si: SecurityInfo in dg14s) {
                if (si is ChipAuthenticationPublicKeyInfo) {
                    val subjectPublicKey: PublicKey = si.subjectPublicKey
                        val keyId = si.keyId
                        val oid = si.objectIdentifier
                        // Each chip authentication key found gets its own doEACCA call, and the
                        // flag is set after the first call that returns. A throwing call ends the
                        // loop through the catch below but keeps any earlier success.
                        service.doEACCA(keyId, "0.4.0.127.0.7.2.2.3.2.4", oid, subjectPublicKey)
                        chipAuthSucceeded = true
                        Log.i("aaa", "Chip authenticate pass")
                }
            }

        } catch (e: Exception) {
            Log.w("ReadTask-1", e)
        }
    }

    /**
     * Uses chipAuthSucceeded and dg14Encoded, so doChipAuth must run first if DG14 is to be
     * checked. sodFile, dg1File and dg2File must be set beforehand, since a null one throws and
     * leaves passiveAuthSuccess false.
     */
    fun doPassiveAuth() {
        var asn1InputStream: ASN1InputStream? = null
        try {
            val digest = MessageDigest.getInstance(sodFile!!.digestAlgorithm)
            val dataHashes = sodFile!!.dataGroupHashes
            val dg14Hash: ByteArray = if (chipAuthSucceeded) digest.digest(dg14Encoded) else byteArrayOf()
            val dg1Hash = digest.digest(dg1File!!.encoded)
            val dg2Hash = digest.digest(dg2File!!.encoded)
            // dataGroupHashes is keyed by data group number; any mismatch skips the certificate
            // and signature checks, so passiveAuthSuccess stays false.
            if(Arrays.equals(dg1Hash, dataHashes[1]) &&Arrays.equals(dg2Hash, dataHashes[2])
                &&(!chipAuthSucceeded || Arrays.equals(dg14Hash, dataHashes[14]))
            ) {
            Log.e("ReadTask_doPassiveAuth", " We retrieve the CSCA from the german master list")

                val stream = assets.openFileInput("masterList")
                asn1InputStream = ASN1InputStream(stream)

                val ks = KeyStore.getInstance(KeyStore.getDefaultType())
                ks.load(null, null)
                val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
                var p: ASN1Primitive?
                while (asn1InputStream.readObject().also { p = it } != null) {
                    val asn1 = ASN1Sequence.getInstance(p)
                    require(!(asn1 == null || asn1.size() == 0)) { "null or empty sequence passed." }
                    require(
                        asn1.size() == 2
                    ) { "Incorrect sequence size: " + asn1.size() }
                    val certSet = ASN1Set.getInstance(asn1.getObjectAt(1))
                    for (i in 0 until certSet.size()) {
                        val certificate = Certificate.getInstance(
                            certSet.getObjectAt(i)
                        )
                        val pemCertificate = certificate.encoded
                        val javaCertificate =
                            cf.generateCertificate(ByteArrayInputStream(pemCertificate))
                        ks.setCertificateEntry(i.toString(), javaCertificate)
                    }
                }
                val docSigningCertificates = sodFile!!.docSigningCertificates

                for (c in docSigningCertificates) {
                    // An expired or not yet valid signer certificate throws here and ends the
                    // check.
                    c.checkValidity()
                }
                val cp = cf.generateCertPath(docSigningCertificates)
                val parameters = PKIXParameters(ks)
                // Revocation is not checked, so the chain only has to lead to one of the loaded
                // certificates as a trust anchor.
                parameters.isRevocationEnabled = false
                val cpv = CertPathValidator.getInstance(CertPathValidator.getDefaultType())
                cpv.validate(cp, parameters)

                // Check document signature
                var digestEncryptionAlgorithm = sodFile!!.digestEncryptionAlgorithm
                var isSSAPSS = false
                // The name SSAwithRSA/PSS is replaced by SHA256withRSA/PSS, and explicit PSS
                // settings follow: SHA-256, MGF1 with SHA-256, a 32-byte salt and trailer field 1.
                if (digestEncryptionAlgorithm == "SSAwithRSA/PSS") {
                    isSSAPSS = true
                    digestEncryptionAlgorithm = "SHA256withRSA/PSS"
                }
                val sig = Signature.getInstance(digestEncryptionAlgorithm)
                if (isSSAPSS) {
                    sig.setParameter(
                        PSSParameterSpec(
                            "SHA-256",
                            "MGF1",
                            MGF1ParameterSpec.SHA256,
                            32,
                            PSSParameterSpec.TRAILER_FIELD_BC
                        )
                    )
                }
                // The signature covers eContent, which holds the signed hash list, and is checked
                // with the signer's public key against encryptedDigest.
                sig.initVerify(sodFile!!.docSigningCertificate)
                sig.update(sodFile!!.eContent)
                val res = sig.verify(sodFile!!.encryptedDigest)
                passiveAuthSuccess = res
            }

        } catch (e: Exception) {
            Log.w("ReadTask-2", e)
        } finally {
            // Closing the reader closes the master list's file stream too.
            asn1InputStream?.close()
        }
    }
}
