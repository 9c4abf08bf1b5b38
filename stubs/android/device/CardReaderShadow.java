// Stand-in for the NFC reader and the CCCD card held to it (a device): a Robolectric shadow of
// IsoDep whose transceive is answered by a plain ISO 7816 file card. The card's files come from
// the folder that the system property nfc.card names, one file per file id (011C EF.CardAccess,
// 011E EF.COM, 010D DG13, 0102 DG2, 010E DG14 ...). No secure messaging: its EF.CardAccess lists
// no PACEInfo. With no such folder the card does not answer.
package device;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

@Implements(IsoDep.class)
public class CardReaderShadow extends ShadowIsoDep {
    private static final byte[] EMRTD_APPLET = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};
    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    private static final byte[] NO_CURRENT_EF = {0x69, (byte) 0x86};
    private static final byte[] WRONG_OFFSET = {0x6B, 0x00};
    private static final byte[] INS_NOT_SUPPORTED = {0x6D, 0x00};

    private byte[] selected;

    @Implementation
    @Override
    protected byte[] transceive(byte[] apdu) throws IOException {
        File card = new File(System.getProperty("nfc.card", ""));
        if (!card.isDirectory()) {
            throw new TagLostException("Tag was lost.");
        }
        int ins = apdu[1] & 0xff;
        int p1 = apdu[2] & 0xff;
        int p2 = apdu[3] & 0xff;
        if (ins == 0xA4) {
            byte[] data = Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xff));
            if (p1 == 0x04) {
                return Arrays.equals(data, EMRTD_APPLET) ? OK : FILE_NOT_FOUND;
            }
            File file = new File(card, String.format("%02X%02X", data[data.length - 2], data[data.length - 1]));
            if (!file.isFile()) {
                return FILE_NOT_FOUND;
            }
            selected = Files.readAllBytes(file.toPath());
            return OK;
        }
        if (ins == 0xB0) {
            if (selected == null) {
                return NO_CURRENT_EF;
            }
            int offset = ((p1 & 0x7f) << 8) | p2;
            int le = apdu.length == 7 ? ((apdu[5] & 0xff) << 8) | (apdu[6] & 0xff) : apdu[4] & 0xff;
            if (le == 0) {
                le = apdu.length == 7 ? 65536 : 256;
            }
            if (offset > selected.length) {
                return WRONG_OFFSET;
            }
            byte[] data = Arrays.copyOfRange(selected, offset, Math.min(selected.length, offset + le));
            byte[] response = Arrays.copyOf(data, data.length + 2);
            System.arraycopy(OK, 0, response, data.length, 2);
            return response;
        }
        return INS_NOT_SUPPORTED;
    }
}
