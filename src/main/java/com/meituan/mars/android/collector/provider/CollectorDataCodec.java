/*
 * Converts collected phone readings between JSON and a compact binary upload format. packData
 * walks the input array, builds each record in the shared buffer through writePos, adds the
 * Bluetooth entries taken from a CollectorInfo, then appends an 8-byte CRC32 and joins the records
 * with no header or count. unpackData is static and walks the same bytes record by record,
 * deciding which sections exist from each record's leading version byte. Multi-byte numbers are
 * stored low byte first in both directions, and every string is a one-byte signed length followed
 * by its UTF-8 bytes, so both methods must keep the same field order.
 */
package com.meituan.mars.android.collector.provider;

import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances hold per-call state in buffer and writePos, which packData and every private write
 * helper read and advance. Two threads packing on one instance would write into the same fields.
 * The static conversion helpers and unpackData touch no instance state and can be called without
 * an instance.
 */
public class CollectorDataCodec {
    public CollectorDataCodec() {
    }

    /**
     * Cell types that packData encodes in full: 1 selects the GSM entry layout and 2 the CDMA
     * layout. Any other cgitype shrinks the whole cell section to a single zero count byte, so the
     * reader never sees a type it cannot parse.
     */
    private static final int[] cgiTypes;
    private static String logTag = "CollectorDataTran ";

    /**
     * Scratch array for the record being built. packData swaps in a new 4096-byte array at the
     * start of each record and drops it once the bytes are copied out. Nothing grows it, so a
     * write that would pass index 4095 throws ArrayIndexOutOfBoundsException.
     */
    private byte[] buffer;
    /**
     * Next free index in buffer. Each write stores at this index and then advances it by the width
     * written, so when a record is finished it equals that record's length in bytes, before the
     * checksum is added.
     */
    private int writePos;

    static {
        cgiTypes = new int[]{1, 2};
    }

    /**
     * Returns null for a null or empty array; otherwise returns the concatenation of up to 400
     * sealed records. Each element up to the cap must be a JSONObject holding "cgi" and "wifi"
     * arrays, and argument must be non-null, because its Bluetooth list is appended to every
     * record built in this call. Single-byte numeric fields go through Byte.parseByte, so a value
     * outside -128..127 throws NumberFormatException out of the method, unless the field sits in
     * one of the string try blocks, whose catch swallows it.
     */
    public byte[] packData(JSONArray param, CollectorInfo argument) {
        byte[] baOutDataObject = null;
        byte[] baUploadReal = null;
        if (param == null || param.length() == 0) {
            return null;
        }

        // cur is the fill level of baUploadReal and also the offset where the next sealed record
        // is copied.
        int cur = 0;
        int length = param.length();
        // Input beyond 400 objects is ignored, which matches the 400-record ceiling that
        // unpackData applies when reading.
        if (length > 400) {
            length = 400;
        }
        // Staging area with one 4096-byte slot per record. Sealed records are copied in back to
        // back at cur, and only the first cur bytes are returned at the end, e.g. three records of
        // 180 bytes each give a 540-byte result with the rest of the staging array discarded.
        baUploadReal = new byte[4 * 1024 * length];

        byte[] lb;
        byte[] ib;
        short sb;
        // Per record the steps run in a fixed order: reset the buffer, write the fields in the
        // order unpackData reads them, append the Bluetooth entries, copy the used bytes out,
        // checksum them, seal, and stage. No field carries a tag, so adding or moving a field here
        // needs the same change at the same point in unpackData.
        for (int i = 0; i < length; i++) {
            // optJSONObject returns null for an element that is not an object, and every opt call
            // below is made on this reference, so each element up to the cap must be a JSONObject.
            JSONObject paramObject = param.optJSONObject(i);
            // A fresh array per record means no bytes from the previous record can show through,
            // and writePos restarts at 0 so offsets are relative to this record.
            buffer = new byte[4 * 1024];
            writePos = 0;

            // The version byte comes first because unpackData reads it before anything else to
            // decide which later sections exist. This method writes every section whatever the
            // value, so the decoder finds the same layout only when the version is above 3.
            int ver = paramObject.optInt("ver");
            buffer[writePos] = Byte.parseByte(String.valueOf(ver));
            writePos++;

            // Both timestamps are written as 8 bytes, low byte first, with no unit or sign
            // conversion; unpackData reads them back with bytesToLong.
            long gpsTime = paramObject.optLong("gpstime");
            lb = longToBytes(gpsTime);
            System.arraycopy(lb, 0, buffer, writePos, lb.length);
            writePos += lb.length;

            long sysTime = paramObject.optLong("systime");
            lb = longToBytes(sysTime);
            System.arraycopy(lb, 0, buffer, writePos, lb.length);
            writePos += lb.length;

            //写入imeiMeidLen imeiMeid
            String imeiMeid = paramObject.optString("imeimeid");
            // Thirty UTF-16 characters encode to at most 90 UTF-8 bytes, so for the fields capped
            // at 30 the length byte always fits in a signed byte and the catch below only runs for
            // encoding failures.
            if (imeiMeid.length() > 30) {
                imeiMeid = imeiMeid.substring(0, 30);
            }

            try {
                byte[] baWrite = imeiMeid.getBytes("UTF-8");
                // The byte holds the UTF-8 length, not the character count: "ab" stores 2, while a
                // single three-byte character stores 3.
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;
            } catch (Exception e) {
                // The catch writes a single zero byte in place of the length, which keeps every
                // later field at its expected offset because the reader treats a zero length as an
                // empty string.
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            //写入imsiLen imsi
            String imsi = paramObject.optString("imsi");
            if (imsi.length() > 30) {
                imsi = imsi.substring(0, 30);
            }

            try {
                byte[] baWrite = imsi.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;
            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            // A present address is written as the flag byte 1 followed by six MAC bytes; an empty
            // or missing one is the single byte 0. unpackData reads the flag first and consumes
            // the six bytes only when it equals 1.
            String smacBssid = paramObject.optString("smacbssid");
            if (TextUtils.isEmpty(smacBssid)) {
                buffer[writePos] = 0;
                writePos++;
            } else {
                //写入hasSmacMac标识
                buffer[writePos] = 1;
                writePos++;
                // The flag is 1 here even when macToBytes falls back to zeros, so a malformed
                // address arrives as hassmac true with bssid 00:00:00:00:00:00. Text with an empty
                // or non-hex pair throws from Integer.parseInt instead.
                byte[] bas = macToBytes(smacBssid);
                System.arraycopy(bas, 0, buffer, writePos, bas.length);
                writePos += bas.length;
            }

            String uuid = paramObject.optString("uuid");
            // A cap of 100 characters does not bound the byte count: 50 three-byte characters give
            // 150 UTF-8 bytes, Byte.parseByte rejects 150, and the catch stores a zero length, so
            // the value arrives empty. Plain ASCII up to 100 characters always fits.
            if (uuid.length() > 100) {
                uuid = uuid.substring(0, 100);
            }

            try {
                byte[] baWrite = uuid.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;

            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            // The short cast keeps only the low 16 bits, e.g. 70000 becomes 4464. unpackData reads
            // these two bytes back as an unsigned value, so any level from 0 to 65535 returns as
            // written.
            int apilevel = paramObject.optInt("apilevel");
            sb = (short) apilevel;
            lb = shortToBytes(sb);
            System.arraycopy(lb, 0, buffer, writePos, lb.length);
            writePos += lb.length;

            String model = paramObject.optString("model");
            if (model.length() > 30) {
                model = model.substring(0, 30);
            }

            try {
                byte[] baWrite = model.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;

            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            // The app name follows the same 100-character cut and the same 127-byte ceiling on its
            // UTF-8 form as uuid.
            String appname = paramObject.optString("appname");
            if (appname.length() > 100) {
                appname = appname.substring(0, 100);
            }
            try {
                byte[] baWrite = appname.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;
            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            // The app uid is cut to 100 characters like uuid, and the same overflow-to-empty rule
            // applies when its UTF-8 form passes 127 bytes.
            String appUid = paramObject.optString("appuid");
            if (appUid.length() > 100) {
                appUid = appUid.substring(0, 100);
            }
            try {
                byte[] baWrite = appUid.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;
            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            // optJSONArray returns null when "cgi" is missing or is not an array, and length() is
            // called on the result at once, so the key must hold an array. JSON text shorter than
            // 10 characters, such as [] or [{}], counts as no cells.
            JSONArray cgiArray = paramObject.optJSONArray("cgi");
            int cgiNum = cgiArray.length();
            if (cgiArray.toString().length() < 10) {
                cgiNum = 0;
            }
            // With no usable cells only the zero count byte is written, and unpackData then reads
            // no cell header and no entries.
            if (cgiNum > 0) {
                int cgiroaming = paramObject.optInt("cgiroaming");
                int cgiage = paramObject.optInt("cgiage");
                int cgitype = paramObject.optInt("cgitype");
                int cginettype = paramObject.optInt("cginettype");
                // sp records whether cgitype is one of the cgiTypes. The loop compares against
                // each listed type and stops at the first match.
                boolean sp = false;
                for (int cgiType : cgiTypes) {
                    if (cgiType == cgitype) {
                        sp = true;
                        break;
                    }
                }
                if (sp) {
                    // The cell header is five bytes in this order: count, roaming, age, type and
                    // net type. unpackData reads the roaming byte only for versions above 3, then
                    // age, type and net type whenever the count is positive.
                    buffer[writePos] = Byte.parseByte(String.valueOf(cgiNum));
                    writePos++;
                    buffer[writePos] = Byte.parseByte(String.valueOf(cgiroaming));
                    writePos++;
                    // Ages outside 0..127 are pinned to 127 so the byte always parses, e.g. 300
                    // and -1 both become 127. Roaming, type and net type get no such guard.
                    if (cgiage < 0 || cgiage > 127) {
                        cgiage = 127;
                    }
                    buffer[writePos] = Byte.parseByte(String.valueOf(cgiage));
                    writePos++;
                    buffer[writePos] = Byte.parseByte(String.valueOf(cgitype));
                    writePos++;
                    buffer[writePos] = Byte.parseByte(String.valueOf(cginettype));
                    writePos++;
                } else {
                    // Setting cgitype to 9 makes the switch below match no case, so after the
                    // single zero count byte no entries follow. The reader sees a count of 0 and
                    // skips the header and entry loop for this record.
                    cgitype = 9;
                    buffer[writePos] = 0;
                    writePos++;
                    LogUtils.d("cgitype error");
                }

                switch (cgitype) {
                    //GSM
                    case 1:
                        // Each GSM entry is 11 bytes: mcc, mnc and lac as 2-byte shorts, cid as a
                        // 4-byte int, and the signal as one byte, in the order that case 1 of
                        // unpackData reads them.
                        for (int j = 0; j < cgiNum; j++) {
                            // A non-object entry makes optJSONObject return null and the next opt
                            // call fail, so every entry up to cgiNum must be a JSONObject.
                            JSONObject cgiObject = cgiArray.optJSONObject(j);
                            int mcc = cgiObject.optInt("mcc");
                            sb = (short) mcc;
                            lb = shortToBytes(sb);
                            System.arraycopy(lb, 0, buffer, writePos, lb.length);
                            writePos += lb.length;

                            int mnc = cgiObject.optInt("mnc");
                            sb = (short) mnc;
                            lb = shortToBytes(sb);
                            System.arraycopy(lb, 0, buffer, writePos, lb.length);
                            writePos += lb.length;

                            int lac = cgiObject.optInt("lac");
                            sb = (short) lac;
                            lb = shortToBytes(sb);
                            System.arraycopy(lb, 0, buffer, writePos, lb.length);
                            writePos += lb.length;

                            int cgiCid = cgiObject.optInt("cid");
                            ib = intToBytes(cgiCid);
                            System.arraycopy(ib, 0, buffer, writePos, ib.length);
                            writePos += ib.length;

                            int cgiSig = cgiObject.optInt("cgisig");
                            // The signal goes through Byte.parseByte with no range check, so a
                            // cgisig outside -128..127 throws and ends packData.
                            buffer[writePos] = Byte.parseByte(String.valueOf(cgiSig));
                            writePos++;
                        }
                        break;
                    //CDMA
                    case 2:
                        // Each CDMA entry is 19 bytes: mcc, mnc, sid, nid and bid as shorts (10
                        // bytes), longitude and latitude as ints (8 bytes), then one signal byte,
                        // matching case 2 of unpackData.
                        for (int j = 0; j < cgiNum; j++) {
                            JSONObject cgiObject = cgiArray.optJSONObject(j);
                            int mcc = cgiObject.optInt("mcc");
                            sb = (short) mcc;
                            lb = shortToBytes(sb);
                            System.arraycopy(lb, 0, buffer, writePos, lb.length);
                            writePos += lb.length;

                            int mnc = cgiObject.optInt("mnc");
                            sb = (short) mnc;
                            lb = shortToBytes(sb);
                            System.arraycopy(lb, 0, buffer, writePos, lb.length);
                            writePos += lb.length;

                            int sid = cgiObject.optInt("sid");
                            sb = (short) sid;
                            lb = shortToBytes(sb);
                            System.arraycopy(lb, 0, buffer, writePos, lb.length);
                            writePos += lb.length;

                            int nid = cgiObject.optInt("nid");
                            sb = (short) nid;
                            lb = shortToBytes(sb);
                            System.arraycopy(lb, 0, buffer, writePos, lb.length);
                            writePos += lb.length;

                            int bid = cgiObject.optInt("bid");
                            sb = (short) bid;
                            lb = shortToBytes(sb);
                            System.arraycopy(lb, 0, buffer, writePos, lb.length);
                            writePos += lb.length;

                            int cdmalon = cgiObject.optInt("cdmalon");
                            // Coordinates are copied as raw ints with their sign bits, so negative
                            // values survive the round trip through bytesToInt.
                            ib = intToBytes(cdmalon);
                            System.arraycopy(ib, 0, buffer, writePos, ib.length);
                            writePos += ib.length;

                            int cdmalat = cgiObject.optInt("cdmalat");
                            ib = intToBytes(cdmalat);
                            System.arraycopy(ib, 0, buffer, writePos, ib.length);
                            writePos += ib.length;

                            int cgisig = cgiObject.optInt("cgisig");
                            buffer[writePos] = Byte.parseByte(String.valueOf(cgisig));
                            writePos++;
                        }
                        break;
                }
            } else {
                //写入cgiNum写入noCgi标识
                buffer[writePos] = 0;
                writePos++;
            }

            // The second address repeats the flag-plus-six-bytes form, and only when it is present
            // an SSID string follows; unpackData reads that SSID inside the same branch.
            String mmacBssid = paramObject.optString("mmacbssid");
            if (TextUtils.isEmpty(mmacBssid)) {
                buffer[writePos] = 0;
                writePos++;
            } else {
                //写入hasMmacMac标识
                buffer[writePos] = 1;
                writePos++;
                byte[] bas = macToBytes(mmacBssid);
                System.arraycopy(bas, 0, buffer, writePos, bas.length);
                writePos += bas.length;
                String mmacssid = paramObject.optString("mmacssid");
                if (mmacssid.length() > 30) {
                    mmacssid = mmacssid.substring(0, 30);
                }

                try {
                    // An empty SSID takes the same single zero byte that the catch writes, and the
                    // reader's length test then reads no text.
                    if (TextUtils.isEmpty(mmacssid)) {
                        buffer[writePos] = 0;
                        writePos++;
                    } else {
                        byte[] baWrite = mmacssid.getBytes("UTF-8");
                        buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                        writePos++;
                        System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                        writePos += baWrite.length;
                    }
                } catch (Exception e) {
                    buffer[writePos] = 0;
                    writePos++;
                    LogUtils.log(getClass(), e);
                }
            }

            // Same 10-character rule as the cell list, so [] or [{}] give a count of 0. The count
            // goes through Byte.parseByte, so a list longer than 127 throws out of packData.
            JSONArray wifiArray = paramObject.optJSONArray("wifi");
            int wifiNum = wifiArray.length();
            if (wifiArray.toString().length() < 10) {
                wifiNum = 0;
            }
            buffer[writePos] = Byte.parseByte(String.valueOf(wifiNum));
            writePos++;

            // The declared "wifinum" only feeds a log line; the array length alone decides how
            // many entries are written and what count byte the reader sees.
            int wifiNumInput = paramObject.optInt("wifinum");
            if (wifiNum != wifiNumInput) {
                LogUtils.d("wifinum error");
            }
            if (wifiNum > 0) {
                // The age is written once for the whole list, not per entry, and defaults to 127
                // when the key is missing. It is not clamped, so a stored value above 127 throws
                // from Byte.parseByte.
                int wifiAge = paramObject.optInt("wifiage", 127);
                buffer[writePos] = Byte.parseByte(String.valueOf(wifiAge));
                writePos++;

                // Each network entry is bssid (6 bytes), ssid (length byte plus up to 90 bytes),
                // signal byte, 4-byte frequency, encryption flag, sub-age byte and encryption-type
                // string, which is the order unpackData reads for versions above 3.
                for (int j = 0; j < wifiNum; j++) {
                    JSONObject wifiObject = wifiArray.optJSONObject(j);
                    // Network bssids carry no presence flag: six bytes are always written, zeros
                    // when the text is missing or has a part count other than six.
                    String bssid = wifiObject.optString("bssid");
                    byte[] bas = macToBytes(bssid);
                    System.arraycopy(bas, 0, buffer, writePos, bas.length);
                    writePos += bas.length;

                    String ssid = wifiObject.optString("ssid");
                    if (ssid.length() > 30) {
                        ssid = ssid.substring(0, 30);
                    }

                    try {
                        byte[] baWrite = ssid.getBytes("UTF-8");
                        buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                        writePos++;
                        System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                        writePos += baWrite.length;
                    } catch (Exception e) {
                        buffer[writePos] = 0;
                        writePos++;
                        LogUtils.log(getClass(), e);
                    }

                    int wifisig = wifiObject.optInt("wifisig");
                    // Signals that do not fit a signed byte are replaced by 0 rather than clamped,
                    // e.g. -200 and 300 both become 0, while -60 is written as -60.
                    if (wifisig > 127) {
                        wifisig = 0;
                    } else if (wifisig < -128) {
                        wifisig = 0;
                    }
                    buffer[writePos] = Byte.parseByte(String.valueOf(wifisig));
                    writePos++;

                    int wififrequency = wifiObject.optInt("wififrequency");
                    if (wififrequency > Integer.MAX_VALUE) {
                        wififrequency = Integer.MAX_VALUE;
                    }

                    if (wififrequency < Integer.MIN_VALUE) {
                        wififrequency = Integer.MIN_VALUE;
                    }
                    ib = intToBytes(wififrequency);
                    System.arraycopy(ib, 0, buffer, writePos, ib.length);
                    writePos += ib.length;

                    // Encryption is reduced to 1 for true and 0 for false or a missing key.
                    boolean wifiencrypt = wifiObject.optBoolean("wifiencrypt");
                    int enc = 0;
                    if (wifiencrypt) {
                        enc = 1;
                    }
                    buffer[writePos] = Byte.parseByte(String.valueOf(enc));
                    writePos++;

                    // A plain byte cast wraps instead of throwing, e.g. 200 is stored as -56 and
                    // unpackData reports -56.
                    int wifisubage = wifiObject.optInt("wifisubage");
                    buffer[writePos] = (byte) wifisubage;
                    writePos++;

                    // The type text is cut at 100 characters, so the UTF-8 overflow rule described
                    // for uuid applies here too.
                    String wifiencrypttype = wifiObject.optString("wifiencrypttype");
                    if (wifiencrypttype.length() > 100) {
                        wifiencrypttype = wifiencrypttype.substring(0, 100);
                    }
                    try {
                        byte[] baWrite = wifiencrypttype.getBytes("UTF-8");
                        buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                        writePos++;
                        System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                        writePos += baWrite.length;
                    } catch (Exception e) {
                        buffer[writePos] = 0;
                        writePos++;
                        LogUtils.log(getClass(), e);
                    }
                }
            }

            // The GPS block is present only when hasgps is true; otherwise the single byte 0
            // stands in. When present it takes 33 bytes: flag, mock, age, longitude and latitude
            // ints, altitude, accuracy, speed, bearing, three dop ints, status, satellite count
            // and used-in-fix count.
            boolean hasRealGps = paramObject.optBoolean("hasgps", false);
            if (hasRealGps) {
                buffer[writePos] = 1;
                writePos++;

                // A missing "ismock" counts as mocked, since the default passed here is true.
                boolean isMock = paramObject.optBoolean("ismock", true);
                int ismock = 0;
                if (isMock) {
                    ismock = 1;
                }
                buffer[writePos] = Byte.parseByte(String.valueOf(ismock));
                writePos++;

                // The age defaults to 127 when missing but is not clamped, so a stored value above
                // 127 throws from Byte.parseByte.
                int gpsage = paramObject.optInt("gpsage", 127);
                buffer[writePos] = Byte.parseByte(String.valueOf(gpsage));
                writePos++;

                // Longitude and latitude are written as raw ints with no scaling applied here;
                // unpackData reads them back signed.
                int lon = paramObject.optInt("gpslon");
                ib = intToBytes(lon);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                int lat = paramObject.optInt("gpslat");
                ib = intToBytes(lat);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                // The short cast keeps the low 16 bits. unpackData reads altitude back unsigned,
                // so 120 returns as 120 but -5, stored as 0xFB 0xFF, returns as 65531.
                int altitude = paramObject.optInt("altitude");
                sb = (short) altitude;
                lb = shortToBytes(sb);
                System.arraycopy(lb, 0, buffer, writePos, lb.length);
                writePos += lb.length;

                int accu = paramObject.optInt("accu");
                sb = (short) accu;
                // After the short cast, negative results are replaced with 127; this covers both
                // negative inputs and large ones that wrap, e.g. 40000 becomes -25536 and is then
                // stored as 127.
                if (sb < 0) {
                    sb = 127;
                }
                lb = shortToBytes(sb);
                System.arraycopy(lb, 0, buffer, writePos, lb.length);
                writePos += lb.length;

                int speed = paramObject.optInt("speed");
                // Speed outside 0..127 becomes 127, e.g. 150 is stored as 127, so the single byte
                // always parses.
                if (speed < 0 || speed > 127) {
                    speed = 127;
                }
                buffer[writePos] = Byte.parseByte(String.valueOf(speed));
                writePos++;

                int bearing = paramObject.optInt("bearing");
                sb = (short) bearing;
                lb = shortToBytes(sb);
                System.arraycopy(lb, 0, buffer, writePos, lb.length);
                writePos += lb.length;

                // The three dilution values are copied as 4-byte ints unchanged.
                int hdop = paramObject.optInt("hdop");
                ib = intToBytes(hdop);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                int pdop = paramObject.optInt("pdop");
                ib = intToBytes(pdop);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                int vdop = paramObject.optInt("vdop");
                ib = intToBytes(vdop);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                int gpsstatus = paramObject.optInt("gpsstatus");
                // Status, satellite count and used-in-fix count use the same rule as the network
                // signal: anything outside the signed-byte range becomes 0.
                if (gpsstatus > 127) {
                    gpsstatus = 0;
                } else if (gpsstatus < -128) {
                    gpsstatus = 0;
                }
                buffer[writePos] = Byte.parseByte(String.valueOf(gpsstatus));
                writePos++;

                int satenum = paramObject.optInt("satenum");
                if (satenum > 127) {
                    satenum = 0;
                } else if (satenum < -128) {
                    satenum = 0;
                }
                buffer[writePos] = Byte.parseByte(String.valueOf(satenum));
                writePos++;

                int usedInFixNum = paramObject.optInt("usedinfixnum");
                if (usedInFixNum > 127) {
                    usedInFixNum = 0;
                } else if (usedInFixNum < -128) {
                    usedInFixNum = 0;
                }
                buffer[writePos] = Byte.parseByte(String.valueOf(usedInFixNum));
                writePos++;
            } else {
                buffer[writePos] = 0;
                writePos++;
            }

            // From here to the sensor block the fields match unpackData's section for versions
            // above 2: VPN flag, network type, brand, rooted flag, screen parameters, language,
            // device name and boot time.
            boolean vpnused = paramObject.optBoolean("isvpn", false);
            int isvpn = 0;
            if (vpnused) {
                isvpn = 1;
            }
            buffer[writePos] = Byte.parseByte(String.valueOf(isvpn));
            writePos++;

            // The network type passes through Byte.parseByte with no clamping, so it must lie in
            // -128..127.
            int nettype = paramObject.optInt("nettype");
            buffer[writePos] = Byte.parseByte(String.valueOf(nettype));
            writePos++;

            // The brand is cut to 30 characters, which keeps its UTF-8 form within one length
            // byte.
            String brand = paramObject.optString("brand");
            if (brand.length() > 30) {
                brand = brand.substring(0, 30);
            }

            try {
                byte[] baWrite = brand.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;
            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            boolean isRooted = paramObject.optBoolean("isrooted", false);
            int yes = 0;
            if (isRooted) {
                yes = 1;
            }
            buffer[writePos] = Byte.parseByte(String.valueOf(yes));
            writePos++;

            // Screen parameters, language and device name are each cut to 30 characters and
            // written with a length byte.
            String screenParam = paramObject.optString("screenparam");
            if (screenParam.length() > 30) {
                screenParam = screenParam.substring(0, 30);
            }

            try {
                byte[] baWrite = screenParam.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;
            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            String os_language = paramObject.optString("os_language");
            if (os_language.length() > 30) {
                os_language = os_language.substring(0, 30);
            }

            try {
                byte[] baWrite = os_language.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;
            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            String deviceName = paramObject.optString("devicename");
            if (deviceName.length() > 30) {
                deviceName = deviceName.substring(0, 30);
            }
            try {
                byte[] baWrite = deviceName.getBytes("UTF-8");
                buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
                writePos++;
                System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
                writePos += baWrite.length;
            } catch (Exception e) {
                buffer[writePos] = 0;
                writePos++;
                LogUtils.log(getClass(), e);
            }

            // Written as 8 bytes, low byte first, and read back by unpackData with bytesToLong.
            long deviceStartedTime = paramObject.optLong("devicestartedtime");

            lb = longToBytes(deviceStartedTime);
            System.arraycopy(lb, 0, buffer, writePos, lb.length);
            writePos += lb.length;

            // The flag byte is written whatever its value, but the 37-byte sensor block follows
            // only when it equals 1; the reader also treats only 1 as true, so a value of 2 writes
            // and reads no block.
            int hasSensorData = paramObject.optInt("hassensordata");
            buffer[writePos] = Byte.parseByte(String.valueOf(hasSensorData));
            writePos++;

            if (hasSensorData == 1) {
                // Sensor block order: two ints, an 8-byte time, a short altitude, an accuracy
                // byte, three magnetic ints, screen and position bytes, then a step-count int.
                // unpackData reads the same order.
                int gpsX = paramObject.optInt("sensor_gpsx");
                ib = intToBytes(gpsX);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                int gpsY = paramObject.optInt("sensor_gpsy");
                ib = intToBytes(gpsY);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                long gpsTime_sensor = paramObject.optLong("sensor_gpstime");
                lb = longToBytes(gpsTime_sensor);
                System.arraycopy(lb, 0, buffer, writePos, lb.length);
                writePos += lb.length;

                int gpsaltitude_sensor = paramObject.optInt("sensor_gpsaltitude");
                sb = (short) gpsaltitude_sensor;
                lb = shortToBytes(sb);
                System.arraycopy(lb, 0, buffer, writePos, lb.length);
                writePos += lb.length;

                // Magnetic accuracy, screen state and position each go through Byte.parseByte, so
                // they must lie in -128..127.
                int magneticAccu = paramObject.optInt("sensor_magnetic_accu");
                buffer[writePos] = Byte.parseByte(String.valueOf(magneticAccu));
                writePos++;

                int magneticX = paramObject.optInt("sensor_magnetic_x");
                ib = intToBytes(magneticX);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                int magneticY = paramObject.optInt("sensor_magnetic_y");
                ib = intToBytes(magneticY);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                int magneticZ = paramObject.optInt("sensor_magnetic_z");
                ib = intToBytes(magneticZ);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;

                int screenon = paramObject.optInt("sensor_screen_on");
                buffer[writePos] = Byte.parseByte(String.valueOf(screenon));
                writePos++;

                int pos = paramObject.optInt("sensor_pos");
                buffer[writePos] = Byte.parseByte(String.valueOf(pos));
                writePos++;

                int stepCount = paramObject.optInt("sensor_step_count");
                ib = intToBytes(stepCount);
                System.arraycopy(ib, 0, buffer, writePos, ib.length);
                writePos += ib.length;
            }
            LogUtils.d("before appendBluetooths" + writePos);
            // Bluetooth entries come from the CollectorInfo argument, not from the JSON object, so
            // every record built in one call carries the same list.
            writeBluetooths(argument);
            LogUtils.d("after appendBluetooths" + writePos);

            // Only the written prefix is copied and checksummed, so unused space in the 4096-byte
            // buffer never reaches the output or the CRC.
            byte[] baRealWithOutCrc = new byte[writePos];
            System.arraycopy(buffer, 0, baRealWithOutCrc, 0, writePos);
            // Dropping the reference lets the array be collected; the next iteration allocates its
            // own buffer before writing.
            buffer = null;

            CRC32 crc32 = new CRC32();
            crc32.update(baRealWithOutCrc);

            // CRC32.getValue lies in 0..4294967295, so the upper four of the eight bytes are
            // always zero.
            byte[] baCrc32 = CollectorDataCodec.longToBytes(crc32.getValue());

            byte[] baLocationAll = new byte[baRealWithOutCrc.length + baCrc32.length];
            // The checksum follows the body directly, so the reader finds it right after the last
            // Bluetooth entry.
            System.arraycopy(baRealWithOutCrc, 0, baLocationAll, 0, baRealWithOutCrc.length);
            System.arraycopy(baCrc32, 0, baLocationAll, baRealWithOutCrc.length, baCrc32.length);

            LogUtils.d("after baRealWithOutCrc" + baRealWithOutCrc.length);
            LogUtils.d("after baCrc32" + baCrc32.length);
            // Adding the checksum width makes writePos equal the sealed record length, which is
            // what cur advances by below.
            writePos += baCrc32.length;

            // Records are packed without padding, so the next one starts where this one ends.
            System.arraycopy(baLocationAll, 0, baUploadReal, cur, baLocationAll.length);
            cur += writePos;
        }

        // Trimming to cur drops the unused tail of the staging slots.
        baOutDataObject = new byte[cur];
        LogUtils.d("after baUploadReal" + baOutDataObject.length);
        System.arraycopy(baUploadReal, 0, baOutDataObject, 0, cur);
        return baOutDataObject;

    }

    /**
     * Writes a one-byte count followed by the encoded entries. Reserving the byte at countPos
     * before the loop lets the real count be stored afterwards without shifting the entries. A
     * null or empty bles list gives a single 0 byte.
     */
    private void writeBluetooths(CollectorInfo argument) {
        LogUtils.d("appendBluetooths");
        int bleNum = argument.bles == null ? 0 : argument.bles.size();
        int countPos = writePos;
        // The byte cast wraps counts above 127, but this placeholder is overwritten at the end in
        // every case.
        writeByte((byte) bleNum);
        int written = 0;

        // Records with an unrecognised type or subtype are skipped, and the count byte is then
        // set to the number of records actually written.
        if (bleNum != 0) {
            for (BleRecord bleRecord : argument.bles) {
                // Each record type must match its Java class: the instanceof tests keep a type
                // code from being paired with an object that lacks the fields its writer needs.
                if (bleRecord.bletype == 0 && bleRecord instanceof BleRecord.BleBeacon) {
                    writeBeacon((BleRecord.BleBeacon) bleRecord);
                    written++;
                } else if (bleRecord.bletype == 1 && bleRecord instanceof BleRecord.BleDevice) {
                    if (((BleRecord.BleDevice) bleRecord).blesubtype == 1) {
                        writeClassicBluetooth((BleRecord.BleDevice) bleRecord);
                        written++;
                    } else if (((BleRecord.BleDevice) bleRecord).blesubtype == 2 || ((BleRecord.BleDevice) bleRecord).blesubtype == 3) {
                        writeBleDual((BleRecord.BleDeviceDetail) bleRecord);
                        written++;
                    }
                }
            }
        }
        buffer[countPos] = (byte) written;
    }

    /**
     * Beacon entry layout: type byte, uuid string, two ints, distance short, rssi and txpower
     * bytes, age short, six MAC bytes and name string. Case 0 of unpackData reads the same
     * sequence.
     */
    private void writeBeacon(BleRecord.BleBeacon bleBeacon) {
        LogUtils.d("parseBeacon");
        writeByte(bleBeacon.bletype);

        // The beacon uuid and name are capped at 127 characters through writeLimitedString before
        // their length byte is written.
        writeLimitedString(bleBeacon.uuid, 127);

        // This is written as major then minor, the order in which unpackData reads them back.
        writeInt(bleBeacon.major);

        writeInt(bleBeacon.minor);

        // Distance and age are read back with bytesToShort, so they keep their sign through the
        // round trip.
        writeShort(bleBeacon.dist);

        writeByte(bleBeacon.rssi);

        writeByte(bleBeacon.txpower);

        writeShort(bleBeacon.age);

        // writeMac turns a null address into six zero bytes, which the reader reports as an empty
        // string.
        writeMac(bleBeacon.mac);

        writeLimitedString(bleBeacon.name, 127);
    }

    /**
     * Classic device entry: type, subtype, MAC and name only. The reader stops after the name
     * unless the subtype is 2 or 3.
     */
    private void writeClassicBluetooth(BleRecord.BleDevice bleBeacon) {
        LogUtils.d("parseClassicBluetooth");
        writeByte(bleBeacon.bletype);
        writeByte(bleBeacon.blesubtype);
        writeMac(bleBeacon.mac);
        writeLimitedString(bleBeacon.name, 127);
    }

    /**
     * Extends the classic layout with advertising details. The name uses writeString directly, so
     * it is not cut to 127 characters first. unpackData expects exactly this sequence after the
     * name for subtypes 2 and 3.
     */
    private void writeBleDual(BleRecord.BleDeviceDetail bleBeacon) {
        LogUtils.d("parseBLE OR DUAL");
        writeByte(bleBeacon.bletype);
        writeByte(bleBeacon.blesubtype);
        writeMac(bleBeacon.mac);
        writeString(bleBeacon.name);

        // The flag, the interval fields and the company code are shorts, read back signed with
        // bytesToShort.
        writeShort(bleBeacon.flag);
        writeLimitedString(bleBeacon.svc_uuid, 127);

        writeLimitedString(bleBeacon.svc_data_uuid, 127);
        writeLimitedString(bleBeacon.svc_data_content, 127);

        writeLimitedString(bleBeacon.local_name, 127);
        // Transmit power is a single byte written as-is.
        writeByte(bleBeacon.txpower);

        writeShort(bleBeacon.slave_connect_interval_min);
        writeShort(bleBeacon.slave_connect_interval_max);
        writeShort(bleBeacon.advertise_interval);

        // Both addresses pass through writeMac, so a missing one is written as zeros and read back
        // as an empty string.
        writeMac(bleBeacon.public_address);
        writeMac(bleBeacon.random_address);

        writeLimitedString(bleBeacon.appearance, 127);

        writeShort(bleBeacon.manufac_data_company_code);
        writeLimitedString(bleBeacon.manufac_data_content, 127);
        writeLimitedString(bleBeacon.svc_solicitation, 127);
        writeLimitedString(bleBeacon.uri, 127);
        writeLimitedString(bleBeacon.le_feature, 127);
    }

    /**
     * Four bytes, low byte first, at writePos; used by the Bluetooth writers with the same
     * encoding as the inline copies in packData.
     */
    private void writeInt(int value) {
        byte[] ib = intToBytes(value);
        System.arraycopy(ib, 0, buffer, writePos, ib.length);
        writePos += ib.length;
    }

    /**
     * Two bytes, low byte first; unpackData pairs these with bytesToShort in the Bluetooth reader.
     */
    private void writeShort(short value) {
        byte[] sb = shortToBytes(value);
        System.arraycopy(sb, 0, buffer, writePos, sb.length);
        writePos += sb.length;
    }

    /**
     * Stores the value as given, so callers that cast from int get wrap-around instead of an
     * exception.
     */
    private void writeByte(byte value) {
        buffer[writePos] = value;
        writePos++;
    }

    /**
     * A null MAC becomes six zero bytes. An array of another length is logged but still written
     * whole, so every later field in the record moves by the difference.
     */
    private void writeMac(byte[] mac) {
        if (mac == null) {
            mac = new byte[6];
        }

        if (mac.length != 6) {
            LogUtils.d("exception,the length of bytes not 6");
        }
        writeBytes(mac);
    }

    /**
     * Copies the whole array at writePos with no length prefix, so the reader must know the size
     * in advance, which for MACs is six bytes.
     */
    private void writeBytes(byte[] bs) {
        if (bs == null) {
            LogUtils.d("writeBytes null obj");
        }
        System.arraycopy(bs, 0, buffer, writePos, bs.length);
        writePos += bs.length;
    }

    /**
     * Null or empty becomes "", which is written as a single zero byte. The cut counts UTF-16
     * characters, not bytes, so 127 Chinese characters still exceed 127 UTF-8 bytes and end up
     * with a zero length through writeString's catch.
     */
    private void writeLimitedString(String string, int len) {
        string = TextUtils.isEmpty(string) ? "" : string;
        string = string.length() > len ? string.substring(0, len) : string;
        writeString(string);
    }

    /**
     * Writes a length byte then the UTF-8 bytes. When the encoding is longer than 127 bytes,
     * Byte.parseByte throws before anything is stored, and the catch writes a single 0, so the
     * reader sees an empty string and stays aligned.
     */
    private void writeString(String string) {
        try {
            byte[] baWrite = (TextUtils.isEmpty(string) ? "" : string).getBytes("UTF-8");
            buffer[writePos] = Byte.parseByte(String.valueOf(baWrite.length));
            writePos++;
            System.arraycopy(baWrite, 0, buffer, writePos, baWrite.length);
            writePos += baWrite.length;
        } catch (Exception e) {
            buffer[writePos] = 0;
            writePos++;
            LogUtils.log(getClass(), e);
        }
    }

    /**
     * Low byte first: 0x1234 becomes {0x34, 0x12}. The shift sign-extends, but the 0xff mask keeps
     * just the wanted byte.
     */
    private static byte[] shortToBytes(short value) {
        byte[] aryValue = new byte[2];
        for (int i = 0; i < aryValue.length; i++) {
            int offset = 8 * i;
            aryValue[i] = (byte) ((value >> offset) & 0xff);
        }
        return aryValue;
    }

    /**
     * Same loop over four bytes, e.g. 300 (0x12C) becomes {0x2C, 0x01, 0x00, 0x00}; negative
     * values keep their two's-complement bits, so -1 becomes four 0xFF bytes.
     */
    private static byte[] intToBytes(int value) {
        byte[] aryValue = new byte[4];
        for (int i = 0; i < aryValue.length; i++) {
            int offset = 8 * i;
            aryValue[i] = (byte) ((value >> offset) & 0xff);
        }
        return aryValue;
    }

    /**
     * Used for timestamps and the checksum. The shift is done on the long, so all eight bytes
     * carry data.
     */
    private static byte[] longToBytes(long value) {
        byte[] aryValue = new byte[8];
        for (int i = 0; i < aryValue.length; i++) {
            int offset = 8 * i;
            aryValue[i] = (byte) ((value >> offset) & 0xff);
        }
        return aryValue;
    }

    /**
     * Expects six colon-separated hex pairs, e.g. "aa:bb:cc:dd:ee:ff" gives {0xAA, 0xBB, 0xCC,
     * 0xDD, 0xEE, 0xFF} as signed bytes. Any other part count, such as dash-separated text or
     * "aa:bb:cc:dd:ee:" (split drops the trailing empty part), yields six zero bytes. An empty or
     * non-hex part makes Integer.parseInt throw NumberFormatException.
     */
    private static byte[] macToBytes(String strMac) {
        String[] macAddressParts = strMac.split(":");
        byte[] macAddressBytes = null;
        if (macAddressParts == null || macAddressParts.length != 6) {
            macAddressParts = new String[6];
            for (int i = 0; i < macAddressParts.length; i++) {
                macAddressParts[i] = "0";
            }

        }
        macAddressBytes = new byte[6];
        for (int i = 0; i < macAddressParts.length; i++) {
            String macAddressPart = macAddressParts[i];
            // Only the first two characters of a part are parsed, so "aab" reads as 0xAA.
            if (macAddressPart.length() > 2) {
                macAddressPart = macAddressPart.substring(0, 2);
                macAddressParts[i] = macAddressPart;
            }
            Integer hex = Integer.parseInt(macAddressPart, 16);
            // Two hex digits parse to 0..255, and the byte cast maps 0x80..0xFF to -128..-1, which
            // bytesToMac masks back.
            byte b = (byte) hex.intValue();
            macAddressBytes[i] = b;
        }
        return macAddressBytes;
    }

    /**
     * Inverse of longToBytes: byte i supplies bits 8i to 8i+7, masked to 0..255 so sign extension
     * cannot spread into higher bits. For the checksum bytes packData writes, the result lies in
     * 0..4294967295.
     */
    public static long bytesToLong(byte[] aryValue) {
        long longValue = 0;
        for (int i = 0; i < aryValue.length; i++) {
            longValue += ((long) aryValue[i] & 0xffL) << (8 * i);
        }
        return longValue;
    }

    /**
     * The += narrows back to short on each step, so {0xFF, 0xFF} sums to 65535 and comes out as
     * -1; this keeps the sign that shortToBytes wrote.
     */
    public static short bytesToShort(byte[] aryValue) {
        short shortValue = 0;
        for (int i = 0; i < aryValue.length; i++) {
            shortValue += ((short) aryValue[i] & 0xff) << (8 * i);
        }
        return shortValue;
    }

    /**
     * Overflow in the last step restores the sign: {0xFF, 0xFF, 0xFF, 0xFF} accumulates to -1,
     * while {0x2C, 0x01, 0x00, 0x00} gives 300.
     */
    public static int bytesToInt(byte[] aryValue) {
        int intValue = 0;
        for (int i = 0; i < aryValue.length; i++) {
            intValue += ((int) aryValue[i] & 0xff) << (8 * i);
        }
        return intValue;
    }

    /**
     * For two bytes the sum stays in 0..65535, so a short written as -5 ({0xFB, 0xFF}) reads back
     * as 65531. unpackData uses this for apilevel, mcc, mnc, lac, sid, nid, bid, GPS altitude,
     * accuracy and bearing.
     */
    public static int bytesToUnsignedShort(byte[] aryValue) {
        int intValue = 0;
        for (int i = 0; i < aryValue.length; i++) {
            intValue += (int) (aryValue[i] & 0xff) << (8 * i);
        }
        if (intValue < 0) {
            intValue += 65536;
        }
        return intValue;
    }

    /**
     * Each byte becomes two lowercase hex digits joined by colons, e.g. {0x0A, 0xBB, 0x00, 0x01,
     * 0x02, 0xFF} gives "0a:bb:00:01:02:ff".
     */
    public static String bytesToMac(byte[] macBytes) {
        StringBuilder macAddress = new StringBuilder();
        for (int i = 0; i < macBytes.length; i++) {
            String hexByte = Integer.toHexString(macBytes[i] & 0xFF);
            if (hexByte.length() == 1) {
                macAddress.append("0");
            }
            macAddress.append(hexByte).append(":");
        }
        // lastIndexOf finds the separator added after the last byte, so cutting there leaves
        // exactly one colon between pairs and none at the end.
        String strMacAddress = macAddress.substring(0, macAddress.lastIndexOf(":"));
        return strMacAddress;
    }

    /**
     * Parses records back to back from the start of baData and returns one JSONObject each; null
     * or empty input gives null. Versions above 2 add per-network frequency and encryption flag
     * plus the device block; versions above 3 add cell roaming, per-network sub-age and encryption
     * type, and the Bluetooth list. A guarded top-level read that runs past the end returns the
     * records finished so far and drops the partial one. The trailing CRC32 is stored under
     * "crc32" without being compared with the record bytes.
     */
    public static JSONArray unpackData(byte[] baData) {
        if (baData == null || baData.length == 0) {
            return null;
        }

        int cur = 0;
        JSONArray jsArray = new JSONArray();
        // At most 400 records, the same cap packData applies. The loop also stops once fewer than
        // two bytes remain after cur.
        int arrayCount = 400;
        for (int j = 0; j < arrayCount && cur < baData.length - 1; j++) {
            JSONObject jsObject = new JSONObject();
            // The version byte is read without a guard because the loop condition already keeps
            // cur inside the data, and every optional section below depends on it.
            byte ver = baData[cur];
            try {
                jsObject.put("ver", ver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur++;

            byte[] baGpstime = new byte[8];
            try {
                // Each fixed-width field is copied into a scratch array first. System.arraycopy
                // throws ArrayIndexOutOfBoundsException when fewer bytes remain, and the catch
                // turns that into an early return of the finished records.
                System.arraycopy(baData, cur, baGpstime, 0, baGpstime.length);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen gpsTime");
                return jsArray;
            }
            long gpsTime = bytesToLong(baGpstime);
            try {
                // 时间戳
                jsObject.put("gpstime", gpsTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += baGpstime.length;

            byte baSystime[] = new byte[8];
            try {
                System.arraycopy(baData, cur, baSystime, 0, baSystime.length);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen sysTime");
                return jsArray;
            }
            long sysTime = bytesToLong(baSystime);
            try {
                jsObject.put("systime", sysTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += baSystime.length;

            byte imeiMeidLen;
            try {
                imeiMeidLen = baData[cur];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen imeiMeidLen");
                return jsArray;
            }
            try {
                // "imeimeidlen" is extra output for callers; packData does not read it when
                // packing.
                jsObject.put("imeimeidlen", imeiMeidLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            // A negative length ends the whole parse with a break rather than a return, so the
            // partial record is dropped and the records gathered so far are returned after the
            // loop.
            if (imeiMeidLen < 0) {
                LogUtils.d("detect sdk report error when gen imeiMeidLen");
                break;
            }

            // A zero length allocates an empty array and yields an empty string, which is what
            // packData writes when the value is missing or too long.
            byte[] baImeiMeid = new byte[imeiMeidLen];
            try {
                System.arraycopy(baData, cur, baImeiMeid, 0, baImeiMeid.length);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen imeiMeid");
                return jsArray;
            }
            try {
                jsObject.put("imeimeid", new String(baImeiMeid, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += baImeiMeid.length;


            byte imsiLen;
            try {
                imsiLen = baData[cur];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen imsiLen");
                return jsArray;
            }
            try {
                jsObject.put("imsilen", imsiLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            if (imsiLen < 0) {
                LogUtils.d("detect sdk report error when gen imsiLen");
                break;
            }

            byte[] baImsi = new byte[imsiLen];
            try {
                System.arraycopy(baData, cur, baImsi, 0, baImsi.length);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen imsi");
                return jsArray;
            }
            try {
                jsObject.put("imsi", new String(baImsi, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += baImsi.length;

            boolean hasSmac;
            try {
                // Only a byte equal to 1 means present; any other value, including the 0 packData
                // writes, leaves the six MAC bytes unread.
                hasSmac = baData[cur] == 1 ? true : false;
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen hasSmac");
                return jsArray;
            }
            try {
                /**
                 * 是否有connect wifi
                 */
                jsObject.put("hassmac", hasSmac);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            if (hasSmac) {
                byte[] baSmac = new byte[6];
                try {
                    System.arraycopy(baData, cur, baSmac, 0, baSmac.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen smacBssid");
                    return jsArray;
                }
                // Unlike the second address below, an all-zero value is kept here as
                // "00:00:00:00:00:00" rather than blanked.
                String smac = bytesToMac(baSmac);
                /**
                 * 通话网络关联的wifi
                 */
                try {
                    jsObject.put("smacbssid", smac);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baSmac.length;
            }

            byte uuidLen;
            try {
                uuidLen = baData[cur];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen uuidLen");
                return jsArray;
            }
            try {
                jsObject.put("uuidlen", uuidLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            // Unlike the imei and imsi lengths, a length of zero or below here, and in the later
            // string fields, reads no text instead of ending the parse, and the pointer moves past
            // only the length byte.
            if (uuidLen > 0) {
                byte[] baUuid = new byte[uuidLen];
                try {
                    System.arraycopy(baData, cur, baUuid, 0, baUuid.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen uuid");
                    return jsArray;
                }
                try {
                    jsObject.put("uuid", new String(baUuid, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baUuid.length;
            }

            byte[] baApiLevel = new byte[2];
            try {
                System.arraycopy(baData, cur, baApiLevel, 0, baApiLevel.length);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen apiLevel");
                return jsArray;
            }
            // Read as unsigned, so levels written in 0..65535 come back unchanged, e.g. 33 returns
            // as 33.
            int apiLevel = bytesToUnsignedShort(baApiLevel);
            try {
                jsObject.put("apilevel", apiLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += baApiLevel.length;

            byte modelLen;
            try {
                modelLen = baData[cur];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen modelLen");
                return jsArray;
            }
            try {
                jsObject.put("modellen", modelLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            if (modelLen > 0) {
                byte[] baModel = new byte[modelLen];
                try {
                    System.arraycopy(baData, cur, baModel, 0, baModel.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen model");
                    return jsArray;
                }
                try {
                    /**
                     * 手机机型（如HM NOTE 1W  Mi4 2068rt）：
                     */
                    jsObject.put("model", new String(baModel, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baModel.length;
            }

            byte appnameLen;
            try {
                appnameLen = baData[cur];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen appNameLen");
                return jsArray;
            }
            try {
                jsObject.put("appnamelen", appnameLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            if (appnameLen > 0) {
                byte[] baappname = new byte[appnameLen];
                try {
                    System.arraycopy(baData, cur, baappname, 0, baappname.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen appName");
                    return jsArray;
                }
                try {
                    /**
                     * 宿主app的名称
                     */
                    jsObject.put("appname", new String(baappname, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baappname.length;
            }

            byte appuidLen = baData[cur];
            try {
                jsObject.put("appuidlen", appuidLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            if (appuidLen > 0) {
                byte[] baappuid = new byte[appuidLen];
                try {
                    System.arraycopy(baData, cur, baappuid, 0, baappuid.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen appUid");
                    return jsArray;
                }
                try {
                    /**
                     * 宿主app所在进程的id (唯一性标识)：
                     */
                    jsObject.put("appuid", new String(baappuid, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baappuid.length;
            }

            // The count is a signed byte; zero or below skips both the header and the entry loop,
            // leaving "cgi" as an empty array.
            byte cgiNum;
            try {
                cgiNum = baData[cur];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen cgiNum");
                return jsArray;
            }
            try {
                /**
                 * 通话网路小区信息的数量 ：
                 */
                jsObject.put("cginum", cgiNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            // Versions 4 and up carry a roaming byte right after a nonzero cgi count. Earlier
            // versions go straight to age and type.
            if (ver > 3 && cgiNum > 0) {
                byte cgiroaming;
                try {
                    cgiroaming = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen cgiroaming");
                    return jsArray;
                }
                try {
                    jsObject.put("cgiroaming", cgiroaming);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;
            }

            // cgitype stays 0 when there are no cells, so the entry loop has nothing to read. With
            // a type other than 1 or 2 each iteration adds an empty object without consuming
            // bytes.
            int cgitype = 0;
            if (cgiNum > 0) {
                byte cgiage;
                try {
                    cgiage = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen cgiAge");
                    return jsArray;
                }
                try {
                    /**
                     * 小区信息安全的有效期：
                     */
                    jsObject.put("cgiage", cgiage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte cgiType;
                try {
                    cgiType = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen cgiType");
                    return jsArray;
                }
                try {
                    /**
                     * 小区信息的类型：
                     */
                    jsObject.put("cgitype", cgiType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The type is read once per record, in the header, and every entry below uses the
                // layout it selects.
                cgitype = cgiType;
                cur += 1;

                byte cgiNetType;
                try {
                    cgiNetType = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen cgiNetType");
                    return jsArray;
                }
                try {
                    /**
                     * 网络类型：
                     */
                    jsObject.put("cginettype", cgiNetType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;
            }

            // "cgi" is stored even when the count is zero, while "wifi" is added only for a
            // positive count.
            JSONArray jsArrayCgi = new JSONArray();
            for (int jj = 0; jj < cgiNum; jj++) {
                JSONObject jsObjectCgi = new JSONObject();
                // In this loop a short read breaks only out of the switch: the partly filled
                // object is still appended, and the next iteration starts again from the same cur.
                switch (cgitype) {
                    case 1:
                        byte[] baCgiMcc = new byte[2];
                        try {
                            System.arraycopy(baData, cur, baCgiMcc, 0, baCgiMcc.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen mcc");
                            break;
                        }
                        int cgimcc = bytesToUnsignedShort(baCgiMcc);
                        try {
                            /**
                             * GSM运营商编码
                             */
                            jsObjectCgi.put("mcc", cgimcc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baCgiMcc.length;

                        byte[] baCgimnc = new byte[2];
                        try {
                            System.arraycopy(baData, cur, baCgimnc, 0, baCgimnc.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen mnc");
                            break;
                        }
                        int cgimnc = bytesToUnsignedShort(baCgimnc);
                        try {
                            /**
                             * GSM网络标志编码
                             */
                            jsObjectCgi.put("mnc", cgimnc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baCgimnc.length;

                        byte[] baCgilac = new byte[2];
                        try {
                            System.arraycopy(baData, cur, baCgilac, 0, baCgilac.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen lac");
                            break;
                        }
                        int cgilac = bytesToUnsignedShort(baCgilac);
                        try {
                            /**
                             * GSM位置区域编码
                             */
                            jsObjectCgi.put("lac", cgilac);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baCgilac.length;

                        byte[] baCgicid = new byte[4];
                        try {
                            System.arraycopy(baData, cur, baCgicid, 0, baCgicid.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen cid");
                            break;
                        }
                        // The cell id is read as a signed int, mirroring intToBytes, so ids up to
                        // 2147483647 return unchanged.
                        int cgicid = bytesToInt(baCgicid);
                        try {
                            /**
                             * GSM位置编码(CEll ID)
                             */
                            jsObjectCgi.put("cid", cgicid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baCgicid.length;

                        byte cgisig;
                        try {
                            cgisig = baData[cur];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen cgiSig");
                            break;
                        }
                        try {
                            /**
                             * 信号强度
                             */
                            jsObjectCgi.put("cgisig", cgisig);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += 1;
                        break;
                    // The CDMA layout adds sid, nid and bid shorts plus signed longitude and
                    // latitude ints before the signal byte, 19 bytes per entry.
                    case 2:

                        byte[] baMcc = new byte[2];
                        try {
                            System.arraycopy(baData, cur, baMcc, 0, baMcc.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen mcc");
                            break;
                        }
                        int mcc = bytesToUnsignedShort(baMcc);
                        try {
                            /**
                             * cdma供应商编号
                             */
                            jsObjectCgi.put("mcc", mcc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baMcc.length;

                        byte[] baMnc = new byte[2];
                        try {
                            System.arraycopy(baData, cur, baMnc, 0, baMnc.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen mnc");
                            break;
                        }
                        int mnc = bytesToUnsignedShort(baMnc);
                        try {
                            /**
                             * cdma供应商编号
                             */
                            jsObjectCgi.put("mnc", mnc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baMnc.length;

                        byte[] baSid = new byte[2];
                        try {
                            System.arraycopy(baData, cur, baSid, 0, baSid.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen sid");
                            break;
                        }
                        int sid = bytesToUnsignedShort(baSid);
                        try {
                            /**
                             * CDMA系统编码
                             */
                            jsObjectCgi.put("sid", sid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baSid.length;

                        byte[] baNid = new byte[2];
                        try {
                            System.arraycopy(baData, cur, baNid, 0, baNid.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen nid");
                            break;
                        }
                        int nid = bytesToUnsignedShort(baNid);
                        try {
                            /**
                             * CDMA网络编号
                             */
                            jsObjectCgi.put("nid", nid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baNid.length;

                        byte[] baBid = new byte[2];
                        try {
                            System.arraycopy(baData, cur, baBid, 0, baBid.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen bid");
                            break;
                        }
                        int bid = bytesToUnsignedShort(baBid);
                        try {
                            /**
                             * CDMA基站编号
                             */
                            jsObjectCgi.put("bid", bid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baBid.length;

                        byte[] baCdmaLon = new byte[4];
                        try {
                            System.arraycopy(baData, cur, baCdmaLon, 0, baCdmaLon.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen cdmaLon");
                            break;
                        }
                        // Longitude and latitude go through bytesToInt, so negative coordinates
                        // keep their sign.
                        int cdmaLon = bytesToInt(baCdmaLon);
                        try {
                            /**
                             * 基站经度
                             */
                            jsObjectCgi.put("cdmalon", cdmaLon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baCdmaLon.length;

                        byte[] baCdmaLat = new byte[4];
                        try {
                            System.arraycopy(baData, cur, baCdmaLat, 0, baCdmaLat.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen cdmaLat");
                            break;
                        }
                        int cdmaLat = bytesToInt(baCdmaLat);
                        try {
                            /**
                             * 基站纬度
                             */
                            jsObjectCgi.put("cdmalat", cdmaLat);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baCdmaLat.length;

                        byte cgiSig;
                        try {
                            cgiSig = baData[cur];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen cgiSig");
                            break;
                        }
                        try {
                            /**
                             * 信号强度
                             */
                            jsObjectCgi.put("cgisig", cgiSig);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += 1;
                        break;
                    default:
                        break;
                }
                jsArrayCgi.put(jsObjectCgi);
            }

            try {
                jsObject.put("cgi", jsArrayCgi);
            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean hasMmac;
            try {
                // Only a byte of 1 opens this block; any other value means neither the address nor
                // the SSID follows.
                hasMmac = baData[cur] == 1 ? true : false;
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen hasMmac");
                return jsArray;
            }
            try {
                jsObject.put("hasmmac", hasMmac);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;
            if (hasMmac) {
                byte[] baMmac = new byte[6];
                try {
                    System.arraycopy(baData, cur, baMmac, 0, baMmac.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen mmacBssid");
                    return jsArray;
                }
                String mmac = bytesToMac(baMmac);
                // An all-zero address is reported as an empty string, which is also what
                // packData's macToBytes produces from malformed text.
                if ("00:00:00:00:00:00".equals(mmac)) {
                    mmac = "";
                }
                /**
                 * 切换基站过程中的路由器的mac
                 */
                try {
                    jsObject.put("mmacbssid", mmac);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baMmac.length;

                // The SSID follows only when an address was present, matching packData, which
                // writes it inside the same branch.
                byte mmacssidLen;
                try {
                    mmacssidLen = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen mmacSsidLen");
                    return jsArray;
                }
                try {
                    /**
                     * 切换基站过程中的路由器的ssid
                     */
                    jsObject.put("mmacssidlen", mmacssidLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;
                if (mmacssidLen > 0) {
                    byte[] bammacSsid = new byte[mmacssidLen];
                    try {
                        System.arraycopy(baData, cur, bammacSsid, 0, bammacSsid.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen mmacSsid");
                        return jsArray;
                    }
                    try {
                        jsObject.put("mmacssid", new String(bammacSsid, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += bammacSsid.length;
                }
            }

            // A count of zero or below leaves out both "wifiage" and "wifi" for this record.
            byte wifiNum;
            try {
                wifiNum = baData[cur];
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen wifiNum");
                return jsArray;
            }
            try {
                jsObject.put("wifinum", wifiNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;

            if (wifiNum > 0) {
                byte wifiAge;
                try {
                    // The age appears once per list, before the first entry, matching packData,
                    // which writes it only for a nonempty list.
                    wifiAge = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen wifiAge");
                    return jsArray;
                }
                try {
                    jsObject.put("wifiage", wifiAge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                JSONArray jsArrayWifi = new JSONArray();
                // Here a short read breaks out of the network loop itself, so the entry in
                // progress is dropped and "wifi" keeps only the networks finished before it;
                // parsing then goes on with the GPS flag at the current cur.
                for (int wj = 0; wj < wifiNum; wj++) {
                    JSONObject jsObjectWifi = new JSONObject();
                    byte[] baWifiBssid = new byte[6];
                    try {
                        System.arraycopy(baData, cur, baWifiBssid, 0, baWifiBssid.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen bssid");
                        break;
                    }
                    String wifiBssid = bytesToMac(baWifiBssid);
                    try {
                        jsObjectWifi.put("bssid", wifiBssid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baWifiBssid.length;

                    byte ssidLen;
                    try {
                        ssidLen = baData[cur];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen ssidLen");
                        break;
                    }
                    try {
                        jsObjectWifi.put("ssidlen", ssidLen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += 1;

                    // A length of zero or below reads no text, and the next byte is taken as the
                    // signal.
                    if (ssidLen > 0) {
                        byte[] baWifiSsid = new byte[ssidLen];
                        try {
                            System.arraycopy(baData, cur, baWifiSsid, 0, baWifiSsid.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen ssid");
                            break;
                        }
                        try {
                            jsObjectWifi.put("ssid", new String(baWifiSsid, "UTF-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baWifiSsid.length;
                    }


                    byte wifiSig;
                    try {
                        wifiSig = baData[cur];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen wifiSig");
                        break;
                    }
                    try {
                        jsObjectWifi.put("wifisig", wifiSig);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += 1;
                    // Versions above 2 carry a 4-byte signed frequency and an encryption flag per
                    // network; the frequency is stored under the key "wififrenquency".
                    if (ver > 2) {
                        byte[] baWifiFrenquency = new byte[4];
                        try {
                            System.arraycopy(baData, cur, baWifiFrenquency, 0, baWifiFrenquency.length);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen wifiFrenquency");
                            break;
                        }

                        int wifiFrenquency = bytesToInt(baWifiFrenquency);
                        try {
                            jsObjectWifi.put("wififrenquency", wifiFrenquency);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += baWifiFrenquency.length;

                        byte wifiEncrypt;
                        try {
                            wifiEncrypt = baData[cur];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen wifiEncrypt");
                            break;
                        }
                        try {
                            jsObjectWifi.put("wifiencrypt", wifiEncrypt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += 1;
                    }
                    // Versions above 3 add the sub-age byte and the encryption-type string, both
                    // of which packData always writes.
                    if (ver > 3) {
                        byte wifiSubage;
                        try {
                            wifiSubage = baData[cur];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen wifisubage");
                            break;
                        }
                        try {
                            jsObjectWifi.put("wifisubage", wifiSubage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += 1;

                        byte wifiEncryptTypeLen;
                        try {
                            wifiEncryptTypeLen = baData[cur];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen wifiencrypttypelen");
                            break;
                        }
                        try {
                            jsObjectWifi.put("wifiencrypttypelen", wifiEncryptTypeLen);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += 1;
                        if (wifiEncryptTypeLen > 0) {
                            byte[] baWifiEncryptType = new byte[wifiEncryptTypeLen];
                            try {
                                System.arraycopy(baData, cur, baWifiEncryptType, 0, baWifiEncryptType.length);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                LogUtils.d("detect sdk report error when gen wifiencrypttype");
                                break;
                            }
                            try {
                                jsObjectWifi.put("wifiencrypttype", new String(baWifiEncryptType, "UTF-8"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            cur += baWifiEncryptType.length;
                        }
                    }

                    jsArrayWifi.put(jsObjectWifi);
                }
                try {
                    jsObject.put("wifi", jsArrayWifi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            boolean hasGps;
            try {
                // As with the address flags, only a byte of 1 opens the GPS block; packData writes
                // 0 or 1 here.
                hasGps = baData[cur] == 1 ? true : false;
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen hasGps");
                return jsArray;
            }
            try {
                jsObject.put("hasgps", hasGps);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += 1;

            if (hasGps) {
                // The mock flag is reported as the integer 0 or 1 rather than a boolean.
                int mock = baData[cur] == 1 ? 1 : 0;
                try {
                    jsObject.put("ismock", mock);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte gpsAge;
                try {
                    gpsAge = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen gpsAge");
                    return jsArray;
                }
                try {
                    jsObject.put("gpsage", gpsAge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte[] baGpsLon = new byte[4];
                try {
                    System.arraycopy(baData, cur, baGpsLon, 0, baGpsLon.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen gpsLon");
                    return jsArray;
                }
                // Longitude and latitude are signed ints, so negative coordinates return as
                // written.
                int gpsLon = bytesToInt(baGpsLon);
                try {
                    jsObject.put("gpslon", gpsLon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baGpsLon.length;

                byte[] baGpsLat = new byte[4];
                try {
                    System.arraycopy(baData, cur, baGpsLat, 0, baGpsLat.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen gpsLat");
                    return jsArray;
                }
                int gpsLat = bytesToInt(baGpsLat);
                try {
                    jsObject.put("gpslat", gpsLat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baGpsLat.length;

                byte[] baAltitude = new byte[2];
                try {
                    System.arraycopy(baData, cur, baAltitude, 0, baAltitude.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen altitude");
                    return jsArray;
                }
                // Altitude, accuracy and bearing are read unsigned: values 0..65535 return as
                // written, while a negative short such as -1 returns as 65535.
                int altitude = bytesToUnsignedShort(baAltitude);
                try {
                    jsObject.put("altitude", altitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baAltitude.length;

                byte[] baAccu = new byte[2];
                try {
                    System.arraycopy(baData, cur, baAccu, 0, baAccu.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen accu");
                    return jsArray;
                }
                int accu = bytesToUnsignedShort(baAccu);
                try {
                    jsObject.put("accu", accu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baAccu.length;

                byte speed = baData[cur];
                try {
                    jsObject.put("speed", speed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte[] baBearing = new byte[2];
                try {
                    System.arraycopy(baData, cur, baBearing, 0, baBearing.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen bearing");
                    return jsArray;
                }

                int bearing = bytesToUnsignedShort(baBearing);
                try {
                    jsObject.put("bearing", bearing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baBearing.length;

                byte[] baHdop = new byte[4];
                try {
                    System.arraycopy(baData, cur, baHdop, 0, baHdop.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen hdop");
                    return jsArray;
                }
                // The three dilution values are signed ints read in the order hdop, pdop, vdop.
                int hdop = bytesToInt(baHdop);
                try {
                    jsObject.put("hdop", hdop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baHdop.length;

                byte[] baPdop = new byte[4];
                try {
                    System.arraycopy(baData, cur, baPdop, 0, baPdop.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen pdop");
                    return jsArray;
                }
                int pdop = bytesToInt(baPdop);
                try {
                    jsObject.put("pdop", pdop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baPdop.length;

                byte[] baVdop = new byte[4];
                try {
                    System.arraycopy(baData, cur, baVdop, 0, baVdop.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen vdop");
                    return jsArray;
                }

                int vdop = bytesToInt(baVdop);
                try {
                    jsObject.put("vdop", vdop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += baVdop.length;

                byte gpsStatus;
                try {
                    gpsStatus = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen gpsStatus");
                    return jsArray;
                }
                try {
                    jsObject.put("gpsstatus", gpsStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte satenum = baData[cur];
                try {
                    jsObject.put("satenum", satenum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte usedInFixNum;
                try {
                    usedInFixNum = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen usedInFixNum");
                    return jsArray;
                }
                try {
                    jsObject.put("usedinfixnum", usedInFixNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;
            }
            // The device block: VPN flag, network type, brand, rooted flag, screen parameters,
            // language, device name, boot time and optional sensor data. For versions 2 and below
            // none of it is read, and the checksum follows the GPS section directly.
            if (ver > 2) {
                boolean isVpn;
                try {
                    // Only a byte of 1 counts as true for the VPN and rooted flags, matching the 0
                    // or 1 that packData writes.
                    isVpn = baData[cur] == 1 ? true : false;
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen isVPN");
                    return jsArray;
                }
                try {
                    jsObject.put("isvpn", isVpn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte net_type;
                try {
                    net_type = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen netType");
                    return jsArray;
                }
                try {
                    jsObject.put("nettype", net_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte brandLen;
                try {
                    brandLen = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen brandLen");
                    return jsArray;
                }
                try {
                    jsObject.put("brandlen", brandLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;
                // Brand, screen parameters, language and device name each read no text when their
                // length is zero or below.
                if (brandLen > 0) {
                    byte[] baBrand = new byte[brandLen];
                    try {
                        System.arraycopy(baData, cur, baBrand, 0, baBrand.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen brand");
                        return jsArray;
                    }
                    try {
                        jsObject.put("brand", new String(baBrand, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baBrand.length;
                }

                boolean isRoot;
                try {
                    isRoot = baData[cur] == 1 ? true : false;
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen isRoot");
                    return jsArray;
                }
                try {
                    jsObject.put("isrooted", isRoot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                byte screenParamLen;
                try {
                    screenParamLen = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen screenParamLen");
                    return jsArray;
                }
                try {
                    jsObject.put("iScreenParamLen", screenParamLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;
                if (screenParamLen > 0) {
                    byte[] baScreenParam = new byte[screenParamLen];
                    try {
                        System.arraycopy(baData, cur, baScreenParam, 0, baScreenParam.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen screenParam");
                        return jsArray;
                    }
                    try {
                        jsObject.put("screenparam", new String(baScreenParam, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baScreenParam.length;
                }

                byte osLanguageLen;
                try {
                    osLanguageLen = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen osLanguageLen");
                    return jsArray;
                }
                try {
                    jsObject.put("os_languagelen", osLanguageLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;
                if (osLanguageLen > 0) {
                    byte[] os_language = new byte[osLanguageLen];
                    try {
                        System.arraycopy(baData, cur, os_language, 0, os_language.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen osLanguage");
                        return jsArray;
                    }
                    try {
                        jsObject.put("os_language", new String(os_language, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += os_language.length;
                }

                byte deviceNameLen;
                try {
                    deviceNameLen = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen deviceNameLen");
                    return jsArray;
                }
                try {
                    jsObject.put("devicenamelen", deviceNameLen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;
                if (deviceNameLen > 0) {
                    byte[] devicename = new byte[deviceNameLen];
                    try {
                        System.arraycopy(baData, cur, devicename, 0, devicename.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen deviceName");
                        return jsArray;
                    }
                    try {
                        jsObject.put("devicename", new String(devicename, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += devicename.length;
                }

                // Boot time is the only fixed-width field between the three strings and the sensor
                // flag; it takes 8 bytes.
                byte[] bs = new byte[8];
                try {
                    System.arraycopy(baData, cur, bs, 0, bs.length);
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen deviceStartTime");
                    return jsArray;
                }
                long lStartTime = bytesToLong(bs);
                try {
                    jsObject.put("devicestartedtime", lStartTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += bs.length;

                boolean hasSensorData;
                try {
                    // Only 1 opens the sensor block, matching packData's hasSensorData == 1 test.
                    hasSensorData = baData[cur] == 1 ? true : false;
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen hasSensorData");
                    return jsArray;
                }
                try {
                    jsObject.put("hassensordata", hasSensorData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                if (hasSensorData) {
                    byte[] baGpsX = new byte[4];
                    try {
                        System.arraycopy(baData, cur, baGpsX, 0, baGpsX.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorGpsX");
                        return jsArray;
                    }
                    // Sensor coordinates and magnetic values are signed ints, read in the same
                    // order packData writes them.
                    int iGpsX = bytesToInt(baGpsX);
                    try {
                        jsObject.put("sensor_gpsx", iGpsX);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baGpsX.length;

                    byte[] baGpsY = new byte[4];
                    try {
                        System.arraycopy(baData, cur, baGpsY, 0, baGpsY.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorGpsY");
                        return jsArray;
                    }
                    int iGpsY = bytesToInt(baGpsY);
                    try {
                        jsObject.put("sensor_gpsy", iGpsY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baGpsY.length;

                    byte[] baGpsTime = new byte[8];
                    try {
                        System.arraycopy(baData, cur, baGpsTime, 0, baGpsTime.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorGpsTime");
                        return jsArray;
                    }
                    long lGpsTime = bytesToLong(baGpsTime);
                    try {
                        jsObject.put("sensor_gpstime", lGpsTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baGpsTime.length;

                    byte[] baGpsAltitude = new byte[2];
                    try {
                        System.arraycopy(baData, cur, baGpsAltitude, 0, baGpsAltitude.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorGpsAltitude");
                        return jsArray;
                    }
                    // The sensor altitude is read as a signed short, unlike the GPS altitude
                    // above, so -5 returns as -5.
                    short sGpsAltitude = bytesToShort(baGpsAltitude);
                    try {
                        jsObject.put("sensor_gpsaltitude", sGpsAltitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baGpsAltitude.length;

                    byte magneticAccu;
                    try {
                        magneticAccu = baData[cur];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorMagneticAccu");
                        return jsArray;
                    }
                    try {
                        jsObject.put("sensor_magnetic_accu", magneticAccu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += 1;

                    byte[] baX = new byte[4];
                    try {
                        System.arraycopy(baData, cur, baX, 0, baX.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorMagneticX");
                        return jsArray;
                    }
                    int iX = bytesToInt(baX);
                    try {
                        jsObject.put("sensor_magnetic_x", iX);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baX.length;

                    byte[] baY = new byte[4];
                    try {
                        System.arraycopy(baData, cur, baY, 0, baY.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorMagneticY");
                        return jsArray;
                    }
                    int ibY = bytesToInt(baY);
                    try {
                        jsObject.put("sensor_magnetic_y", ibY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baY.length;

                    byte[] baZ = new byte[4];
                    try {
                        System.arraycopy(baData, cur, baZ, 0, baZ.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorMagneticZ");
                        return jsArray;
                    }
                    int ibZ = bytesToInt(baZ);
                    try {
                        jsObject.put("sensor_magnetic_z", ibZ);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baZ.length;

                    byte screenOn;
                    try {
                        screenOn = baData[cur];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorScreenOn");
                        return jsArray;
                    }
                    try {
                        jsObject.put("sensor_screen_on", screenOn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += 1;

                    byte pos = baData[cur];
                    try {
                        jsObject.put("sensor_pos", pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += 1;

                    byte[] baStepCount = new byte[4];
                    try {
                        System.arraycopy(baData, cur, baStepCount, 0, baStepCount.length);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LogUtils.d("detect sdk report error when gen sensorStepCount");
                        return jsArray;
                    }
                    int iStepCount = bytesToInt(baStepCount);
                    try {
                        jsObject.put("sensor_step_count", iStepCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur += baStepCount.length;
                }
            }

            // The Bluetooth section follows only for versions above 3; a count of zero or below
            // leaves "bles" unset.
            if (ver > 3) {
                byte blenum;
                try {
                    blenum = baData[cur];
                } catch (ArrayIndexOutOfBoundsException e) {
                    LogUtils.d("detect sdk report error when gen blenum");
                    return jsArray;
                }
                try {
                    jsObject.put("blenum", blenum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cur += 1;

                if (blenum > 0) {

                    JSONArray jsArrayBluetooth = new JSONArray();
                    // A failed read of the type byte breaks out of this loop, while failures
                    // inside the switch stop only the current entry, which is still appended.
                    for (int k = 0; k < blenum; k++) {
                        JSONObject jsObjectBluetooth = new JSONObject();

                        byte bletype;
                        try {
                            bletype = baData[cur];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            LogUtils.d("detect sdk report error when gen bletype");
                            break;
                        }
                        try {
                            jsObjectBluetooth.put("bletype", bletype);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cur += 1;

                        // Type 0 is a beacon and 1 a classic or detailed device; any other type
                        // yields an object holding only "bletype" and consumes nothing more.
                        switch (bletype) {
                            case 0:
                                byte uuid_len;
                                try {
                                    uuid_len = baData[cur];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen uuidlen");
                                    break;
                                }
                                try {
                                    jsObjectBluetooth.put("uuidlen", uuid_len);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur++;
                                // A uuid length of zero or below reads no text, and the two ints
                                // start right after the length byte.
                                if (uuid_len > 0) {

                                    byte[] baUuid = new byte[uuid_len];
                                    try {
                                        System.arraycopy(baData, cur, baUuid, 0, baUuid.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen uuid");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("uuid", new String(baUuid, "UTF-8"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += baUuid.length;

                                }

                                // The first int is stored as "major", since writeBeacon writes
                                // major first.
                                byte[] bsMinor = new byte[4];
                                try {
                                    System.arraycopy(baData, cur, bsMinor, 0, bsMinor.length);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen minor");
                                    break;
                                }
                                int minor = bytesToInt(bsMinor);
                                try {
                                    jsObjectBluetooth.put("major", minor);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += bsMinor.length;

                                byte[] bsMajor = new byte[4];
                                try {
                                    System.arraycopy(baData, cur, bsMajor, 0, bsMajor.length);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen major");
                                    break;
                                }
                                int major = bytesToInt(bsMajor);
                                try {
                                    jsObjectBluetooth.put("minor", major);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += bsMajor.length;

                                byte[] bsDist = new byte[2];
                                try {
                                    System.arraycopy(baData, cur, bsDist, 0, bsDist.length);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen dist");
                                    break;
                                }

                                // Distance and age use bytesToShort, so negative values survive
                                // the round trip.
                                short dist = bytesToShort(bsDist);
                                try {
                                    jsObjectBluetooth.put("dist", dist);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += bsDist.length;

                                byte rssi;
                                try {
                                    rssi = baData[cur];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen rssi");
                                    break;
                                }
                                try {
                                    jsObjectBluetooth.put("rssi", rssi);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += 1;

                                byte txpower;
                                try {
                                    txpower = baData[cur];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen txpower");
                                    break;
                                }
                                try {
                                    jsObjectBluetooth.put("txpower", txpower);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += 1;

                                byte[] bsAge = new byte[2];
                                try {
                                    System.arraycopy(baData, cur, bsAge, 0, bsAge.length);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen age");
                                    break;
                                }

                                short age = bytesToShort(bsAge);
                                try {
                                    jsObjectBluetooth.put("age", age);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += bsAge.length;

                                byte[] bas = new byte[6];
                                try {
                                    System.arraycopy(baData, cur, bas, 0, bas.length);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen Mac");
                                    break;
                                }
                                String mac = bytesToMac(bas);
                                // Zero addresses become empty strings for beacons too, which is
                                // how writeMac's null fallback comes back.
                                if ("00:00:00:00:00:00".equals(mac)) {
                                    mac = "";
                                }
                                try {
                                    jsObjectBluetooth.put("mac", mac);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += bas.length;

                                byte namelen;
                                try {
                                    namelen = baData[cur];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen namelen");
                                    break;
                                }
                                try {
                                    jsObjectBluetooth.put("namelen", namelen);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += 1;
                                if (namelen > 0) {
                                    byte[] bableName = new byte[namelen];
                                    try {
                                        System.arraycopy(baData, cur, bableName, 0, bableName.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen name");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("name", new String(bableName, "UTF-8"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += bableName.length;
                                }
                                break;

                            case 1:

                                byte blesubtype;
                                try {
                                    // The subtype byte decides below whether the advertising
                                    // details follow the name.
                                    blesubtype = baData[cur];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen blesubtype");
                                    break;
                                }
                                try {
                                    jsObjectBluetooth.put("blesubtype", blesubtype);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += 1;

                                byte[] bas1 = new byte[6];
                                try {
                                    System.arraycopy(baData, cur, bas1, 0, bas1.length);
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen Mac");
                                    break;
                                }
                                String mac1 = bytesToMac(bas1);
                                if ("00:00:00:00:00:00".equals(mac1)) {
                                    mac1 = "";
                                }
                                try {
                                    jsObjectBluetooth.put("mac", mac1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += bas1.length;

                                byte namelen1;
                                try {
                                    namelen1 = baData[cur];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    LogUtils.d("detect sdk report error when gen namelen");
                                    break;
                                }
                                try {
                                    jsObjectBluetooth.put("namelen", namelen1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cur += 1;
                                if (namelen1 > 0) {
                                    byte[] bableName = new byte[namelen1];
                                    try {
                                        System.arraycopy(baData, cur, bableName, 0, bableName.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen name");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("name", new String(bableName, "UTF-8"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += bableName.length;
                                }

                                // Subtypes 2 and 3 carry the advertising details that writeBleDual
                                // appends after the name; subtype 1 ends at the name.
                                if (blesubtype == 2 || blesubtype == 3) {
                                    byte[] bsFlag = new byte[2];
                                    try {
                                        System.arraycopy(baData, cur, bsFlag, 0, bsFlag.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen flag");
                                        break;
                                    }

                                    // The flag is read signed with bytesToShort, returning the
                                    // short writeBleDual wrote.
                                    short flag = bytesToShort(bsFlag);
                                    try {
                                        jsObjectBluetooth.put("flag", flag);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += bsFlag.length;

                                    byte svc_uuidlen;
                                    try {
                                        svc_uuidlen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen svc_uuidlen");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("svc_uuidlen", svc_uuidlen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (svc_uuidlen > 0) {
                                        byte[] svc_uuid = new byte[svc_uuidlen];
                                        try {
                                            System.arraycopy(baData, cur, svc_uuid, 0, svc_uuid.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen svc_uuid");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("svc_uuid", new String(svc_uuid, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += svc_uuid.length;
                                    }

                                    byte svc_data_uuidlen;
                                    try {
                                        svc_data_uuidlen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen svc_data_uuidlen");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("svc_data_uuidlen", svc_data_uuidlen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (svc_data_uuidlen > 0) {
                                        byte[] svc_data_uuid = new byte[svc_data_uuidlen];
                                        try {
                                            System.arraycopy(baData, cur, svc_data_uuid, 0, svc_data_uuid.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen svc_data_uuid");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("svc_data_uuid", new String(svc_data_uuid, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += svc_data_uuid.length;
                                    }

                                    byte svc_data_contentlen;
                                    try {
                                        svc_data_contentlen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen svc_data_contentlen");
                                        break;
                                    }
                                    try {
                                        // The service data content length is stored under the key
                                        // "svc_datalen".
                                        jsObjectBluetooth.put("svc_datalen", svc_data_contentlen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (svc_data_contentlen > 0) {
                                        byte[] svc_data_content = new byte[svc_data_contentlen];
                                        try {
                                            System.arraycopy(baData, cur, svc_data_content, 0, svc_data_content.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen svc_data_content");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("svc_data_content", new String(svc_data_content, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += svc_data_content.length;
                                    }

                                    byte local_namelen;
                                    try {
                                        local_namelen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen local_namelen");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("local_namelen", local_namelen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (local_namelen > 0) {
                                        byte[] local_name = new byte[local_namelen];
                                        try {
                                            System.arraycopy(baData, cur, local_name, 0, local_name.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen local_name");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("local_name", new String(local_name, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += local_name.length;
                                    }

                                    byte txpower1;
                                    try {
                                        txpower1 = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen txpower");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("txpower", txpower1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;

                                    byte[] bsmin = new byte[2];
                                    try {
                                        System.arraycopy(baData, cur, bsmin, 0, bsmin.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen slave_connect_interval_min");
                                        break;
                                    }

                                    // Both connection intervals and the advertising interval are
                                    // signed shorts, in the order min, max, advertising.
                                    short min = bytesToShort(bsmin);
                                    try {
                                        jsObjectBluetooth.put("slave_connect_interval_min", min);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += bsmin.length;

                                    byte[] bsmax = new byte[2];
                                    try {
                                        System.arraycopy(baData, cur, bsmax, 0, bsmax.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen slave_connect_interval_max");
                                        break;
                                    }

                                    short max = bytesToShort(bsmax);
                                    try {
                                        jsObjectBluetooth.put("slave_connect_interval_max", max);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += bsmax.length;

                                    byte[] bsAdvertise = new byte[2];
                                    try {
                                        System.arraycopy(baData, cur, bsAdvertise, 0, bsAdvertise.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen advertise_interval");
                                        break;
                                    }

                                    short Advertise = bytesToShort(bsAdvertise);
                                    try {
                                        jsObjectBluetooth.put("advertise_interval", Advertise);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += bsAdvertise.length;

                                    byte[] bas2 = new byte[6];
                                    try {
                                        System.arraycopy(baData, cur, bas2, 0, bas2.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen public_address");
                                        break;
                                    }
                                    // Public and random addresses are blanked when all zero, so a
                                    // null address on the writing side reads back as an empty
                                    // string.
                                    String mac2 = bytesToMac(bas2);
                                    if ("00:00:00:00:00:00".equals(mac2)) {
                                        mac2 = "";
                                    }
                                    try {
                                        jsObjectBluetooth.put("public_address", mac2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += bas2.length;

                                    byte[] bas3 = new byte[6];
                                    try {
                                        System.arraycopy(baData, cur, bas3, 0, bas3.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen random_address");
                                        break;
                                    }
                                    String mac3 = bytesToMac(bas3);
                                    if ("00:00:00:00:00:00".equals(mac3)) {
                                        mac3 = "";
                                    }
                                    try {
                                        jsObjectBluetooth.put("random_address", mac3);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += bas3.length;

                                    byte appearancelen;
                                    try {
                                        appearancelen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen appearancelen");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("appearancelen", appearancelen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (appearancelen > 0) {

                                        byte[] appearance = new byte[appearancelen];
                                        try {
                                            System.arraycopy(baData, cur, appearance, 0, appearance.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen appearance");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("appearance", new String(appearance, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += appearance.length;
                                    }

                                    byte[] manufac_company_code = new byte[2];
                                    try {
                                        System.arraycopy(baData, cur, manufac_company_code, 0, manufac_company_code.length);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen manufac_data_company_code");
                                        break;
                                    }
                                    // The company code is read back with bytesToShort, so the
                                    // short that writeBleDual wrote returns unchanged, negative
                                    // values included.
                                    short manufac_company = bytesToShort(manufac_company_code);
                                    try {
                                        jsObjectBluetooth.put("manufac_data_company_code", manufac_company);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += manufac_company_code.length;

                                    byte manufac_contentlen;
                                    try {
                                        manufac_contentlen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen manufac_data_contentlen");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("manufac_data_contentlen", manufac_contentlen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (manufac_contentlen > 0) {
                                        byte[] manufac_content = new byte[manufac_contentlen];
                                        try {
                                            System.arraycopy(baData, cur, manufac_content, 0, manufac_content.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen manufac_data_content");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("manufac_data_content", new String(manufac_content, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += manufac_content.length;
                                    }

                                    byte svc_solicitationlen;
                                    try {
                                        svc_solicitationlen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen svc_solicitationlen");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("svc_solicitationlen", svc_solicitationlen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (svc_solicitationlen > 0) {
                                        byte[] svc_solicitation = new byte[svc_solicitationlen];
                                        try {
                                            System.arraycopy(baData, cur, svc_solicitation, 0, svc_solicitation.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen svc_solicitation");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("svc_solicitation", new String(svc_solicitation, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += svc_solicitation.length;
                                    }

                                    byte urilen;
                                    try {
                                        urilen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen urilen");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("urilen", urilen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (urilen > 0) {
                                        byte[] uris = new byte[urilen];
                                        try {
                                            System.arraycopy(baData, cur, uris, 0, uris.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen uri");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("uri", new String(uris, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += uris.length;
                                    }

                                    byte le_featurelen;
                                    try {
                                        le_featurelen = baData[cur];
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        LogUtils.d("detect sdk report error when gen le_featurelen");
                                        break;
                                    }
                                    try {
                                        jsObjectBluetooth.put("le_featurelen", le_featurelen);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    cur += 1;
                                    if (le_featurelen > 0) {
                                        byte[] le_feature = new byte[le_featurelen];
                                        try {
                                            System.arraycopy(baData, cur, le_feature, 0, le_feature.length);
                                        } catch (ArrayIndexOutOfBoundsException e) {
                                            LogUtils.d("detect sdk report error when gen le_feature");
                                            break;
                                        }
                                        try {
                                            jsObjectBluetooth.put("le_feature", new String(le_feature, "UTF-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cur += le_feature.length;
                                    }
                                }
                                break;
                        }
                        // The entry is appended even when a read inside the switch failed, so
                        // callers can receive Bluetooth objects with only some keys.
                        jsArrayBluetooth.put(jsObjectBluetooth);
                    }

                    try {
                        // "bles" is added only when the count is positive.
                        jsObject.put("bles", jsArrayBluetooth);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            // Every record ends with the 8-byte checksum that packData appended; reading it also
            // moves cur to the next record's version byte.
            byte[] baCrc32 = new byte[8];
            try {
                System.arraycopy(baData, cur, baCrc32, 0, baCrc32.length);
            } catch (ArrayIndexOutOfBoundsException e) {
                LogUtils.d("detect sdk report error when gen crc32");
                return jsArray;
            }
            long crc = bytesToLong(baCrc32);
            try {
                jsObject.put("crc32", crc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cur += baCrc32.length;

            // The record is added only after its checksum is read, so a record cut off before its
            // checksum is not returned.
            jsArray.put(jsObject);
        }

        return jsArray;
    }

}
