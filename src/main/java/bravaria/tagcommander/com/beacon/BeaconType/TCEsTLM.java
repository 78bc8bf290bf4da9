/*
 * Holds telemetry from one beacon frame in one of two layouts chosen by the version byte: 0 fills
 * an UnencryptedTLM with voltage, temperature and two counters, and 1 fills an EncryptedTLM with a
 * 12-byte blob, salt and check value. The byte-array constructor parses a raw frame. writeToParcel
 * and the private Parcel constructor both branch on version, so their branches must stay in step.
 * Any other version leaves both holders null, and only the version is parcelled.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import android.os.Parcel;
import android.os.Parcelable;

import com.tagcommander.lib.core.TCLogger;

import java.util.Arrays;

public class TCEsTLM extends TCBaseBeacon {

    /**
     * Class for telemetry unencrypted
     */
    public class UnencryptedTLM {
        public int voltage;
        public float temperature;
        public long PUD;
        public long reboot;
    }

    /**
     * Class for telemetry encrypted
     */
    public class EncryptedTLM {
        /**
         * Sized to 12 so the Parcel constructor can read straight into it with readByteArray,
         * which needs the written length to match.
         */
        public byte[] TLMData = new byte [12];
        public int salt;
        public int integrityCheck;
    }

    private UnencryptedTLM unencryptedTLM;
    private EncryptedTLM encryptedTLM;
    private byte version;

    /**
     * Private constructor for create object from parcel
     * @param source Parcel
     */
    private TCEsTLM(Parcel source) {
        MACAddress = source.readString();
        name = source.readString();
        txPower = source.readInt();
        RSSI = source.readInt();
        timestamp = source.readLong();
        // Version is read before the payload because it decides which layout follows, mirroring
        // writeToParcel.
        version = source.readByte();
        if (version == 1) {
            encryptedTLM = new EncryptedTLM();
            source.readByteArray(encryptedTLM.TLMData);
            encryptedTLM.salt = source.readInt();
            encryptedTLM.integrityCheck = source.readInt();
        }else if (version == 0){
            unencryptedTLM = new UnencryptedTLM();
            unencryptedTLM.voltage = source.readInt();
            unencryptedTLM.temperature = source.readFloat();
            unencryptedTLM.PUD = source.readLong();
            unencryptedTLM.reboot = source.readLong();
        }
    }

    /**
     * Method for determine if the telemetry is encrypted
     * @return (boolean) true is the telemetry is encrypted
     */
    public boolean isEncrypted(){
        return (version == 0x01);
    }

    /**
     * Constructor for telemetry eddystone
     * @param data byte array of telemetry
     */
    public TCEsTLM(byte[] data){
        // data[1] is the version and data[0] is not read. Version 0 needs at least 14 bytes and
        // version 1 at least 18, or indexing throws.
        version = data[1];
        if (version == 0x00){
            unencryptedTLM = new UnencryptedTLM();
            // Big-endian unsigned 16-bit value; the masks undo sign extension, so 0x0B, 0xB8 gives
            // 3000.
            unencryptedTLM.voltage =(data[2] << 8) & 0xFF00  | (data[3] & 0xFF);
            // The integer part is read signed, so 0xFF gives -1; with data[5] = 0x80 that is -0.5.
            unencryptedTLM.temperature = data[4];
            // Adds the fraction from the second temperature byte, e.g. 0x19 then 0x80 gives 25.5.
            unencryptedTLM.temperature += fillTemperature(data[5]);
            // Big-endian unsigned 32-bit value in a long: the top byte is shifted as an int and
            // masked with a long constant, so 0x80 there yields 2147483648 rather than a negative
            // number. The next line reads bytes 10–13 the same way.
            unencryptedTLM.PUD = (data[6] << 24) & 0xFFFFFFFFL | (data[7] << 16) & 0xFF0000 | (data[8] << 8) & 0xFF00 | (data[9] & 0xFF);
            unencryptedTLM.reboot = (data[10] << 24) & 0xFFFFFFFFL | (data[11] << 16) & 0xFF0000 | (data[12] << 8) & 0xFF00 | (data[13] & 0xFF);
        } else if (version == 0x01) {
            encryptedTLM = new EncryptedTLM();
            // Copies bytes 2 through 13, replacing the default buffer with a fresh 12-byte array.
            encryptedTLM.TLMData = Arrays.copyOfRange(data, 2, 14);
            // Salt and check value are big-endian unsigned 16-bit fields at bytes 14–15 and 16–17.
            encryptedTLM.salt = (data[14] << 8) & 0xFF00 | (data[15] & 0xFF);
            encryptedTLM.integrityCheck = (data[16] << 8) & 0xFF00 | (data[17] & 0xFF);
        }
    }
    /**
     * Obtain the version of the telemetry data
     * @return (byte) version of the data
     */
    public byte getVersion(){
        return version;
    }
    /**
     * Obtain the Class where the encrypted data is store
     * @return EncryptedTLM
     */
    public EncryptedTLM getEncryptedTLM(){
        return encryptedTLM;
    }
    /**
     * Obtain the Class where the unencrypted data is store
     * @return UnencryptedTLM
     */
    public UnencryptedTLM getUnencryptedTLM(){
        return unencryptedTLM;
    }

    /**
     * Method for fill the temperature
     * @param data Fractional byte of the 2 bytes for the temperature
     * @return (float) Fractional part of the temperature
     */
    private float fillTemperature (byte data){
        // Reads the byte as a binary fraction: bit 0x80 is worth 1/2, 0x40 1/4, down to 1/256. A
        // negative byte, once sign-extended, still has bit 7 set, so 0xC0 gives 0.5 + 0.25 = 0.75.
        float temp = 0;
        int position = 0;
        for (int i = 0x80; i > 0; i >>= 1){
            position ++;
            if ((data & i) == i){
                temp += Math.pow(2, (-1.0 * position));
            }
        }
        return temp;
    }
    /**
     * Compares only the base fields; version and telemetry take no part, so sightings with
     * different readings compare equal. This instance's MAC address and name must be non-null.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TCEsTLM))
            return false;
        if (!(this.MACAddress.equals(((TCEsTLM)object).getMACAddress()))) {
            TCLogger.getInstance().logMessage("address not equal", 6);
            return false;
        }
        if (!(this.name.equals(((TCEsTLM)object).getName()))) {
            TCLogger.getInstance().logMessage("name not equal", 6);
            return false;
        }
        if (this.txPower != ((TCEsTLM)object).getTxPower()) {
            TCLogger.getInstance().logMessage("txPower not equal", 6);
            return false;
        }
        if (this.RSSI != ((TCEsTLM)object).getRSSI()) {
            TCLogger.getInstance().logMessage("RSSI not equal", 6);
            return false;
        }
        if (this.timestamp != ((TCEsTLM)object).getTimestamp()) {
            TCLogger.getInstance().logMessage("timestamp not equal", 6);
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String rx;
        rx = this.getClass().getName() + " is " ;
        rx += "version = " + version + " : ";
        rx += super.toString();
        // Version picks which holder is printed; for any other version only the header and base
        // text appear.
        if (version == 0x01){
            rx += " - TLM data array : [" + byteToHexaString(encryptedTLM.TLMData) +"] | salt : "+
                    encryptedTLM.salt + " | integrity check : " + encryptedTLM.integrityCheck;
        }else if(version == 0x00){
            rx += " - voltage : " + unencryptedTLM.voltage + " | temperature : " + unencryptedTLM.temperature +
                    " | PUD : " + unencryptedTLM.PUD + " | time last reboot : " + unencryptedTLM.reboot;
        }
        return rx;
    }

    /**
     * Same dash-joined lower-case hex as the EID type; an empty array gives "".
     */
    private String byteToHexaString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();

        for (byte b : bytes) {
            stringBuilder.append(String.format("%02x", b));
            stringBuilder.append('-');
        }

        if (stringBuilder.length() > 1) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    public static final Parcelable.Creator<TCEsTLM> CREATOR = new Parcelable.Creator<TCEsTLM>() {
        public TCEsTLM createFromParcel(Parcel source) {
            return new TCEsTLM(source);
        }
        public TCEsTLM[] newArray(int size) {
            return new TCEsTLM[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The field order in each branch must match the Parcel constructor.
        parcel.writeByte(version);
        if (version == 1) {
            parcel.writeByteArray(encryptedTLM.TLMData);
            parcel.writeInt(encryptedTLM.salt);
            parcel.writeInt(encryptedTLM.integrityCheck);
        }else if (version == 0) {
            parcel.writeInt(unencryptedTLM.voltage);
            parcel.writeFloat(unencryptedTLM.temperature);
            parcel.writeLong(unencryptedTLM.PUD);
            parcel.writeLong(unencryptedTLM.reboot);
        }
    }
}
