/*
 * Builds one beacon of each of three types and passes the iBeacon through a Parcel and back. It
 * then prints all three beacons and whether the copy equals the original.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: run with mvn -q test -Dtest=BeaconExample
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconExample {

    @Test
    public void run() {
        // Read with the layout the tests decode, this plain frame gives voltage 0x0BB8 = 3000,
        // temperature 0x19 + 0x80/256 = 25.5, PUD 0x100 = 256 and reboot 0x2A = 42.
        TCEsTLM tlm = new TCEsTLM(new byte[] {0x20, 0x00, 0x0B, (byte) 0xB8, 0x19, (byte) 0x80,
                0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x2A});
        tlm.setMACAddress("AA:BB:CC:DD:EE:01");
        tlm.setName("telemetry");

        TCIBeacon iBeacon = new TCIBeacon();
        iBeacon.setMACAddress("AA:BB:CC:DD:EE:02");
        iBeacon.setName("entrance");
        iBeacon.setTxPower(-59);
        iBeacon.setRSSI(-67);
        iBeacon.setTimestamp(System.currentTimeMillis());
        iBeacon.setUUID("f7826da6-4fa2-4e98-8024-bc5b71e0893e");
        iBeacon.setMajor("100");
        iBeacon.setMinor("7");

        EsUrlData codes = new EsUrlData();
        TCEsUrl url = new TCEsUrl();
        url.setMACAddress("AA:BB:CC:DD:EE:03");
        url.setName("poster");
        url.setTxPower(-20);
        url.setRSSI(-80);
        url.setTimestamp(System.currentTimeMillis());
        url.setPrefixUrl(codes.getPrefix(1));
        url.setVariantUrl("example");
        url.setScheme(codes.getShceme(0));

        Parcel parcel = Parcel.obtain();
        iBeacon.writeToParcel(parcel, 0);
        // The Parcel must be rewound before reading, or the creator would start at the end of the
        // written data.
        parcel.setDataPosition(0);
        TCIBeacon received = TCIBeacon.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        System.out.println(tlm);
        System.out.println(iBeacon);
        System.out.println(url);
        // When equals is false, it also logs which field differed first.
        System.out.println("iBeacon after a Parcel equals the original: " + received.equals(iBeacon));
    }
}
