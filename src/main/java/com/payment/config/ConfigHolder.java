package com.payment.config;

/** The reader connection a transaction runs over. */
public final class ConfigHolder {
    private final Connection connection;

    public ConfigHolder(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    /** How long the reader has been connected, and how much of that went into its own work, in milliseconds. */
    public static final class Connection {
        private final long connectionTime;
        private final long executionTime;

        public Connection(long connectionTime, long executionTime) {
            this.connectionTime = connectionTime;
            this.executionTime = executionTime;
        }

        public long getConnectionTime() {
            return connectionTime;
        }

        public long getExecutionTime() {
            return executionTime;
        }
    }
}
