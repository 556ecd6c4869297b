package com.lorlatec.command;

/**
 * Makes the commands of the kernel's proprietary flows (class 80): the data storage commands, whose
 * first parameter names the flow, DATA EXCHANGE for extended logging, and WRITE DATA STORAGE.
 */
public final class CommandFactory {
    /** The instruction of the data storage and extended logging exchanges. */
    static final int DATA_EXCHANGE = 0xD0;
    /** The instruction that writes a data storage template. */
    static final int WRITE_DATA_STORAGE = 0xD2;

    public Command create(int flowId, byte[] data) {
        return new Command(DATA_EXCHANGE, flowId, data);
    }

    public Command command(int flowId, byte[] data) {
        return create(flowId, data);
    }

    public Command dataExchange(byte[] data) {
        return create(0, data);
    }

    public Command writeDataStorage(byte[] data) {
        return new Command(WRITE_DATA_STORAGE, 0, data);
    }
}
