/*
 * Builds eight command keys as State objects, each pairing a fresh id from StateIdGenerator with a
 * fixed command name. The constructor creates all eight at once. CryptoStage creates one instance,
 * and both its dispatcher and its request processor read these fields from that instance, so the
 * command a transition is keyed by is the same object a handler was registered under.
 */
package com.gardatia.crypto;

public final class CommandNames {
    private final String generateRandomName = "GENERATE_RANDOM_NUMBER";//随机数
    /**
     * Package-private so CryptoRequestProcessor and CryptoStage can read the command objects
     * directly; each is assigned only by initializationCommands during construction.
     */
    com.gardatia.state.State generateRandomCmd;

    private final String checkCaKeyName = "CHECK_CA_PUBLIC_KEY_PRESENT";//CA公钥
    com.gardatia.state.State checkCaKeyCmd;

    private final String checkRevokedName = "CHECK_ISSUER_CERTIFICATE_REVOKED";//颁发者证书吊销
    com.gardatia.state.State checkRevokedCmd;

    private final String getCaKeyName = "GET_CA_PUBLIC_KEY";//CA公钥
    com.gardatia.state.State getCaKeyCmd;

    private final String sha1Name = "CALCULATE_SHA-1";//SHA-1
    com.gardatia.state.State sha1Cmd;

    private final String md5Name = "CALCULATE_MD5";//MD5
    com.gardatia.state.State md5Cmd;

    private final String sha256Name = "CALCULATE_SHA-256";//SHA-256
    com.gardatia.state.State sha256Cmd;

    private final String decryptName = "DECRYPT_DATA";//解密
    com.gardatia.state.State decryptCmd;

    public CommandNames() {
        initializationCommands();
    }

    /**
     * Ids are drawn in this fixed order, one per command; a second CommandNames instance draws
     * later ids, so its States carry different ids from the first instance's.
     */
    private void initializationCommands() {
        generateRandomCmd = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), generateRandomName);
        checkCaKeyCmd = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), checkCaKeyName);
        checkRevokedCmd = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), checkRevokedName);
        getCaKeyCmd = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), getCaKeyName);
        sha1Cmd = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), sha1Name);
        md5Cmd = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), md5Name);
        sha256Cmd = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), sha256Name);
        decryptCmd = new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next(), decryptName);
    }
}
