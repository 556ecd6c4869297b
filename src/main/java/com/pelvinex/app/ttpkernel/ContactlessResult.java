package com.pelvinex.app.ttpkernel;

import com.pelvinex.vac.tc.emvconverter.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/* 
 * Object to carry the Contactless work flow result.
 */
public class ContactlessResult {

    /**
     * final Outcome of the entire transaction
     */
    private TtpOutcome           finalOutcome     = TtpOutcome.ABORTED;
    /**
     * A single shared instance that both getInstance methods read and write.
     */
    private static ContactlessResult contactlessResult;
    /**
     * all the results
     */
    private HashMap<String, byte[]> resultData       = null;

    /**
     * holds the internal results for special purpose
     */
    private HashMap<String, byte[]> internalData     = null;

    /**
     * error to be sent back to device app.
     */
    private String               error            = null;

    /**
     * Tags whose values are kept in the internal data instead of the result data.
     */
    ArrayList<String>            internalDataTags = new ArrayList<String>() {
                                                      {
                                                          // The one-byte tag goes through trimLeadingZero and
                                                          // the two-byte tags do not. setData matches keys by
                                                          // exact string, so each entry must equal the key
                                                          // form the caller's map uses.
                                                          add(Utils.trimLeadingZero(Utils.shortToString((short) 0xAA)));
                                                          add(Utils.shortToString((short) 0xDF01));
                                                          add(Utils.shortToString((short) 0xDF02));
                                                          add(Utils.shortToString((short) 0xDF03));
                                                      }
                                                  };

    /**
     * the reference to the last apdu command sent
     */
    private byte[]               command;

    /**
     * the SW1 and SW2 status words from the last APDU command sent
     */
    private byte[]               status;

    /**
     * Package-private constructor; use getInstance() from outside the package.
     */
    ContactlessResult() {
        // Both maps are created here and never reassigned, so setData and clear never meet a null
        // map.
        resultData = new HashMap<>();
        internalData = new HashMap<>();
    }

    /**
     * Creates a new instance, stores it as the singleton instance and returns it.
     */
    public static ContactlessResult getInstance(int TTPContactlessKernelID) {
        // Always replaces the shared instance, discarding the earlier instance and its data.
        contactlessResult = new ContactlessResult();
        return contactlessResult;
    }

    /**
     * Returns the singleton instance of Contactless result which holds all
     * the results of the transaction
     */
    public static ContactlessResult getInstance() {
        // Creates an instance only when none exists yet; this check is not synchronized.
        if (contactlessResult == null) {
            contactlessResult = new ContactlessResult();
        }
        return contactlessResult;
    }

    /***
     * Returns the final outcome of the transaction. Please refer to the class
     * {@link TtpOutcome}
     * 
     * @return Final outcome of the complete processing of the transaction.
     */
    public TtpOutcome getFinalOutcome() {
        return finalOutcome;
    }

    /**
     * Sets the final outcome of the transaction. Please refer to the class
     * {@link TtpOutcome}
     * 
     * @param finalOutcome final outcome
     */
    public void setFinalOutcome(TtpOutcome finalOutcome) {
        this.finalOutcome = finalOutcome;
    }

    /**
     * Returns the HashMap of all the data and their corresponding values.
     * 
     * @return a mapping of all the data and their value.
     */
    public HashMap<String, byte[]> getData() {
        // Returns the live map, not a copy.
        return resultData;
    }

    /**
     * Sets the data and their corresponding values. Tags listed in
     * internalDataTags go to the internal data, all others to the result data.
     * 
     * @param data a mapping of all the data and their value.
     */
    public void setData(HashMap<String, byte[]> data) {
        // Merges into the existing data. Keys that repeat overwrite earlier values, and other keys
        // are kept. Listed tags are stored only in the internal data. A null map throws
        // NullPointerException.
        for (Map.Entry<String, byte[]> entry : data.entrySet()) {
            if (internalDataTags.contains(entry.getKey())) {
                internalData.put(entry.getKey(), entry.getValue());
                continue;
            }
            resultData.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * An error returned by the kernel.
     * 
     * @return the error string.
     */
    @Deprecated
    public String getError() {
        return error;
    }

    /**
     * An error returned by the kernel.
     * 
     * @param error String representing the internal error string.
     */
    @Deprecated
    protected void setError(String error) {
        this.error = error;
    }

    /***
     * List of Internal data which are used for internal computation within the
     * kernel.
     * 
     * @return all the objects necessary for internal computation
     */
    public HashMap<String, byte[]> getInternalData() {
        return internalData;
    }

    /**
     * Leaves the final outcome and the error unchanged.
     */
    public void clear() {
        resultData.clear();
        internalData.clear();
        command = null;
        status = null;
    }

    /**
     * byte[] the last APDU command sent.
     * 
     * @return byte[] the last APDU command sent.
     */
    public byte[] getLastApdu() {
        return command;
    }

    /**
     * sw1 and sw2 status from the last APDU response.
     * 
     * @return byte[] sw1 + sw2 packed together.
     */
    public byte[] getLastSW() {
        return status;
    }

    public void setLastCommand(byte[] command) {
        // Stores a copy, so later changes to the caller's array do not affect it. A null command
        // throws NullPointerException.
        this.command = new byte[command.length];
        Utils.arrayCopy(command, (short) 0, this.command, (short) 0, (short) command.length);
    }

    /**
     * For a 5-byte response the offset is 3, so bytes 3 and 4 are kept. A 2-byte input is taken
     * whole.
     */
    public void setLastSW(byte[] totalSW) {
        // SW1 and SW2 are the last two bytes of the response
        int sw1sw2Offset = totalSW.length > 2 ? totalSW.length - 2 : 0;
        this.status = new byte[2];
        Utils.arrayCopy(totalSW, (short) sw1sw2Offset, this.status, (short) 0, (short) 2);
    }
}
