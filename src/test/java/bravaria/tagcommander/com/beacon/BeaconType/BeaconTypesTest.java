/*
 * Robolectric tests push each beacon type through a Parcel and back, then check equals, the reason
 * logged when it fails, and the toString text. They also cover the URL code tables and the
 * decoding of plain, encrypted and unknown-version telemetry frames. withBase gives every beacon
 * the same shared fields, so a mismatch can only come from a subclass field. lastLogged reads the
 * newest message under the tag the stub logger uses.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The runner supplies working Parcel and Log classes, and ShadowLog keeps logged messages for the
 * tests to read.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconTypesTest {

    private static <T extends TCBaseBeacon> T withBase(T beacon) {
        beacon.setMACAddress("AA:BB:CC:DD:EE:FF");
        beacon.setName("door");
        beacon.setTxPower(-59);
        beacon.setRSSI(-70);
        beacon.setTimestamp(1700000000000L);
        return beacon;
    }

    /**
     * Fails unless the creator built a new object and read exactly as many bytes as writeToParcel
     * wrote, which catches a reader that skips a field. The finally block recycles the Parcel even
     * when an assertion fails.
     */
    private static <T extends Parcelable> T throughParcel(T beacon, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            beacon.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            assertNotSame(beacon, copy);
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private static String lastLogged() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TCLogger");
        // With nothing logged under the tag, get(-1) throws, so a test also fails when equals
        // logged nothing.
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * A fresh instance on each call keeps edits to one beacon away from the beacon it is compared
     * with.
     */
    private static TCIBeacon iBeacon() {
        TCIBeacon beacon = withBase(new TCIBeacon());
        beacon.setUUID("f7826da6-4fa2-4e98-8024-bc5b71e0893e");
        beacon.setMajor("1");
        beacon.setMinor("2");
        return beacon;
    }

    @Test
    public void iBeaconSurvivesParcelAndDescribesItself() {
        TCIBeacon beacon = iBeacon();
        TCIBeacon copy = throughParcel(beacon, TCIBeacon.CREATOR);
        assertTrue(copy.equals(beacon));
        // The text is the full class name, then the base bracket, then " - " and the subclass
        // fields.
        assertEquals("bravaria.tagcommander.com.beacon.BeaconType.TCIBeacon [MACAddress = AA:BB:CC:DD:EE:FF"
                + " | name = door | txPower = -59 | RSSI = -70 | timestamp = 1700000000000]"
                + " - UUID = f7826da6-4fa2-4e98-8024-bc5b71e0893e | major = 1 | minor = 2", copy.toString());
    }

    @Test
    public void equalsIsFalseAndLogsTheFirstFieldThatDiffers() {
        TCIBeacon other = iBeacon();
        other.setTimestamp(1700000000001L);
        assertFalse(iBeacon().equals(other));
        assertEquals("timestamp not equal", lastLogged());

        other = iBeacon();
        // Major is compared as text, so "01" differs from "1".
        other.setMajor("01");
        assertFalse(iBeacon().equals(other));
        assertEquals("major not equal", lastLogged());

        other = iBeacon();
        // A null minor on the argument side gives false with a logged reason rather than an
        // exception.
        other.setMinor(null);
        assertFalse(iBeacon().equals(other));
        assertEquals("minor not equal", lastLogged());

        assertFalse(iBeacon().equals(withBase(new TCEsUrl())));
    }

    @Test
    public void eddystoneUidSurvivesParcelWithItsArrays() {
        TCEsUUID beacon = withBase(new TCEsUUID());
        // The UUID is stored and printed exactly as given.
        beacon.setUUID("edd1ebea-c04e-5defa-017");
        beacon.setNamespace(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        beacon.setInstance(new byte[] {11, 12, 13, 14, 15, 16});
        beacon.setRFU1(1);
        beacon.setRFU2(2);
        // Namespace and instance do not appear in toString, so they are checked array by array.
        TCEsUUID copy = throughParcel(beacon, TCEsUUID.CREATOR);
        assertTrue(copy.equals(beacon));
        assertArrayEquals(beacon.getNamespace(), copy.getNamespace());
        assertArrayEquals(beacon.getInstance(), copy.getInstance());
        assertTrue(copy.toString().endsWith("timestamp = 1700000000000] - UUID = edd1ebea-c04e-5defa-017 | RFU1 = 1 | RFU2 = 2"));

        copy.setRFU2(3);
        assertFalse(copy.equals(beacon));
        assertEquals("RFU2 not equal", lastLogged());
    }

    @Test
    public void eddystoneUrlIsBuiltFromCodesAndSurvivesParcel() {
        EsUrlData codes = new EsUrlData();
        TCEsUrl beacon = withBase(new TCEsUrl());
        beacon.setPrefixUrl(codes.getPrefix(1));
        beacon.setVariantUrl("example");
        beacon.setScheme(codes.getShceme(7));
        TCEsUrl copy = throughParcel(beacon, TCEsUrl.CREATOR);
        assertTrue(copy.equals(beacon));
        assertTrue(copy.toString().endsWith(" - prefixUrl = https://www. | variantUrl = example | scheme = .com"));
    }

    @Test
    public void urlCodesOutsideTheTablesGiveTheirDecimalText() {
        EsUrlData codes = new EsUrlData();
        // Prefix codes end at 3 and scheme codes at 13. Any code outside a table, negative ones
        // included, comes back as its decimal text.
        assertEquals("https://", codes.getPrefix(3));
        assertEquals("4", codes.getPrefix(4));
        assertEquals("-1", codes.getPrefix(-1));
        assertEquals(".gov", codes.getShceme(13));
        assertEquals("14", codes.getShceme(14));
        assertEquals("-1", codes.getShceme(-1));
    }

    @Test
    public void eddystoneEidKeepsEightBytesThroughParcel() {
        TCEsEid beacon = withBase(new TCEsEid());
        byte[] eid = {0x0a, (byte) 0xff, 0, 1, 2, 3, 4, 5};
        beacon.setEID(eid);
        // A 3-byte EID is not taken, and the earlier 8-byte array stays in place.
        beacon.setEID(new byte[] {1, 2, 3});
        assertArrayEquals(eid, beacon.getEID());
        TCEsEid copy = throughParcel(beacon, TCEsEid.CREATOR);
        assertTrue(copy.equals(beacon));
        // Each byte prints as two lowercase hex digits, joined by "-" inside brackets.
        assertTrue(copy.toString().endsWith("] - EID = [0a-ff-00-01-02-03-04-05]"));

        // getEID hands back the stored array itself, so this write changes the copy.
        copy.getEID()[7] = 6;
        assertFalse(copy.equals(beacon));
        assertEquals("EID not equal", lastLogged());
    }

    @Test
    public void plainTelemetryIsDecodedAndSurvivesParcel() {
        // Version byte 0x00 marks a plain frame. Bytes 2-3 give voltage 0x0BB8 = 3000 and bytes
        // 4-5 give temperature 0x19 + 0xC0/256 = 25.75. Bytes 6-9 give PUD 0xFFFFFFFF = 4294967295
        // and bytes 10-13 give reboot 0x80000000 = 2147483648, both kept unsigned in longs.
        TCEsTLM tlm = withBase(new TCEsTLM(new byte[] {0x20, 0x00, 0x0B, (byte) 0xB8, 0x19, (byte) 0xC0,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x80, 0x00, 0x00, 0x00}));
        assertFalse(tlm.isEncrypted());
        assertNull(tlm.getEncryptedTLM());
        TCEsTLM copy = throughParcel(tlm, TCEsTLM.CREATOR);
        TCEsTLM.UnencryptedTLM values = copy.getUnencryptedTLM();
        assertEquals(3000, values.voltage);
        assertEquals(25.75f, values.temperature, 0f);
        assertEquals(4294967295L, values.PUD);
        assertEquals(2147483648L, values.reboot);
        assertTrue(copy.equals(tlm));
        assertTrue(copy.toString().endsWith(
                " - voltage : 3000 | temperature : 25.75 | PUD : 4294967295 | time last reboot : 2147483648"));

        // The high temperature byte is signed: 0xFE is -2, and adding 0x80/256 = 0.5 gives -1.5.
        TCEsTLM belowZero = new TCEsTLM(new byte[] {0x20, 0x00, 0x0B, (byte) 0xB8, (byte) 0xFE, (byte) 0x80,
                0, 0, 0, 0, 0, 0, 0, 0});
        assertEquals(-1.5f, belowZero.getUnencryptedTLM().temperature, 0f);
    }

    @Test
    public void encryptedTelemetryIsDecodedAndSurvivesParcel() {
        // Version byte 0x01 marks an encrypted frame: 12 data bytes follow, then salt 0x0102 = 258
        // and integrity check 0xABCD = 43981.
        byte[] frame = {0x20, 0x01, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0x01, 0x02, (byte) 0xAB, (byte) 0xCD};
        TCEsTLM tlm = withBase(new TCEsTLM(frame));
        assertTrue(tlm.isEncrypted());
        assertNull(tlm.getUnencryptedTLM());
        TCEsTLM copy = throughParcel(tlm, TCEsTLM.CREATOR);
        TCEsTLM.EncryptedTLM values = copy.getEncryptedTLM();
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, values.TLMData);
        assertEquals(0x0102, values.salt);
        assertEquals(0xABCD, values.integrityCheck);
        assertTrue(copy.toString().endsWith(
                " - TLM data array : [01-02-03-04-05-06-07-08-09-0a-0b-0c] | salt : 258 | integrity check : 43981"));
    }

    @Test
    public void telemetryOfAnotherVersionHoldsNoValues() {
        // A version-2 frame of only two bytes decodes no values, and toString puts "version = 2 :
        // " before the base text with no " - " part.
        TCEsTLM tlm = withBase(new TCEsTLM(new byte[] {0x20, 0x02}));
        assertFalse(tlm.isEncrypted());
        TCEsTLM copy = throughParcel(tlm, TCEsTLM.CREATOR);
        assertEquals(2, copy.getVersion());
        assertNull(copy.getUnencryptedTLM());
        assertNull(copy.getEncryptedTLM());
        assertTrue(copy.toString().endsWith("version = 2 : [MACAddress = AA:BB:CC:DD:EE:FF | name = door"
                + " | txPower = -59 | RSSI = -70 | timestamp = 1700000000000]"));
    }
}
